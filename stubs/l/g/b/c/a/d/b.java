// Stand-in for the Google client that BannerAdLoader starts (its library is not told).
package l.g.b.c.a.d;

import android.app.Activity;

public class b {
    public final Activity activity;
    public boolean started;

    public b(Activity activity) {
        this.activity = activity;
    }

    public void a() {
        started = true;
    }
}

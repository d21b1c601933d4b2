// Stand-in for the Google client that BannerAdLoader gets for its activity (its library is not told).
package l.g.b.c.a.d;

import android.app.Activity;

public class c {
    public static b a(Activity activity) {
        return new b(activity);
    }
}

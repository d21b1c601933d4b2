package app.ads2;

import android.app.Activity;

import l.g.b.c.a.d.b;
import l.g.b.c.a.d.c;

public class BannerAdLoader {

    public Activity activity;
    /**
     * Kept in a field so the client started in the constructor stays reachable.
     */
    public b client;

    public BannerAdLoader(Activity activity) {
        this.activity = activity;

        // Obtain the client for this activity and start it.
        client = c.a(activity);
        client.a();
    }
}

package com.game;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/** Takes the user to the update: this app's store page. */
public class InAppUpdateManager {
    public Activity activity;

    public InAppUpdateManager(Activity activity) {
        this.activity = activity;
    }

    public void checkForUpdate() {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
        } catch (Exception e) {
        }
    }
}

/*
 * Loads and shows one app open ad at a time, holding it in appOpenAd until it is shown. loadAd
 * starts an asynchronous load guarded by isLoading. showAd runs on the UI thread: with no ad held
 * it starts a load and reports failure; otherwise it shows the held ad and keeps the callback in
 * pendingCallback until dismissal or show failure, after which the ad is cleared and a new load
 * starts. Registered activity lifecycle callbacks keep currentActivity pointing at the started or
 * resumed activity the ad is shown on.
 */
package app.ads2;

import android.app.Activity;
import android.app.Application;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;

import app.ads.LogAdService;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

public class AppOpenManager implements Application.ActivityLifecycleCallbacks {
    public AppOpenAd appOpenAd = null;
    public boolean isLoading = false;
    public boolean isShowing = false;
    public AdController.ResultCallback pendingCallback = null;
    public Activity activity;
    public Activity currentActivity;
    /**
     * Passed unchanged to AppOpenAd.load as the requested orientation.
     */
    public int orientation = Configuration.ORIENTATION_PORTRAIT;
    public boolean isLoaded;

    public AppOpenManager(Activity activity) {
        this.activity = activity;
        // Registering on the Application makes every activity's start and resume update
        // currentActivity, not only this one's.
        activity.getApplication().registerActivityLifecycleCallbacks(this);
    }

    public void loadAd() {
        // Do not load ad if there is an unused ad or one is already loading.

        if (isLoading || appOpenAd != null) {
            return;
        }

        // Set before the asynchronous load so calls made before a load callback arrives return at
        // the guard above.
        isLoading =  true;
        AdRequest request = new AdRequest.Builder().build();
        AppOpenAd.load(activity, "ca-app-pub-0000000000000000/0000000000", request, orientation,
                new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAdLoaded(AppOpenAd ad) {
                        Log.d("AppOpenManager","InitAppOpen Loaded");
                        appOpenAd = ad;
                        isLoading =  false;
                        isLoaded= true;
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        Log.d("AppOpenManager","InitAppOpen Failed "+ loadAdError.getMessage());
                        isLoading =  false;
                        isLoaded= false;
                    }
                });
    }
    public void showAd(final AdController.ResultCallback callback) {
        // If the app open ad is already showing, do not show the ad again.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A call made while an ad is up returns without invoking its own callback.
                if (isShowing) {
                    Log.d("AppOpenManager", "The app open ad is already showing.");
                    return;
                }

                // If the app open ad is not available yet, invoke the callback then load the ad.
                if (appOpenAd == null) {
                    Log.d("AppOpenManager", "The app open ad is not ready yet.");
                    loadAd();
                    if (callback != null) {
                        callback.onResult(false, false);
                    }
                    pendingCallback = null;
                    return;
                }

                // Kept in a field for dismissal or failure to report to; isShowing, set before the
                // ad shows, keeps a later showAd call from replacing it.
                pendingCallback = callback;
                appOpenAd.setFullScreenContentCallback(
                        new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                Log.d("AppOpenManager", "onAdOpenDismissedFullScreenContent");
                                // Cleared before loadAd, whose guard returns early while appOpenAd
                                // is non-null.
                                appOpenAd = null;
                                isShowing = false;
                                if (pendingCallback != null) {
                                    // Dismissal and show failure both report (true, false), so
                                    // AdManager passes success true in either case.
                                    pendingCallback.onResult(true, false);
                                    pendingCallback = null;
                                }
                                loadAd();
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                Log.d("AppOpenManager", "onAdOpenFailedToShowFullScreenContent");
                                appOpenAd = null;
                                isShowing = false;
                                if (pendingCallback != null) {
                                    pendingCallback.onResult(true, false);
                                    pendingCallback = null;
                                }
                                loadAd();
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                isShowing = true;
                                Log.d("AppOpenManager", "onAdOpenShowedFullScreenContent");
                            }
                            @Override
                            public void onAdImpression() {
                                Log.d("AppOpenManager", "onAdOpenImpression");
                            }

                            @Override
                            public void onAdClicked() {
                                Log.d("AppOpenManager", "onAdOpenClicked");
                            }
                        });
                // Set here as well as in onAdShowedFullScreenContent so the flag is already up
                // between show() and that callback.
                isShowing = true;
                // Shown on the most recently started or resumed activity tracked by the lifecycle
                // callbacks, not on the constructor's activity.
                appOpenAd.show(currentActivity);
                LogAdService.DEFAULT.logMessage("showAppOpen");
            }
        });
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {}


    @Override
    public void onActivityStarted(Activity activity) {
        // Start and resume both record the activity so it is current as soon as it becomes
        // visible.
        currentActivity = activity;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityStopped(Activity activity) {}

    @Override
    public void onActivityPaused(Activity activity) {}

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {}

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Only the current activity's destroy clears the reference; a late destroy of another
        // activity leaves the one in front.
        if (currentActivity == activity) currentActivity = null;
    }
}

/*
 * Keeps at most one loaded interstitial and one loaded rewarded ad in fields, which the load
 * callbacks fill. Each show call takes its ad out of the field on the UI thread and gives it a
 * Done callback. Done reports the result to the caller and then starts the next load. init adds
 * the banner bottom-centred to the given container and loads it once, and setBannerVisible
 * switches it between visible and gone. init must run before the other methods, since they all use
 * the activity it stores.
 */
package app.ads2;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import app.ads.AdService;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

/**
 * Ads over Google Mobile Ads: app-open (AppOpenManager), interstitial, rewarded and a bottom banner.
 * Each full-screen ad is loaded ahead and again once it has been shown.
 */
public class AdControllerImpl implements AdController {
    /**
     * The same unit id is passed for the banner and for both full-screen loads.
     */
    public static final String UNIT = "ca-app-pub-0000000000000000/0000000000";
    public Activity activity;
    public AppOpenManager appOpenManager;
    /**
     * Null until a load succeeds, and null again from the moment a show takes it, so
     * isInterstitialReady is false while that ad is on screen.
     */
    public InterstitialAd interstitial;
    public RewardedAd rewarded;
    public AdView banner;

    @Override
    public void init(Activity activity, AdService platform, FrameLayout bannerContainer, boolean showBanner) {
        this.activity = activity;
        appOpenManager = new AppOpenManager(activity);
        // These calls only start the loads; the interstitial and rewarded fields are filled later,
        // when their callbacks arrive.
        appOpenManager.loadAd();
        loadInterstitial();
        loadRewarded();
        banner = new AdView(activity);
        banner.setAdSize(AdSize.BANNER);
        banner.setAdUnitId(UNIT);
        bannerContainer.addView(banner, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        banner.loadAd(new AdRequest.Builder().build());
        setBannerVisible(showBanner);
    }

    public void loadInterstitial() {
        // Only success is handled, so a failed load leaves the field as it was; Done starts
        // another load after each show attempt.
        InterstitialAd.load(activity, UNIT, new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd ad) {
                interstitial = ad;
            }
        });
    }

    public void loadRewarded() {
        RewardedAd.load(activity, UNIT, new AdRequest.Builder().build(), new RewardedAdLoadCallback() {
            @Override
            public void onAdLoaded(RewardedAd ad) {
                rewarded = ad;
            }
        });
    }

    @Override
    public boolean isReady() {
        // Looks only at the rewarded ad.
        return rewarded != null;
    }

    @Override
    public void showAppOpen(ResultCallback callback) {
        appOpenManager.showAd(callback);
    }

    @Override
    public void setBannerVisible(boolean visible) {
        // Posted to the UI thread because view visibility can only be changed there; GONE also
        // gives up the banner's layout space.
        activity.runOnUiThread(() -> banner.setVisibility(visible ? View.VISIBLE : View.GONE));
    }

    @Override
    public boolean isInterstitialReady() {
        return interstitial != null;
    }

    /** Reports (true, false) once the ad is dismissed, (false, false) when none can be shown. */
    @Override
    public void showInterstitial(ResultCallback callback) {
        activity.runOnUiThread(() -> {
            InterstitialAd ad = interstitial;
            // The field is cleared before showing, so a second call during this ad finds nothing
            // and reports (false, false) instead of showing the same ad again.
            interstitial = null;
            Done done = new Done(callback, this::loadInterstitial, false);
            // With no ad, the failure path runs directly, and it still starts a new load.
            if (ad == null) done.onAdFailedToShowFullScreenContent(null);
            else {
                ad.setFullScreenContentCallback(done);
                ad.show(activity);
            }
        });
    }

    /** Reports (earned, true) once the ad is dismissed, (false, false) when none can be shown. */
    @Override
    public void showRewarded(ResultCallback callback) {
        activity.runOnUiThread(() -> {
            RewardedAd ad = rewarded;
            rewarded = null;
            Done done = new Done(callback, this::loadRewarded, true);
            if (ad == null) done.onAdFailedToShowFullScreenContent(null);
            else {
                ad.setFullScreenContentCallback(done);
                // The reward listener only sets earned; the result is reported on dismissal, so a
                // user who closes early gets (false, true).
                ad.show(activity, item -> done.earned = true);
            }
        });
    }

    /** Ends a full-screen ad: reports its result, then loads the next one. */
    static class Done extends FullScreenContentCallback {
        final ResultCallback callback;
        final Runnable reload;
        /**
         * Sent back as the second result value, telling the caller which kind of ad ended.
         */
        final boolean rewarded;
        boolean earned;

        Done(ResultCallback callback, Runnable reload, boolean rewarded) {
            this.callback = callback;
            this.reload = reload;
            this.rewarded = rewarded;
        }

        @Override
        public void onAdDismissedFullScreenContent() {
            // For an interstitial, rewarded is false, so a dismissal always reports (true, false);
            // a rewarded ad reports true only if earned was set.
            callback.onResult(!rewarded || earned, rewarded);
            reload.run();
        }

        @Override
        public void onAdFailedToShowFullScreenContent(AdError adError) {
            // Also the path taken when there is no ad, where adError is null; the error is not
            // read.
            callback.onResult(false, false);
            reload.run();
        }
    }
}

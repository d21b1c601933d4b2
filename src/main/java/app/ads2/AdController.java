/*
 * Declares the ad operations callers use: one init with activity, platform service and banner
 * container, then readiness checks and app open, interstitial and rewarded shows that report two
 * booleans through ResultCallback.
 */
package app.ads2;

import android.app.Activity;
import android.widget.FrameLayout;

import app.ads.AdService;

public interface AdController {

    void init(Activity activity, AdService platform, FrameLayout bannerContainer, boolean showBanner);
    boolean isReady();
    void showAppOpen(ResultCallback callback);
    void setBannerVisible(boolean visible);
    boolean isInterstitialReady();
    void showInterstitial(ResultCallback callback);
    void showRewarded(ResultCallback callback);

    public interface ResultCallback {
        void onResult(boolean success, boolean flag);
    }
}

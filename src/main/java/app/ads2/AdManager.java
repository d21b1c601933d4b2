/*
 * Wraps an AdController created in init, forwarding calls and turning its two-boolean results into
 * single-boolean callbacks. Interstitials are throttled by a remote-configurable interval measured
 * from lastInterstitialTime. When no interstitial is ready or the interval has not passed, the
 * callback reports true at once without showing anything.
 */
package app.ads2;

import android.app.Activity;
import android.widget.FrameLayout;

import app.ads.AdService;

public class AdManager {
    
    public Activity activity;
    public AdService platform;
    public FrameLayout bannerContainer;
    /**
     * Zero until the first interstitial is requested, so the first ready interstitial always
     * passes the interval check.
     */
    public long lastInterstitialTime = 0;
    public AdController adController = null;

    /**
     * Must run before any other method, since adController stays null until here and every other
     * method dereferences it.
     */
    public void init(Activity activity, AdService platform, FrameLayout bannerContainer) {
        this.activity = activity;
        this.platform = platform;
        this.bannerContainer = bannerContainer;
        adController = new AdControllerImpl();
        adController.init(activity, platform, bannerContainer, true);
    }

    public boolean isReady(){
        return adController.isReady();
    }

    
    public void showAppOpen(AppOpenCallback callback) {
        adController.showAppOpen(new AdController.ResultCallback() {
            @Override
            public void onResult(boolean open, boolean reward) {
                callback.onResult(open);
            }
        });
    }
    public void setBannerVisible(boolean visible) {
        adController.setBannerVisible(visible);
    }

    public void showInterstitial(InterstitialCallback callback) {
        if(!adController.isInterstitialReady()) {
            callback.onResult(true);
            return;
        }
        // Default 100000 ms: with the last show at t=0 and a call at t=50000, the check 50000 >
        // 100000 fails and the callback gets true with no ad.
        long interval = platform.getIntOr("fullscreenTime",100000);
        if((System.currentTimeMillis()-lastInterstitialTime)>interval){
            adController.showInterstitial(new AdController.ResultCallback() {
                @Override
                public void onResult(boolean status, boolean rewarded) {
                    callback.onResult(status);
                }
            });
            // Stamped when the show is requested, not when the ad finishes, so the next interval
            // counts from the request.
            lastInterstitialTime = System.currentTimeMillis();
        }
        else{
            callback.onResult(true);
        }
    }

    public void showRewarded(RewardedCallback callback) {
        adController.showRewarded(new AdController.ResultCallback() {
            @Override
            public void onResult(boolean rewarded, boolean done) {
                callback.onResult(rewarded);
            }
        });
    }


    public interface AppOpenCallback {
        void onResult(boolean success);
    }

    public interface InterstitialCallback {
        void onResult(boolean success);
    }

    public interface RewardedCallback {
        void onResult(boolean rewarded);
    }

}

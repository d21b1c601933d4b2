// Stand-in for what the Google Mobile Ads SDK's full-screen ads share: shown, it reports its callbacks in order and is dismissed.
package com.google.android.gms.ads;

public abstract class FullScreenAd {
    FullScreenContentCallback callback = new FullScreenContentCallback() {};

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    protected void present(Runnable reward) {
        callback.onAdShowedFullScreenContent();
        callback.onAdImpression();
        if (reward != null) reward.run();
        callback.onAdDismissedFullScreenContent();
    }
}

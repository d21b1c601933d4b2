/*
 * Implements AdService on Android by combining an AdManager for ads, Firebase Analytics for events
 * and Firebase Remote Config for tunable values. initView must run first: it wraps the game view
 * in the banner container, initializes ads, analytics and remote config, and may start an update
 * check. Analytics and remote config calls swallow exceptions and fall back to defaults, so they
 * stay silent when called before initialization. showAppOpenAd combines a time interval with a
 * persisted counter to decide when an app open ad is shown.
 */
package app.ads2;

import app.ads.AdService;

import CalmeVo.GDX;
import CalmeVo.Json;

import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.game.AndroidLauncher;
import com.game.InAppUpdateManager;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.tripletilematch.R;

import app.game.GameController;

import java.util.Locale;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.JsonValue;

/**
 * Android implementation of AdService - Ads, Analytics, Remote config
 */
public class PlatformBridge  implements AdService {
    
    // Ad Manager instance
    public AdManager adManager = new AdManager();
    public FrameLayout bannerContainer;
    public AndroidLauncher launcher;
    /**
     * Zero at start, so the first showAppOpenAd call passes the interval check.
     */
    public long lastAppOpenTime = 0;
    public FirebaseAnalytics analytics;
    public FirebaseRemoteConfig remoteConfig;

    public InAppUpdateManager  updateManager;
    public PlatformBridge(AndroidLauncher launcher) {
        this.launcher = launcher;
    }

    @Override
    public String getLocale() {
        // Builds a language_country tag such as en_US from the default locale.
        return Locale.getDefault().getLanguage() + "_" + Locale.getDefault().getCountry();
    }


    @Override
    public void reportVideoAd(String screenId) {
        JsonValue json = new JsonValue(JsonValue.ValueType.object);
        json.addChild("reason",new JsonValue(screenId));
        logEvent("videoAD", json);
    }

    @Override
    public void showFullscreen() {
       // The interstitial result is ignored; callers only trigger the show.
       adManager.showInterstitial(new AdManager.InterstitialCallback() {
           @Override
           public void onResult(boolean status) {
           }
       });
    }

    @Override
    public void logEvent(String name, JsonValue json) {
        try {
            Bundle bundle = new Bundle();

            Json.Foreach(json, (e)->{
                // Numeric children are stored as ints via asInt, so a value like 2.7 becomes 2;
                // all others are stored as strings.
                if(e.isNumber()) bundle.putInt(e.name, e.asInt());
                else bundle.putString(e.name, e.asString());
            });
            // Any exception, including analytics still being null before initAnalytics, is
            // swallowed and the event dropped.
            analytics.logEvent(name, bundle);
        } catch (Exception e) {}
    }

    @Override
    public void logMessage(String message) {
        try {
            Bundle bundle = new Bundle();
            analytics.logEvent(message, bundle);
        } catch (Exception e) {}
    }

    @Override
    public void logStartLevel(int lvl) {
        try {
            Bundle bundle = new Bundle();
            analytics.logEvent("level_start_"+lvl, bundle);
        } catch (Exception e) {}
    }

    @Override
    public void logCompletedLevel(int lvl) {
        try {
            Bundle bundle = new Bundle();
            analytics.logEvent("level_completed_"+lvl, bundle);
        } catch (Exception e) {}
    }
    @Override
    public void logFailedLevel(int lvl) {
        try {
            Bundle bundle = new Bundle();
            analytics.logEvent("level_failed_"+lvl, bundle);
        } catch (Exception e) {}
    }


    @Override
    public String resolveText(String tag, String defaultValue) {
        try{
            var text = remoteConfig.getString(tag);
            // An empty remote value counts as unset and returns defaultValue.
            if(text.equals("")) return defaultValue;
            return text;
        }catch (Exception e){}
        return defaultValue;
    }

    @Override
    public void setBannerVisible(boolean visible) {
        adManager.setBannerVisible(visible);
    }

    @Override
    public void openStorePage() {
        try {
            var packageName = launcher.getApplicationContext().getPackageName();
            launcher.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (Exception anfe) {
        }
    }


    @Override
    public int getIntOr(String tag, int defaultValue) {
        try{
            var str = remoteConfig.getString(tag);
            if(str.equals("")) return defaultValue;
            // A non-numeric string such as "abc" throws here and falls through to defaultValue
            // after the stack trace is printed.
            int value= Integer.parseInt(str);
            Log.i("test", tag +"="+value + " str:"+str);
            return value;
        }catch (Exception e){
            e.printStackTrace();
        }
        return defaultValue;
    }

    @Override
    public boolean isRewardEnabled() {
        // Reward availability is reported from the ad manager's readiness.
        return adManager.isReady();
    }

    @Override
    public void showAppOpenAd(AppOpenListener listener) {

        // Default 10000 ms between app open attempts; this and the counter threshold are both
        // remote-configurable.
        long minInterval = getIntOr("appOpenTime",10000);
        int appOpenCount = GDX.GetPrefInteger("appOpenCount",0);
        if(System.currentTimeMillis()-lastAppOpenTime>minInterval){
            // The counter only grows when no ad is shown: starting from 0, passing calls raise it
            // to 1, 2, 3, and with the default threshold 2 the fourth sees 3 > 2 and shows an ad
            // if isShowAppOpen is 1.
            if((appOpenCount> getIntOr("appOpenCount",2)) && getIntOr("isShowAppOpen",0) == 1 ){
                adManager.showAppOpen(new AdManager.AppOpenCallback() {
                    @Override
                    public void onResult(boolean success) {
                        // Posted to the libGDX render thread so the listener runs with game code,
                        // while the other branches call it directly on the caller's thread.
                        Gdx.app.postRunnable(() -> listener.onAppOpenDone(success));
                    }
                });
            }
            else{
                listener.onAppOpenDone(true);
                GDX.SetPrefInteger("appOpenCount", ++appOpenCount);
            }

            // Updated whether or not an ad was shown, so any call within minInterval of the last
            // passing call returns true immediately.
            lastAppOpenTime= System.currentTimeMillis();
        }
        else listener.onAppOpenDone(true);
    }



    @Override
    public void showRewardedAd(RewardedListener listener) {
        adManager.showRewarded(new AdManager.RewardedCallback() {
            @Override
            public void onResult(boolean rewarded) {
                listener.onRewarded(rewarded);
            }
        });
    }


    public void initAnalytics() {
        try {
            analytics = FirebaseAnalytics.getInstance(launcher);
        } catch (Exception e) {}
    }
    public void initView(View view) {

        // adManager.init receives this container, so it must be created and set as the content
        // view first.
        bannerContainer = new FrameLayout(launcher);
        bannerContainer.addView(view);
        launcher.setContentView(bannerContainer);
        // Initialize Ad Manager
        adManager.init(launcher, this, bannerContainer);
        initAnalytics();
        onInitHook();
        // The fetch is asynchronous, so the hasNewVersion check below reads defaults or previously
        // activated values, not this run's fetch.
        initRemoteConfig();
        onCreateHook();


        updateManager = new InAppUpdateManager(launcher);

        if(this.getIntOr("hasNewVersion",0)==1){
            updateManager.checkForUpdate();
        }
        new BannerAdLoader(launcher);
    }

    /**
     * Empty hook called by initView after analytics and before remote config setup; onCreateHook
     * follows it.
     */
    public void onInitHook() {
    }
    public void onCreateHook() {}


    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onStart() {
    }

    public void onStop() {
    }

    public void onDestroy() {}

    public void onConfigurationChanged(Configuration newConfig) {
    }




    public void initRemoteConfig() {
        try{

            remoteConfig = FirebaseRemoteConfig.getInstance();
            FirebaseRemoteConfigSettings.Builder builder = new FirebaseRemoteConfigSettings.Builder();
            builder.setMinimumFetchIntervalInSeconds(3600L); // 0 for fetch each run 3600 for last 1 hours
            FirebaseRemoteConfigSettings configSettings = builder.build();
            // Defaults from the XML resource are what getString returns until a fetch is
            // activated.
            remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults);
            remoteConfig.setConfigSettingsAsync(configSettings);

            // Passing the launcher scopes the listener to that activity's lifecycle.
            remoteConfig.fetchAndActivate().addOnCompleteListener(launcher, new OnCompleteListener<Boolean>() {
                @Override
                public void onComplete(Task<Boolean> task) {
                    if (task.isSuccessful()) {
                        boolean updated = task.getResult();
                        Log.i("remoteconfig", "ok");
                        // Sets a static flag on GameController only on a successful
                        // fetch-and-activate.
                        GameController.remoteConfigReceived =true;

                    } else {
                        Log.i("remoteconfig", "false");
                    }

                }
            });

        }catch (Exception e){

        }
    }
}

/*
 * Drives the launcher's PlatformBridge and its ad classes under Robolectric. Each test starts a
 * real AndroidLauncher with the stub SDKs, whose ads load at once, and takes the bridge and its ad
 * controller from it. The tests then swap in recorders, edit remote values or stored counts, and
 * check what the listeners receive. Results that the bridge posts stay queued in the launcher's
 * runnables until a test pops and runs them.
 */
package app.ads2;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;

import app.ads.AdService;
import app.ads.LogAdService;

import CalmeVo.GDX;

import com.badlogic.gdx.utils.JsonReader;
import com.game.AndroidLauncher;
import com.game.AndroidLauncherTest;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * NoEgl lets the launcher start without a device GL. The libGDX backend package must be
 * instrumented, because Robolectric applies shadows only to instrumented classes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AndroidLauncherTest.NoEgl.class, instrumentedPackages = "com.badlogic.gdx.backends.android")
public class PlatformBridgeTest {
    AndroidLauncher launcher;
    PlatformBridge bridge;
    AdControllerImpl ads;
    List<Object> got = new ArrayList<>();

    /**
     * start() clears the shared remote values first, so no fetched entry leaks between tests. The
     * cast to AdControllerImpl lets tests null its loaded ads.
     */
    @Before
    public void setUp() {
        launcher = AndroidLauncherTest.start();
        bridge = launcher.bridge;
        ads = (AdControllerImpl) bridge.adManager.adController;
    }

    @Test
    public void logEventPutsNumbersAsIntsAndTextAsStrings() {
        // An anonymous subclass keeps the Bundle instead of logging it, so the test can read the
        // typed values.
        bridge.analytics = new FirebaseAnalytics() {
            @Override
            public void logEvent(String name, Bundle params) {
                got.add(params);
            }
        };
        // The JSON has level as the number 5, mode as the text "x", and n as the quoted text "7".
        // The test expects only a real JSON number to become an int; the quoted digits must stay a
        // String.
        bridge.logEvent("win", new JsonReader().parse("{\"level\":5,\"mode\":\"x\",\"n\":\"7\"}"));
        Bundle params = (Bundle) got.get(0);
        assertEquals(5, params.get("level"));
        assertEquals("x", params.get("mode"));
        assertEquals("7", params.get("n"));
    }

    @Test
    public void appOpenAdIsThrottledThenShownAndItsResultPosted() {
        AdService.AppOpenListener listener = got::add;
        // With the XML defaults, both calls answer true at once, and the stored count ends at 1
        // after two calls.
        GDX.SetPrefInteger("appOpenCount", 0);
        bridge.showAppOpenAd(listener);
        bridge.showAppOpenAd(listener);
        assertEquals(List.of(true, true), got);
        assertEquals(1, GDX.GetPrefInteger("appOpenCount", 0));

        // With isShowAppOpen fetched as "1", the count at 3 and lastAppOpenTime at 0, the call
        // does not answer at once. It posts exactly one runnable; running that runnable delivers
        // true and leaves the count at 3.
        FirebaseRemoteConfig.getInstance().fetched.put("isShowAppOpen", "1");
        GDX.SetPrefInteger("appOpenCount", 3);
        bridge.lastAppOpenTime = 0;
        bridge.showAppOpenAd(listener);
        assertEquals(2, got.size());
        assertEquals(1, launcher.getRunnables().size);
        launcher.getRunnables().pop().run();
        assertEquals(true, got.get(2));
        assertEquals(3, GDX.GetPrefInteger("appOpenCount", 0));
    }

    @Test
    public void rewardedAdPassesOnItsResult() {
        assertTrue(bridge.isRewardEnabled());
        bridge.showRewardedAd(got::add);
        assertTrue(bridge.isRewardEnabled());
        // With no rewarded ad loaded, the listener gets false, and isRewardEnabled still stays
        // true.
        ads.rewarded = null;
        bridge.showRewardedAd(got::add);
        assertEquals(List.of(true, false), got);
        assertTrue(bridge.isRewardEnabled());
    }

    @Test
    public void fullscreenKeepsItsIntervalAndAnswersWhenNotReady() {
        bridge.showFullscreen();
        long shown = bridge.adManager.lastInterstitialTime;
        assertTrue(shown > 0 && ads.isInterstitialReady());
        // Backdated by 50000 against the default fullscreenTime of 100000, the second call shows
        // nothing and leaves the time as set. After fullscreenTime is fetched as 1000, the same
        // gap is enough, so the ad shows and the time moves forward.
        bridge.adManager.lastInterstitialTime = shown - 50000;
        bridge.showFullscreen();
        assertEquals(shown - 50000, bridge.adManager.lastInterstitialTime);
        FirebaseRemoteConfig.getInstance().fetched.put("fullscreenTime", "1000");
        bridge.showFullscreen();
        assertTrue(bridge.adManager.lastInterstitialTime >= shown);

        // With no interstitial loaded, the callback still gets true and the time stays 0.
        ads.interstitial = null;
        bridge.adManager.lastInterstitialTime = 0;
        bridge.adManager.showInterstitial(got::add);
        assertEquals(List.of(true), got);
        assertEquals(0, bridge.adManager.lastInterstitialTime);
    }

    @Test
    public void openStorePageStartsTheMarketIntent() {
        bridge.openStorePage();
        assertEquals("market://details?id=com.tripletilematch", shadowOf(launcher).getNextStartedActivity().getDataString());
    }

    @Test
    public void appOpenManagerLoadsOnceShowsOnTheActivityInFrontAndReportsDismissal() {
        AppOpenManager manager = new AppOpenManager(launcher);
        // The callback records each call as "shown,flag".
        AdController.ResultCallback callback = (shown, flag) -> got.add(shown + "," + flag);
        // No activity has been resumed yet, so this call reports false,false and loads the first
        // ad. The later loadAd must keep that same ad.
        manager.showAd(callback);
        AppOpenAd first = manager.appOpenAd;
        manager.loadAd();
        assertSame(first, manager.appOpenAd);
        ActivityController<Activity> ad = Robolectric.buildActivity(Activity.class).setup();
        // The launcher is resumed after the other activity; destroying the other activity
        // afterwards must not clear currentActivity.
        manager.onActivityResumed(launcher);
        ad.pause().stop().destroy();
        assertSame(launcher, manager.currentActivity);
        // Showing reports true,false and replaces the used ad with a freshly loaded one.
        manager.showAd(callback);
        assertEquals(List.of("false,false", "true,false"), got);
        assertNotNull(manager.appOpenAd);
        assertNotSame(first, manager.appOpenAd);
    }

    @Test
    public void resumeAsksForAppOpenOnlyAfterTenSeconds() {
        // LogAdService.DEFAULT is static. The next test's launcher start installs its bridge there
        // again.
        LogAdService.DEFAULT = new LogAdService() {
            @Override
            public void showAppOpenAd(AppOpenListener listener) {
                got.add(listener);
            }
        };
        GameApp game = new GameApp();
        game.pause();
        // 9000 since the pause is under the ten-second threshold, so nothing is asked. After a
        // further 10000, the gap is 19000, and resume asks once.
        game.lastPauseTime -= 9000;
        game.resume();
        assertEquals(0, got.size());
        game.lastPauseTime -= 10000;
        game.resume();
        assertEquals(1, got.size());
    }
}

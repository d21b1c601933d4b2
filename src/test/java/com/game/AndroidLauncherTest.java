/*
 * Starts the real AndroidLauncher under Robolectric with chosen remote values. It then checks the
 * wiring and the remote defaults that the bridge resolves. start() is shared with the ads2 tests.
 * It resets the singleton Remote Config's fetched map, fills it from key/value pairs, and runs the
 * activity through setup(). The tests expect empty or non-numeric values to fall back to the
 * caller's default, and hasNewVersion "1" to open the store page.
 */
package com.game;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.opengl.GLSurfaceView;
import android.view.ViewGroup;

import app.ads.LogAdService;
import app.ads2.PlatformBridge;

import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The backend package is instrumented so that NoEgl can replace AndroidGraphics.checkGL20.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AndroidLauncherTest.NoEgl.class, instrumentedPackages = "com.badlogic.gdx.backends.android")
public class AndroidLauncherTest {
    /** The device's EGL, missing under Robolectric. */
    @Implements(AndroidGraphics.class)
    public static class NoEgl {
        /**
         * Answering true lets graphics set-up pass the GL 2.0 check without EGL.
         */
        @Implementation
        protected boolean checkGL20() {
            return true;
        }
    }

    /** Starts the launcher with these remote values fetched (key, value, ...). */
    public static AndroidLauncher start(String... fetched) {
        // The config is one static instance, so values fetched in earlier tests would otherwise
        // persist.
        FirebaseRemoteConfig.getInstance().fetched.clear();
        // Arguments are read as pairs. An odd count throws at fetched[i + 1].
        for (int i = 0; i < fetched.length; i += 2) FirebaseRemoteConfig.getInstance().fetched.put(fetched[i], fetched[i + 1]);
        return Robolectric.buildActivity(AndroidLauncher.class).setup().get();
    }

    @Test
    public void startInstallsBridgeAroundGameViewWithRemoteDefaults() {
        // An empty subType and a non-numeric num_triple must both give the caller's default of 7.
        AndroidLauncher launcher = start("subType", "", "num_triple", "abc");
        PlatformBridge bridge = launcher.bridge;
        assertSame(bridge, LogAdService.DEFAULT);
        assertSame(bridge.bannerContainer, ((ViewGroup) launcher.findViewById(android.R.id.content)).getChildAt(0));
        assertTrue(bridge.bannerContainer.getChildAt(0) instanceof GLSurfaceView);
        // 100000 and "28800" come from the XML defaults. levelNode3 has no default there, so it
        // gives the fallback.
        assertEquals(100000, bridge.getIntOr("fullscreenTime", 1));
        assertEquals("28800", bridge.resolveText("count_chest", "x"));
        assertEquals(7, bridge.getIntOr("subType", 7));
        assertEquals(7, bridge.getIntOr("num_triple", 7));
        assertEquals("x", bridge.resolveText("levelNode3", "x"));
        // Without hasNewVersion fetched, start-up opens no store page.
        assertNull(shadowOf(launcher).getNextStartedActivity());
    }

    @Test
    public void newVersionSendsUserToStorePage() {
        AndroidLauncher launcher = start("hasNewVersion", "1");
        assertEquals("market://details?id=com.tripletilematch", shadowOf(launcher).getNextStartedActivity().getDataString());
    }
}

/*
 * Builds the libGDX Android view for GameApp and hands it to PlatformBridge. Lifecycle,
 * activity-result and configuration events are then forwarded to the bridge. The bridge is created
 * and stored in LogAdService.DEFAULT before the game's view is built.
 */
package com.game;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;

import app.ads.LogAdService;
import app.ads2.GameApp;
import app.ads2.PlatformBridge;

/** The Android start: the game's view inside PlatformBridge's banner container. */
public class AndroidLauncher extends AndroidApplication {
    public PlatformBridge bridge;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bridge = new PlatformBridge(this);
        LogAdService.DEFAULT = bridge;
        bridge.initView(initializeForView(new GameApp(), new AndroidApplicationConfiguration()));
    }

    @Override
    protected void onStart() {
        super.onStart();
        bridge.onStart();
    }

    @Override
    protected void onStop() {
        // Stop and destroy reach the bridge before the superclass tears the activity down; start
        // reaches it after.
        bridge.onStop();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        bridge.onDestroy();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        bridge.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        bridge.onConfigurationChanged(newConfig);
    }
}

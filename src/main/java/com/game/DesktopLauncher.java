package com.game;

import app.ads2.GameApp;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;

/** The desktop start: the game in a portrait window, half the scene's 1080x1920. */
public class DesktopLauncher {
    public static void main(String[] args) {
        Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        config.setTitle("Triple Tile Match");
        config.setWindowedMode(540, 960);
        new Lwjgl3Application(new GameApp(), config);
    }
}

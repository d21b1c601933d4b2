/*
 * Sets up the libGDX game: a 1080x1920 scene, asset packages "first" and "default", and a splash
 * screen whose end leads to an app open ad request and then GameController. After loading,
 * DoneLoading loads "first" and calls showSplash; the splash loads "default" before hiding. pause
 * and resume track time away so resume can request an app open ad.
 */
package app.ads2;

import Extend.Spine.Assets2;

import CalmeVo.AssetLoading.GameData;
import CalmeVo.Assets;
import CalmeVo.GDX;
import CalmeVo.GDXGame;
import CalmeVo.GUIData.GUIData;
import CalmeVo.Json;
import CalmeVo.Scene;
import CalmeVo.Screens.Screen;

import app.ads.AdService;
import app.ads.LogAdService;

import app.game.GameController;

import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;

// luôn gán 1 biến tĩnh và biến này lưu trữ cho toàn bộ ứng dụng
public class GameApp extends GDXGame  {
    
    /**
     * Set by the constructor, so it refers to the most recently constructed game.
     */
    public static GameApp instance;
    public boolean isActive = true;
    public long lastPauseTime;
    /**
     * Suppresses the app open ad for one resume only; resume clears it afterwards.
     */
    public Boolean skipAppOpen = false;
    public GameApp() { instance = this; }

    @Override
    public Assets NewAssets() {
        return new Assets2();
    }

    @Override
    public Scene NewScene() {
        return new Scene(1080, 1920, new PolygonSpriteBatch());
    }

    @Override
    public GameData LoadPackages(String filename){
        var root = new GameData();
        root.LoadPackage("first","first/");
        root.LoadPackage("default","default/");
        // The package list is also written as JSON to filename before being returned.
        GDX.WriteToFile(filename, Json.ToJsonData(root));
        return root;
    }



    @Override
    public void DoneLoading(){
        LogAdService.DEFAULT.setBannerVisible(true);
        // Remote text lookups for GUI data go through the platform's remote config resolver.
        GUIData.getRemoteData= LogAdService.DEFAULT::resolveText;
        assets.SetData(GetGameData(false));
        Assets.LoadPackages(this::showSplash, "first");
    }

    public void showSplash(){
        var screen = new Screen("Flash");
        // Once shown, a Run step loads "default"; when that load completes a second Run step hides
        // the screen, and hideDone then calls onFlashDone.
        screen.showDone = () -> { screen.Run(() -> { Assets.LoadPackages(() -> { screen.Run(screen::Hide,1);},"default");},1);};
        screen.hideDone = () -> { onFlashDone(); };
        screen.Show();
    }


    private void onFlashDone(){
        // showAppOpenAd may show an app open ad first. The GameController is built in its
        // callback whatever the result.
        LogAdService.DEFAULT.showAppOpenAd(new AdService.AppOpenListener() {
            @Override
            public void onAppOpenDone(boolean status) {
                new GameController();
            }
        });
    }

    @Override
    public void create () {
        super.create();
        isActive = true;
    }

    @Override
    public void pause () {
        super.pause();
        isActive = false;
        lastPauseTime=System.currentTimeMillis();
    }
    @Override
    public void resume () {
        super.resume();
        long pauseDuration =(System.currentTimeMillis()-lastPauseTime);

        // Example: paused at t=0 and resumed at t=12000, with showAppOpenResume at its default 1
        // and skipAppOpen false, gives 12000 >= 10000, so the ad is requested.
        if(!isActive && LogAdService.DEFAULT.getIntOr("showAppOpenResume",1)==1 && pauseDuration>=10000  && !skipAppOpen ){
                LogAdService.DEFAULT.showAppOpenAd(new AdService.AppOpenListener() {
                    @Override
                    public void onAppOpenDone(boolean status) {

                    }
                });
        }
        if(skipAppOpen) skipAppOpen = false;
    }
}

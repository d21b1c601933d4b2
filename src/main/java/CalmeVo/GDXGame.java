package CalmeVo;

import CalmeVo.AssetLoading.GameData;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.GL20;

/** The game as libGDX runs it: the scene, the assets and their loading. */
public abstract class GDXGame extends Game {
    /** The package list file (in the assets root). */
    public static String dataFile = "packages.json";
    public Scene scene;
    public Assets assets;

    public abstract Scene NewScene();

    public abstract Assets NewAssets();

    /** Builds the package list and writes it to the file. */
    public abstract GameData LoadPackages(String filename);

    /** Called once the scene and the assets exist. */
    public abstract void DoneLoading();

    @Override
    public void create() {
        scene = NewScene();
        assets = NewAssets();
        DoneLoading();
    }

    /** The package list from its file, or built anew when asked or when there is no file. */
    public GameData GetGameData(boolean rebuild) {
        FileHandle file = Gdx.files.internal(dataFile);
        if (!rebuild && file.exists()) return Json.FromJson(GameData.class, file.readString("UTF-8"));
        return LoadPackages(dataFile);
    }

    @Override
    public void render() {
        assets.Update();
        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        Scene.GetStage().act(Gdx.graphics.getDeltaTime());
        Scene.GetStage().draw();
    }

    @Override
    public void resize(int width, int height) {
        Scene.GetStage().getViewport().update(width, height, true);
    }
}

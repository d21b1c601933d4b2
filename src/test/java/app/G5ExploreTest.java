package app;

import app.match.LevelConfig;
import app.game.GameController;
import org.junit.Test;
import test.GameTest;
import CalmeVo.Scene;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class G5ExploreTest extends GameTest {
    void dump() {
        StringBuilder sb = new StringBuilder();
        for (Actor a : Scene.GetUI().getChildren()) sb.append(a.getUserObject() == null ? "?" : ((CalmeVo.GUIData.IChild.IActor) a.getUserObject()).name).append(' ');
        System.out.println("SCREENS: " + sb);
    }
    void busyDump(Actor a, String path) {
        String n = path + "/" + (a.getUserObject() instanceof CalmeVo.GUIData.IChild.IActor ? ((CalmeVo.GUIData.IChild.IActor) a.getUserObject()).name : a.getClass().getSimpleName());
        for (com.badlogic.gdx.scenes.scene2d.Action ac : a.getActions()) System.out.println("BUSY " + n + " " + ac);
        if (a instanceof com.badlogic.gdx.scenes.scene2d.Group) for (Actor c : ((com.badlogic.gdx.scenes.scene2d.Group) a).getChildren()) busyDump(c, n);
    }
    @Test
    public void explore() {
        long t=System.currentTimeMillis(); settle(); System.out.println("T "+(System.currentTimeMillis()-t)); dump(); busyDump(Scene.GetStage().getRoot(), "");
        LevelConfig.highestLevel = 3;
        tap("btPlay"); dump();
        tap("btPlay"); dump();
        settle(); dump();
    }
}

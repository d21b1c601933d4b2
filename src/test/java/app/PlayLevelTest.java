package app;

import CalmeVo.GDX;
import app.game2.BlockActor;
import app.match.LevelConfig;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import org.junit.Test;
import test.GameTest;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import static org.junit.Assert.*;

public class PlayLevelTest extends GameTest {
    /** From the menu through StartLevel and the Scene transition to the Game screen of that level. */
    void play(int level) {
        LevelConfig.highestLevel = LevelConfig.currentLevel = level;
        tap("btPlay");
        assertEquals("StartLevel", top().name);
        assertTrue(text("lb").endsWith(" " + level));
        tap("btPlay");
        assertEquals("Game", top().name);
        assertTrue(text("lbLevel").endsWith(" " + level));
    }

    String text(String name) { return ((Label) top().FindActor(name)).getText().toString(); }

    static List<BlockActor> blocks() {
        List<BlockActor> list = new ArrayList<>();
        collect(top().FindActor("board"), list);
        return list;
    }

    static void collect(Actor a, List<BlockActor> list) {
        if (a instanceof BlockActor) list.add((BlockActor) a);
        else if (a instanceof Group) for (Actor c : ((Group) a).getChildren()) collect(c, list);
    }

    static Map<String, List<BlockActor>> kinds() {
        return blocks().stream().collect(Collectors.groupingBy(b -> b.view.FindIImage("icon").iTexture.name));
    }

    @Test
    public void plainLevelPlayedToAWinSavesStarsAndLevel() {
        play(3);
        kinds().forEach((k, v) -> System.out.println("KIND " + k + " " + v.size()));
        while (!blocks().isEmpty()) for (BlockActor b : kinds().values().iterator().next().subList(0, 3)) { tap(b); System.out.println("TAP " + b.view.FindIImage("icon").iTexture.name + " " + b.getParent().getName() + " " + blocks().size() + " " + kinds().keySet() + " main=" + ((Group) top().FindActor("main")).getChildren().size + " acts=" + b.getActions() + " cb=" + b.callbacks.size() + " fin=" + b.onFinish + " x=" + b.getX()); }
        assertEquals("Win", top().name);
        assertTrue(GDX.GetPrefInteger("star3", 0) > 0);
        assertEquals(4, GDX.GetPrefInteger("level", 0));
        tap("btNext");
        assertEquals("StartLevel", top().name);
        assertTrue(text("lb").endsWith(" 4"));
    }
}

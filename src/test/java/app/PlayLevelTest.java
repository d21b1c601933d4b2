/*
 * Plays levels end to end in the running game: winning a plain level, taking covered tiles in a
 * layered level, losing on a full bar, loss-based easing, the scoring of quick clears, time-out
 * and pause. Helpers collect the BlockActors under the board group, group them by icon texture as
 * tile kinds, treat positive u_grayness as covered, and find the tiles of higher layers whose
 * stage bounds overlap a tile. Prefs such as star3, level and lose_3, and LogAdService.DEFAULT,
 * are set or read to check what the game stores.
 */
package app;

import CalmeVo.GDX;
import CalmeVo.Scene;
import Extend.Util.XItem;
import app.ads.AdService;
import app.ads.LogAdService;
import app.game2.BlockActor;
import app.match.LevelConfig;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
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
        return blocks().stream().collect(Collectors.groupingBy(PlayLevelTest::kind));
    }

    static String kind(BlockActor b) { return b.view.FindIImage("icon").iTexture.name; }

    static boolean covered(BlockActor b) { return b.view.GetParam("u_grayness", 0) > 0; }

    static Rectangle bounds(BlockActor b) {
        // Corners at local (0,0) and (width,height) give the tile's stage rectangle.
        Vector2 p = b.localToStageCoordinates(new Vector2()), q = b.localToStageCoordinates(new Vector2(b.getWidth(), b.getHeight()));
        return new Rectangle(p.x, p.y, q.x - p.x, q.y - p.y);
    }

    /** The tiles of the layers above the tile that lie over it. */
    static List<BlockActor> over(BlockActor b) {
        Group board = b.getParent().getParent();
        // A tile's parent is its layer group and that group's parent is the board, so the layer's
        // child index is its depth; a higher index is drawn above.
        int layer = board.getChildren().indexOf(b.getParent(), true);
        return blocks().stream().filter(o -> board.getChildren().indexOf(o.getParent(), true) > layer
                && bounds(o).overlaps(bounds(b))).collect(Collectors.toList());
    }

    void tapAll(List<BlockActor> list) {
        for (BlockActor b : list) touch(b);
    }

    @Test
    public void plainLevelPlayedToAWinSavesStarsAndLevel() {
        play(3);
        while (!blocks().isEmpty()) tapAll(kinds().values().iterator().next().subList(0, 3));
        // Taking the first three of a kind until the board is empty wins the level.
        assertEquals("Win", top().name);
        assertTrue(GDX.GetPrefInteger("star3", 0) > 0);
        // Winning level 3 stores level 4 as the next level.
        assertEquals(4, GDX.GetPrefInteger("level", 0));
        tap("btNext");
        assertEquals("StartLevel", top().name);
        assertTrue(text("lb").endsWith(" 4"));
    }

    @Test
    public void layeredLevelTakesACoveredTileOnlyOnceUncovered() {
        play(1);
        // Finds a covered tile whose tiles above are all uncovered, so tapping those tiles is
        // enough to free it.
        BlockActor low = blocks().stream().filter(b -> covered(b) && over(b).stream().noneMatch(PlayLevelTest::covered)).findFirst().get();
        touch(low);
        // The covered tile ignores the touch.
        assertTrue(blocks().contains(low));
        tapAll(over(low));
        assertFalse(covered(low));
        touch(low);
        assertFalse(blocks().contains(low));
    }

    @Test
    public void aFullBarLosesAndCountsTheLoss() {
        play(3);
        // Two tiles of each kind, seven in all, fill the bar with no triple, which loses.
        tapAll(kinds().values().stream().flatMap(l -> l.subList(0, 2).stream()).limit(7).collect(Collectors.toList()));
        assertEquals("Lose", top().name);
        // lose_3 counts losses on level 3.
        assertEquals(1, GDX.GetPrefInteger("lose_3", 0));
        tap("btHome");
        assertEquals("Menu", top().name);
        // Only the menu remains on the UI layer after going home.
        assertEquals(1, Scene.GetUI().getChildren().size);
    }

    @Test
    public void lossesOfTheLevelStartedEaseItsTileTypes() {
        GDX.SetPrefInteger("lose_3", 8);
        LevelConfig.currentLevel = 4;
        LevelConfig.highestLevel = 3;
        tap("btPlay");
        tap("btPlay");
        // With eight losses recorded for level 3, the level started here has four tile kinds.
        assertEquals(4, kinds().size());
    }

    @Test
    public void aQuickSecondClearScoresMoreThanAPlainOne() {
        play(3);
        Label stars = (Label) top().FindIGroup("header").FindIGroup("star").FindActor("lb");
        List<List<BlockActor>> triples = new ArrayList<>(kinds().values());
        tapAll(triples.get(0).subList(0, 3));
        int first = Integer.parseInt(stars.getText().toString());
        for (BlockActor b : triples.get(1).subList(0, 3)) tap(b);
        settle();
        // Tapped in quick succession, the second triple must add more than 50 to the star score.
        assertTrue(Integer.parseInt(stars.getText().toString()) - first > 50);
    }

    @Test
    public void timeOutClosesToLoseAndSellsTimeForCoins() {
        AdService real = LogAdService.DEFAULT;
        LogAdService.DEFAULT = new LogAdService() {
            // duration3 read as 1 makes level 3 run out almost at once.
            @Override public int getIntOr(String key, int value) { return key.equals("duration3") ? 1 : value; }
        };
        try {
            play(3);
            // Waits up to 3 for the TimeOut screen.
            until(() -> top().name.equals("TimeOut"), 3);
            tap("btClose");
            assertEquals("Lose", top().name);
            // Losing after a time-out offers a restart back to the StartLevel of level 3.
            tap("btRestart");
            assertTrue(text("lb").endsWith(" 3"));
            tap("btPlay");
            until(() -> top().name.equals("TimeOut"), 3);
            tap("btBuy");
            assertEquals("Game", top().name);
            assertEquals(0, XItem.Get("coin").value);
            // Buying time spends the coins down to 0 and resets the clock to a value starting
            // 00:5.
            assertTrue(((Label) top().FindIGroup("time").FindActor("lb")).getText().toString().startsWith("00:5"));
        } finally {
            LogAdService.DEFAULT = real;
        }
    }

    @Test
    public void pauseStopsTheTimerAndItsButtonsResumeRestartAndLeave() {
        play(3);
        Label clock = (Label) top().FindIGroup("time").FindActor("lb");
        tap("btPause");
        assertEquals("Pause", top().name);
        String paused = clock.getText().toString();
        // 90 frames while paused leave the clock text unchanged.
        for (int i = 0; i < 90; i++) frame();
        assertEquals(paused, clock.getText().toString());
        tap("btClose");
        assertEquals("Game", top().name);
        tap("btPause");
        tap("btRestart");
        assertEquals("StartLevel", top().name);
        assertTrue(text("lb").endsWith(" 3"));
        tap("btClose");
        tap("btPause");
        tap("btMenu");
        assertEquals("Menu", top().name);
        // Menu from pause leaves only one actor on the UI, the menu.
        assertEquals(1, Scene.GetUI().getChildren().size);
    }
}

/*
 * Drives the running game to test boosters: hint, undo, shuffle and freeze on the bottom bar, the
 * MoreItem shop opened at zero, the add-slot button and the start-level magnet and time toggles.
 * Helpers gather the BlockActors under a named group and read a tile's icon, scale and grayness to
 * tell shown tiles from takeable ones; seconds parses the mm:ss time label.
 */
package app;

import CalmeVo.GDX;
import CalmeVo.GUIData.IGroup;
import IxneTix.Model.TileMatch.LevelData1;
import Extend.Util.XItem;
import app.game2.BlockActor;
import app.match.LevelConfig;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import org.junit.Test;
import test.GameTest;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import static app.MenuTest.*;
import static org.junit.Assert.*;

public class BoosterTest extends GameTest {
    void play(int level) {
        // Setting the current and highest level makes the first btPlay open this level's start
        // screen and the second start it.
        LevelConfig.highestLevel = LevelConfig.currentLevel = level;
        tap("btPlay");
        tap("btPlay");
        assertEquals("Game", top().name);
    }

    static List<BlockActor> blocks(String group) {
        List<BlockActor> list = new ArrayList<>();
        collect(top().FindActor(group), list);
        return list;
    }

    static void collect(Actor a, List<BlockActor> list) {
        if (a instanceof BlockActor) list.add((BlockActor) a);
        else if (a instanceof Group) for (Actor c : ((Group) a).getChildren()) collect(c, list);
    }

    static String icon(BlockActor b) { return b.view.FindIImage("icon").iTexture.name; }

    static List<String> icons() { return blocks("board").stream().map(BoosterTest::icon).collect(Collectors.toList()); }

    /**
     * A tile scaled to 0 stays in the board group unshown; the start test counts those as pulled
     * by the magnet.
     */
    static int shown() { return (int) blocks("board").stream().filter(b -> b.getScaleX() > 0).count(); }

    /** The blocks on the board that can be taken. */
    static List<BlockActor> live() {
        // The default of 1 makes a tile without the grayness param count as not takeable.
        return blocks("board").stream().filter(b -> b.getScaleX() > 0 && b.view.GetParam("u_grayness", 1) == 0).collect(Collectors.toList());
    }

    static int seconds() {
        String[] t = text(top().FindIGroup("time"), "lb").split(":");
        return Integer.parseInt(t[0]) * 60 + Integer.parseInt(t[1]);
    }

    @Test
    public void bottomBarBoostersSpendOneAndDoTheirWork() {
        play(1);
        IGroup game = top(), bot = game.FindIGroup("bot");
        int n = blocks("board").size();
        tap("btHint");
        // The hint spends one, leaving 2, and takes three tiles off the board.
        assertEquals(List.of(2, n - 3), List.of(v("hint"), blocks("board").size()));
        assertEquals("2", text(bot.FindIGroup("btHint"), "lb"));
        touch(live().get(0));
        assertEquals(n - 4, blocks("board").size());
        tap("btUndo");
        // Undo spends one and returns the touched tile, so the board is back to n-3.
        assertEquals(List.of(2, n - 3), List.of(v("undo"), blocks("board").size()));
        List<String> before = icons();
        tap("btShuffle");
        assertEquals(1, v("shuffle"));
        assertNotEquals(before, icons());
        // Shuffle must change the icon order but keep the same icons.
        assertEquals(before.stream().sorted().collect(Collectors.toList()), icons().stream().sorted().collect(Collectors.toList()));
        tap(game.FindActor("btFreeze"));
        int t = seconds();
        act(5);
        // After act(5) the clock has not moved and the ice is fully shown; after act(8) more the
        // clock runs again and the ice is gone.
        assertEquals(List.of(2, t, 1f), List.of(v("freeze"), seconds(), game.FindActor("ice").getScaleX()));
        assertEquals(Touchable.disabled, bot.FindActor("btFreeze").getTouchable());
        act(8);
        assertTrue(seconds() < t);
        assertEquals(0, game.FindActor("ice").getScaleX(), 0);
    }

    @Test
    public void shuffleKeepsHiddenTilesHidden() {
        play(4);
        // Block_151 is the icon counted as hidden; shuffle must keep that count.
        long hidden = icons().stream().filter("Block_151"::equals).count();
        assertTrue(hidden > 0);
        tap("btShuffle");
        assertEquals(hidden, icons().stream().filter("Block_151"::equals).count());
    }

    @Test
    public void anItemAtZeroOpensMoreItemWhichSellsItsPackForCoinsOrAVideo() {
        play(1);
        XItem.Get("hint").SetValue(0);
        XItem.Get("undo").SetValue(0);
        tap("btHint");
        assertEquals("MoreItem", top().name);
        assertEquals("5", text(top().FindIGroup("item"), "lb"));
        tap("btBuy");
        // Buying gives 5 hints and spends the coins down to 0.
        assertEquals(List.of("Game", 5, 0), List.of(top().name, v("hint"), v("coin")));
        tap("btUndo");
        tap("btBuy");
        // With no coins the buy opens AddCoin; closing it and taking the video instead gives undo
        // 8 with coins still at 0.
        assertEquals(List.of("AddCoin", 0, 0), List.of(top().name, v("undo"), v("coin")));
        tap("btClose");
        tap("btAd");
        assertEquals(List.of("Game", 8, 0), List.of(top().name, v("undo"), v("coin")));
    }

    @Test
    public void undoOnAPlainLevelSendsTheTileBackToItsPlace() {
        play(3);
        BlockActor b = live().get(0);
        Vector2 place = b.localToStageCoordinates(new Vector2());
        touch(b);
        assertNotEquals(place, b.localToStageCoordinates(new Vector2()));
        tap("btUndo");
        // Undo must return the tile to the exact stage position it left.
        assertEquals(place, b.localToStageCoordinates(new Vector2()));
    }

    @Test
    public void addSlotGivesAnEighthSlotThroughAVideoAndTurnsTheButtonOff() {
        play(3);
        IGroup add = top().FindIGroup("btAdd");
        tap("btAdd");
        assertEquals(Touchable.disabled, add.GetActor().getTouchable());
        for (int i = 0; i < 7; i++) {
            // Each touch takes a live tile whose icon is on the bar fewer than twice, so no triple
            // clears; seven tiles then sit on the bar without a loss.
            touch(live().stream().filter(b -> blocks("main").stream().filter(m -> icon(m).equals(icon(b))).count() < 2).findFirst().get());
        }
        assertEquals(List.of("Game", 7), List.of(top().name, blocks("main").size()));
    }

    @Test
    public void startBoostersToggleAreSpentAndPullASetAndAddAMinute() {
        LevelConfig.highestLevel = 20;
        tap("btPlay");
        IGroup magnet = top().FindIGroup("booster1"), time = top().FindIGroup("booster2");
        assertEquals(List.of(0f, 0f), List.of(scale(magnet, "lock"), scale(time, "lock")));
        // Three taps toggle the magnet on, off and on.
        for (int i = 0; i < 3; i++) tap("booster1");
        XItem.Get("time").SetValue(0);
        tap("booster2");
        // With no time item, tapping it opens the shop instead.
        assertEquals("2", text(top().FindIGroup("item"), "lb"));
        tap("btClose");
        XItem.Get("time").SetValue(3);
        tap("booster2");
        assertEquals(List.of(1f, 1f), List.of(scale(magnet, "sel"), scale(time, "sel")));
        tap("btPlay");
        // Starting spends one of each selected booster.
        assertEquals(List.of(2, 2), List.of(v("magnet"), v("time")));
        int pulled = blocks("board").size() - shown();
        assertTrue(pulled >= 3 && pulled % 3 == 0);
        // The time booster must push the clock past the level's duration plus 55.
        assertTrue(seconds() > new LevelData1(GDX.GetStringFromName("levelData")).Get(20).duration + 55);
    }
}

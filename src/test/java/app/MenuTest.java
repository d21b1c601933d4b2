/*
 * Tests the menu flows in the running game: the daily gift and its seven-day cycle, level select,
 * spin wheel and chest countdowns, themes, the settings language and a hidden unlock, and the coin
 * shop's video. The static helpers read item counts, label text, scale and texture names, and
 * BoosterTest reuses them. Prefs such as daily_past, daily_day, count_spin and count_chest are set
 * directly to put screens in a known state.
 */
package app;

import CalmeVo.GDX;
import CalmeVo.GUIData.IGroup;
import CalmeVo.Translate;
import Extend.Util.XItem;
import app.ads.AdService;
import app.ads.LogAdService;
import app.match.LevelConfig;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import org.junit.Test;
import test.GameTest;

import java.util.List;

import static org.junit.Assert.*;

public class MenuTest extends GameTest {
    static int v(String item) { return XItem.Get(item).value; }

    static String text(IGroup g, String name) { return ((Label) g.FindActor(name)).getText().toString(); }

    static float scale(IGroup g, String name) { return g.FindActor(name).getScaleX(); }

    static String texture(IGroup g, String name) { return g.FindIImage(name).iTexture.name; }

    /** Shows the menu again a day after the last gift. */
    void nextDay() {
        tap("btLevel");
        // Zeroing daily_past while the level list is up makes the menu, shown again by btBack,
        // treat the last gift as long past.
        GDX.SetPrefLong("daily_past", 0);
        tap("btBack");
    }

    @Test
    public void dailyGiftGivesTheDayOnceAndASecondMenuTheSameDayLeavesItAlone() {
        nextDay();
        IGroup gift = top();
        assertEquals("DailyGift", gift.name);
        assertEquals(List.of(1f, 0f), List.of(scale(gift.FindIGroup("day1"), "ring"), scale(gift.FindIGroup("day2"), "ring")));
        tap("btCollect");
        assertEquals("Menu", top().name);
        // Day 1 brings coin to 110.
        assertEquals(110, v("coin"));
        assertEquals(1, scale(gift.FindIGroup("day1"), "check"), 0);
        long past = GDX.GetPrefLong("daily_past", 0);
        tap("btLevel");
        tap("btBack");
        assertEquals("Menu", top().name);
        assertEquals(1, GDX.GetPrefInteger("daily_day", 0));
        // A second menu on the same day shows no gift and moves neither daily_day nor daily_past.
        assertEquals(past, GDX.GetPrefLong("daily_past", 0));
    }

    @Test
    public void seventhDayChecksTheEarlierDaysGivesThreeItemsAndStartsOver() {
        GDX.SetPrefInteger("daily_day", 6);
        nextDay();
        IGroup gift = top();
        for (int i = 1; i <= 6; i++) assertEquals(1, scale(gift.FindIGroup("day" + i), "check"), 0);
        assertEquals(List.of(1f, 0f), List.of(scale(gift.FindIGroup("day7"), "ring"), scale(gift.FindIGroup("day7"), "check")));
        tap("btCollect");
        assertEquals(List.of(150, 8, 7), List.of(v("coin"), v("hint"), v("shuffle")));
        assertEquals(0, GDX.GetPrefInteger("daily_day", -1));
    }

    @Test
    public void levelSelectShowsLocksAndStarsAndOpensOnlyUnlockedLevels() {
        LevelConfig.highestLevel = 5;
        LevelConfig.setStars(3, 2);
        tap("btLevel");
        IGroup table = top().FindITable("table");
        assertEquals(32, table.children.size());
        // Cell names are zero-based: cell 2 is level 3 with two stars, and cell 4 is level 5, the
        // highest, still open while cell 5 is locked.
        assertEquals("stars2", texture(table.FindIGroup("2"), "img"));
        assertEquals("stars0", texture(table.FindIGroup("0"), "img"));
        assertEquals(List.of(0f, 1f), List.of(scale(table.FindIGroup("4"), "lock"), scale(table.FindIGroup("5"), "lock")));
        // A locked cell leaves the Level screen up; an open one opens StartLevel for it.
        touch(table.FindActor("5"));
        assertEquals("Level", top().name);
        touch(table.FindActor("4"));
        assertEquals("StartLevel", top().name);
        assertEquals("Level 5", text(top(), "lb"));
        tap("btClose");
        tap("btBack");
        assertEquals("Menu", top().name);
    }

    @Test
    public void spinAndChestGiveTheRewardShownAndRestartOnlyTheirOwnCountdown() {
        GDX.SetPrefLong("count_spin", 1);
        GDX.SetPrefLong("count_chest", 1);
        tap("spin");
        IGroup wheel = top().FindIGroup("wheel");
        tap("btSpin");
        IGroup collect = top();
        assertEquals("Collect", collect.name);
        // The wheel has eight 45-degree slots; adding 800 keeps the value positive before mod 8,
        // so rotation -90 gives 802 % 8 = 2.
        int slot = Math.round(-wheel.GetActor().getRotation() / 45 + 800) % 8;
        IGroup shown = wheel.FindIGroup("gift" + slot), got = collect.FindIGroup("gift");
        assertEquals(texture(shown, "img") + text(shown, "lb"), texture(got, "img") + text(got, "lb"));
        // Spinning restarts only count_spin; count_chest keeps its 1.
        assertEquals(List.of(true, 1L), List.of(GDX.GetPrefLong("count_spin", 0) > 1, GDX.GetPrefLong("count_chest", 0)));
        tap("btCollect");
        tap("btClose");
        // Backdates count_chest so that 70 seconds of its 8-hour wait are left; reopening the menu
        // picks it up.
        GDX.SetPrefLong("count_chest", System.currentTimeMillis() - (8 * 3600 - 70) * 1000L);
        tap("btLevel");
        tap("btBack");
        IGroup chest = top().FindIGroup("chest");
        tap("chest");
        String item = texture(top().FindIGroup("gift"), "img");
        int before = v(item), count = Integer.parseInt(text(top().FindIGroup("gift"), "lb"));
        tap("btOpen");
        assertEquals(before + count, v(item));
        tap("btCollect");
        // Opening restarted the 8-hour countdown, so after act(75) it reads 07:58 and n stays at
        // scale 0.
        act(75);
        assertEquals(0, scale(chest, "n"), 0);
        assertTrue(text(chest, "lb").startsWith("07:58"));
    }

    @Test
    public void themeShowsNewOnesAndTheChosenOneBecomesTheBackgroundAndIsKept() {
        XItem.Get("theme3").SetValue(1);
        tap("btLevel");
        tap("btBack");
        IGroup menu = top();
        assertEquals(1, scale(menu.FindIGroup("btTheme"), "n"), 0);
        tap("btTheme");
        IGroup table = top().FindITable("table");
        assertEquals(List.of(1f, 0f), List.of(scale(table.FindIGroup("3"), "n"), scale(table.FindIGroup("3"), "lock")));
        touch(table.FindActor("5"));
        // Touching theme 5, which was not given, leaves bg_id at 0.
        assertEquals(0, GDX.GetPrefInteger("bg_id", 0));
        touch(table.FindActor("3"));
        // Choosing theme 3 saves bg_id, sets LevelConfig.bgId and raises theme3 from 1 to 2, which
        // clears n.
        assertEquals(List.of(3, 3, 2), List.of(GDX.GetPrefInteger("bg_id", 0), LevelConfig.bgId, v("theme3")));
        assertEquals(0, scale(menu.FindIGroup("btTheme"), "n"), 0);
        assertEquals("theme3", texture(menu.FindIGroup("bgx"), "img"));
        tap("btClose");
        tap("btLevel");
        assertEquals("theme3", texture(top().FindIGroup("bgx"), "img"));
        // Puts the background back to 0 so other tests start from it.
        LevelConfig.setBgId(0);
    }

    @Test
    public void settingSwitchesTheLanguageOnScreenAndTenHiddenTapsOpenAllLevels() {
        IGroup menu = top();
        tap("btSetting");
        tap("btRight");
        assertEquals("pt_PT", Translate.i.code);
        // pt_PT is one step right; labels already on screen, like the menu's play button, are
        // retranslated.
        assertEquals(List.of(Translate.i.Get("SETTINGS"), "JOGAR"), List.of(text(top(), "title"), text(menu.FindIGroup("btPlay"), "t")));
        tap("btLeft");
        assertEquals(List.of("SETTINGS", "PLAY"), List.of(text(top(), "title"), text(menu.FindIGroup("btPlay"), "t")));
        // Ten taps on xxx open all levels: the list grows to 480 cells and scrolls cell 449 into
        // view.
        for (int i = 0; i < 10; i++) tap("xxx");
        assertEquals("Menu", top().name);
        tap("btLevel");
        assertEquals(480, top().FindITable("table").children.size());
        ScrollPane scroll = (ScrollPane) top().FindActor("scroll");
        // Actor y runs up from the table's bottom while scrollY runs down from the top, so the
        // cell top is flipped before it is compared with the window.
        float y = scroll.getActor().getHeight() - top().FindITable("table").FindActor("449").getTop();
        assertTrue(scroll.getScrollY() <= y && y < scroll.getScrollY() + scroll.getHeight());
    }

    @Test
    public void coinShopGivesCoinsForAVideoAndTellsWhenNoneIsReady() {
        AdService ads = LogAdService.DEFAULT;
        tap("btRate");
        assertEquals("Menu", top().name);
        tap("coin");
        assertEquals("100", text(top().FindIGroup("item"), "lb"));
        tap("btAd");
        assertEquals("Menu", top().name);
        // The video adds the 100 shown.
        assertEquals(200, v("coin"));
        // A service that reports no reward ready makes btAd show VideoNotReady; OK returns to
        // AddCoin with no coins added.
        LogAdService.DEFAULT = new LogAdService() {
            @Override public boolean isRewardEnabled() { return false; }
        };
        try {
            tap("coin");
            tap("btAd");
            assertEquals("VideoNotReady", top().name);
            tap("btOK");
            assertEquals("AddCoin", top().name);
            assertEquals(200, v("coin"));
        } finally {
            // Restores the shared default for the tests that follow.
            LogAdService.DEFAULT = ads;
        }
    }
}

/*
 * Theme picker popup. It clones one entry per theme id from 0 to 8, keeps each entry in itemActors
 * by id, and lets the player select any owned theme. Selecting moves the highlight, stores the
 * theme as the background id, sets the theme's stored value to 2 and calls onThemeChanged.
 * Construction selects the current background theme, so onThemeChanged fires once during setup.
 */
package app.screens;

import Extend.Util.XItem;

import CalmeVo.GUIData.IChild.IActor;
import CalmeVo.GUIData.IGroup;
import CalmeVo.GUIData.IScrollPane;
import CalmeVo.Screens.Popup;

import app.match.LevelConfig;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ThemePopup extends Popup {
    public Map<Integer, IActor> itemActors = new HashMap<>();
    public int selectedTheme = -1;
    public Runnable onThemeChanged;

    public ThemePopup(Runnable onThemeChanged) {
        super("Theme");
        this.onThemeChanged = onThemeChanged;
        AddClick("btClose", this::Hide);
        List<Integer> order = Arrays.asList(0, 1, 2, 3, 4, 5, 6, 7, 8);

        FindITable("table").CloneChild(order, this::initCloneChild);
        // LevelConfig.bgId must be one of the cloned ids 0 to 8, or the itemActors lookup returns
        // null.
        selectTheme(LevelConfig.bgId);
        IScrollPane scroll = (IScrollPane) FindIActor("scroll");
        Run(() -> scroll.ScrollTo(itemActors.get(selectedTheme).GetActor()), 0.1f);
    }

    public final void initCloneChild(int theme, IGroup iGroup) {
        itemActors.put(theme, iGroup);
        iGroup.FindIImage("img").SetTexture("theme" + theme);
        iGroup.RunAction("reset");

        // Stored value 0 or below leaves the entry locked; 1 means owned and shows the "on"
        // marker; 2 is written once the theme has been selected.
        int value = XItem.Get("theme" + theme).value;

        if (value > 0) {
            iGroup.RunAction("opened");
            iGroup.AddClick(() -> {
                selectTheme(theme);
            });
        }
        iGroup.RunAction(value == 1 ? "on" : "off");
    }

    public final void selectTheme(int theme) {
        // selectedTheme starts at -1, so the first selection has no previous entry to unselect.
        if (selectedTheme >= 0) {
            itemActors.get(selectedTheme).RunAction("unselect");
        }
        selectedTheme = theme;
        itemActors.get(theme).RunAction("selected");
        // Switching the marker off and storing value 2 keeps the "on" marker away the next time
        // the popup is built.
        itemActors.get(theme).RunAction("off");
        LevelConfig.setBgId(theme);
        XItem.Get("theme" + theme).SetValue(2);
        onThemeChanged.run();
    }

}

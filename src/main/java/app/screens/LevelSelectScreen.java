/*
 * Level select screen that clones one table entry per level and sets each one up. Levels above
 * currentLevel are locked and get no click handler, the current level is opened and remembered for
 * scrolling, and every entry shows its saved star count. Taps report the chosen level through
 * onLevelSelected, which must be assigned before a tap.
 */
package app.screens;

import CalmeVo.GDX;
import CalmeVo.GUIData.IGroup;
import CalmeVo.GUIData.ILabel;
import CalmeVo.GUIData.IScrollPane;
import CalmeVo.Screens.Screen;

import app.match.LevelConfig;

import com.badlogic.gdx.scenes.scene2d.Actor;

public class LevelSelectScreen extends Screen {
    public GDX.Runnable<Integer> onLevelSelected;
    public int currentLevel;
    public Actor selectedItem;

    public LevelSelectScreen(int currentLevel, int levelCount) {
        super("Level");
        this.currentLevel = currentLevel;
        FindITable("table").CloneChild(levelCount, this::initCloneChild);
        IScrollPane scroll = (IScrollPane) FindIActor("scroll");
        // Scrolling is deferred by 0.1 seconds; selectedItem stays null if currentLevel is not
        // within 1 to levelCount.
        Run(() -> scroll.ScrollTo(selectedItem), 0.1f);
    }

    public final void initCloneChild(int index, IGroup iGroup) {
        // Clone indices start at 0 while levels start at 1, so index 4 is level 5.
        int level = index + 1;
        ILabel lb = iGroup.FindILabel("lb");
        lb.SetText(level);
        IGroup stars = iGroup.FindIGroup("stars");

        iGroup.RunAction(level > currentLevel ? "lock" : "unlock");
      
        if (level <= currentLevel) iGroup.AddClick(() -> onLevelSelected.Run(level));
      
        if (level == currentLevel) {
            selectedItem = iGroup.GetActor();
            iGroup.RunAction("open");
        }
        int currentStar = LevelConfig.getStars(level);
        // The star count selects an action by name; for example, 2 stars runs "star2".
        stars.RunAction("star" + currentStar);
    }

}

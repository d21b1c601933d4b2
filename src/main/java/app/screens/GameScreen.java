/*
 * Game header view. The fields resolve the time, level, combo and star widgets from the "header"
 * group once, when the screen is built, and the public setters push game state into them. Time
 * arrives in seconds, the combo timer as the fraction still remaining, and stars as an old/new
 * pair so the label can count between them.
 */
package app.screens;

import Extend.Util.TimeUnit;

import CalmeVo.Actors.ProgressBar;
import CalmeVo.GUIData.IAction.ICountAction;
import CalmeVo.GUIData.IGroup;
import CalmeVo.GUIData.ILabel;
import CalmeVo.Screens.Screen;

public class GameScreen extends Screen {
    public ILabel timeLabel = FindIGroup("header").FindIGroup("time").FindILabel("lb");
    public ILabel levelLabel = (ILabel) FindIGroup("header").FindIChild("lbLevel");

    public ProgressBar comboBar = (ProgressBar) FindIGroup("header").FindIGroup("combo").FindChild("value");
    public ILabel comboLabel = FindIGroup("header").FindIGroup("combo").FindILabel("lb");

    public GameScreen() {
        super("Game");
    }

    public void showCombo(int combo) {
        comboLabel.GetIParent().RunAction("combo");
        comboLabel.ReplaceText(combo);
    }

    /**
     * remain is the fraction of combo time left and the bar shows the used part, so remain 0.25
     * fills it to 0.75.
     */
    public void setComboRatio(float remain) {
        comboBar.SetValue(1f - remain);
    }

    public void setLevel(int level) {
        levelLabel.ReplaceText(level);
    }


    public void showStars(int old, int stars) {
        ILabel label = FindIGroup("header").FindIGroup("star").FindILabel("lb");
        ICountAction ac = (ICountAction) label.acList.Get("count");
        // Zero or negative stars are written directly, without running the count animation.
        if (stars <= 0) label.ReplaceText(stars);
        else {
            ac.Set(old, stars);
            label.RunAction("count");
        }
    }

    public void setTime(float time) {
        // Fractional seconds are truncated before formatting, so 65.9 shows as one minute five
        // seconds.
        timeLabel.SetText(TimeUnit.SecondToMMSS((int) time));
    }
}

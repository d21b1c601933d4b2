/*
 * Win popup that counts the elapsed time and the score up from zero on its labels, and prepares a
 * progress bar that moves in steps of 20 percent. playProgress sets the bar and percent label to
 * the start step. It then stores a sequence in showDone: a one-second delay, a one-second count to
 * the end step, then the "done" action and onDone.
 */
package app.screens;

import Extend.Util.TimeUnit;

import CalmeVo.Actions.CountAction;
import CalmeVo.Actors.ProgressBar;
import CalmeVo.GUIData.IAction.ICountAction;
import CalmeVo.GUIData.ILabel;
import CalmeVo.Screens.Popup;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

public class WinPopup extends Popup {


    public WinPopup(int level, int time, int score) {
        super("Win");
        ICountAction countTime = (ICountAction) FindIGroup("rect").FindILabel("lbTime").acList.FindIAction("count");

        countTime.Set(0, time);
        // Counted values are shown as minutes and seconds, so 125 displays as two minutes five
        // seconds.
        countTime.format = x -> TimeUnit.SecondToMMSS(x.longValue());

        FindIGroup("rect").FindILabel("lbScore").acList.FindIAction("count", ICountAction.class).Set(0, score);
    }

    private void onFinish(Runnable onDone) {
        FindIGroup("proBox").RunAction("done");
        onDone.run();
    }

    public void playProgress(int startStep, int endStep, Runnable onDone) {

        // Each step is a fifth of the bar, so steps 2 to 4 animate from 0.4 to 0.8, labelled 40%
        // to 80%.
        float startValue = startStep * 0.2f;
        float endValue = endStep * 0.2f;
        ProgressBar pro = (ProgressBar) FindIGroup("proBox").FindChild("value");
        ILabel lb = FindIGroup("proBox").FindILabel("lb");
        lb.SetText(((int) (startValue * 100)) + "%");
        pro.SetValue(startValue);

        Action delay = Actions.delay(1.0f);
        Action count = CountAction.Get(value -> {
            lb.SetText(((int) (value * 100)) + "%");
            pro.SetValue(value);
        }, startValue, endValue, 1);

        Action done = Actions.run(() -> onFinish(onDone));

        // Nothing animates yet; the sequence is added to the bar only when showDone is invoked.
        showDone = () -> {
            pro.addAction(Actions.sequence(delay, count, done));
        };
    }

}

/*
 * Runs persistent on-screen countdowns. The start time for each key is saved in preferences, so
 * the remaining time carries over between runs. A Set call builds a restart runnable, stores it in
 * cbMap under the key, and runs it at once. That runnable computes the seconds left and attaches a
 * count action to the label, and func formats each counted value into the label text. Recheck
 * resets the saved start to now and reruns the stored runnable. The group variant plays the
 * group's "reset" action first and its "suggest" action at the end; the label variant runs the
 * caller's callback instead.
 */
package Extend.Util;

import CalmeVo.Actions.CountAction;
import CalmeVo.GDX;
import CalmeVo.GUIData.IGroup;
import CalmeVo.GUIData.ILabel;

import java.util.HashMap;
import java.util.Map;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;

public class CountDown {
    /**
     * Shared instance, so restart runnables stored by one caller can be rerun through Recheck from
     * elsewhere.
     */
    public static CountDown i = new CountDown();
    /**
     * Maps each key to the runnable that restarts its countdown; a later Set with the same key
     * replaces the earlier entry.
     */
    private Map<String, Runnable> cbMap;

    public CountDown() {
        cbMap = new HashMap<>();
    }

    // Seconds elapsed since the start time saved under the key; saves the current time if none is stored yet.
    private int GetDeltaTime(String key) {
        long past = GDX.GetPrefLong(key, 0);
        if (past <= 0) {
            past = System.currentTimeMillis();
            GDX.SetPrefLong(key, past);
        }
        // Integer division truncates to whole seconds, e.g. a start 2500 ms ago gives 2.
        return (int) ((System.currentTimeMillis() - past) / 1000L);
    }

    private int GetTimeLeft(String key, int second) {
        // Clamped at zero once the period has passed, e.g. second 60 with 75 s elapsed gives -15,
        // returned as 0.
        int delT = second - GetDeltaTime(key);
        if (delT <= 0) return 0;
        return delT;
    }

    private void Set(final IGroup iGroup, final GDX.Func1<String, Float> func, final String key, final int second) {
        final ILabel iLabel = iGroup.FindILabel("lb");
        Runnable runnable = () -> startCount(iGroup, key, second, iLabel, func);
        cbMap.put(key, runnable);
        runnable.run();
    }

    private void startCount(IGroup iGroup, String key, int second, ILabel iLabel, GDX.Func1<String, Float> func) {
        iGroup.RunAction("reset");
        // Clears the label's earlier count actions so a rerun after Recheck does not leave two
        // countdowns writing to the same label.
        iLabel.GetActor().clearActions();
        int delT = GetTimeLeft(key, second);
        CountAction countAc = CountAction.Get(t -> iLabel.SetText(func.Run(t)), delT, 0f, delT);
        RunnableAction onFinish = Actions.run(() -> iGroup.RunAction("suggest"));
        // The sequence makes the finish step run only after the count action completes.
        iLabel.GetActor().addAction(Actions.sequence(countAc, onFinish));
    }

    private void startCountWithCallback(String key, int second, ILabel iLabel, GDX.Func1<String, Float> func, Runnable dCallback) {
        int delT = GetTimeLeft(key, second);
        CountAction countAc = CountAction.Get(t -> iLabel.SetText(func.Run(t)), delT, 0f, delT);
        RunnableAction onFinish = Actions.run(dCallback);
        iLabel.GetActor().addAction(Actions.sequence(countAc, onFinish));
    }

    public void Recheck(String key) {
        // Storing now as the start makes the time left the full period again; the key must already
        // have been registered by a Set call, or the lookup below finds no runnable.
        GDX.SetPrefLong(key, System.currentTimeMillis());
        cbMap.get(key).run();
    }

    public void SetHHMMSS(IGroup iGroup, String key, int second) {
        // The counted value arrives as a Float, and longValue drops its fraction before
        // formatting.
        Set(iGroup, e -> TimeUnit.SecondToHHMMSS(e.longValue()), key, second);
    }

    public void SetMMSS(IGroup iGroup, String key, int second) {
        Set(iGroup, e -> TimeUnit.SecondToMMSS(e.longValue()), key, second);
    }

    public void SetHHMMSS(ILabel iLabel, String key, int second, Runnable onFinish) {
        Set(iLabel, e -> TimeUnit.SecondToHHMMSS(e.longValue()), key, second, onFinish);
    }

    public void SetMMSS(ILabel iLabel, String key, int second, Runnable onFinish) {
        Set(iLabel, e -> TimeUnit.SecondToMMSS(e.longValue()), key, second, onFinish);
    }

    private void Set(ILabel iLabel, GDX.Func1<String, Float> func, String key, int second, Runnable onFinish) {
        Runnable runnable = () -> startCountWithCallback(key, second, iLabel, func, onFinish);
        cbMap.put(key, runnable);
        runnable.run();
    }
}

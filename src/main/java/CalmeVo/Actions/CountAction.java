/*
 * Builds a scene2d action that counts a number from one value to another over a duration, calling
 * the callback each frame with the current value.
 */
package CalmeVo.Actions;

import CalmeVo.GDX;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.actions.TemporalAction;

/** Counts a value from one number to another over a duration, giving each step's value to a callback. */
public class CountAction extends TemporalAction {
    private GDX.Runnable<Float> callback;
    private float from, to;

    public static CountAction Get(GDX.Runnable<Float> callback, float from, float to, float duration) {
        // With null, the progress stays linear, because TemporalAction applies an interpolation
        // only when one is set.
        return Get(callback, from, to, duration, null);
    }

    public static CountAction Get(GDX.Runnable<Float> callback, float from, float to, float duration, Interpolation interpolation) {
        CountAction action = new CountAction();
        action.callback = callback;
        action.from = from;
        action.to = to;
        action.setDuration(duration);
        action.setInterpolation(interpolation);
        return action;
    }

    /**
     * percent already carries the interpolation; counting from 10 to 20, percent 0.5 gives 15.
     */
    @Override
    protected void update(float percent) { callback.Run(from + (to - from) * percent); }
}

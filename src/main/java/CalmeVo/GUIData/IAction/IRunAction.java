/*
 * Runs a callback on an IActor. The callback is looked up first in the runnable field, then
 * through the actor's GetRunnable(name), then in a static registry that Add fills and every
 * instance shares.
 */
package CalmeVo.GUIData.IAction;

import CalmeVo.GDX;
import CalmeVo.GUIData.IChild.IActor;

import java.util.HashMap;
import java.util.Map;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

public class IRunAction extends IAction {
    public GDX.Runnable<IActor> runnable;
    private static Map<String,GDX.Runnable<IActor>> map = new HashMap<>();
    @Override
    public void Run(IActor actor) {
        GDX.Runnable<IActor> run = GetRun(actor);
        if (run != null) run.Run(actor);
    }

    public static <T extends IActor> void Add(String key, GDX.Runnable<T> runnable) {
        map.put(key, (GDX.Runnable<IActor>) runnable);
    }

    public IRunAction() {
        name = "run";
    }

    @Override
    public Action Get(IActor actor) {
        // The callback is looked up once, when the action is built, so later registrations never
        // reach it; Run, by contrast, looks it up on each call.
        GDX.Runnable run = GetRun(actor);
        return Actions.run(() -> {
            if (run != null) {
                run.Run(actor);
            }
        });
    }

    private GDX.Runnable<IActor> GetRun(IActor actor) {
        if (runnable != null) return runnable;

        GDX.Runnable<IActor> r = actor.GetRunnable(name);
        if (r != null) return r;
        return map.get(name);
    }


}

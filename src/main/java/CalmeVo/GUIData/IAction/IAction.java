package CalmeVo.GUIData.IAction;

import CalmeVo.GUIData.IChild.IActor;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Action;

/** A named action of a layout node; Get builds the libGDX action that plays it on a node. */
public abstract class IAction {
    public String name = "";
    private transient IActor iActor;

    /** Gives the node's actions their node. */
    public static void applyTo(IActor actor) {
        actor.acList.SetIActor(actor);
    }

    /** A random whole number in "min-max" (both included), or in 1..n for "n". */
    public static String RandomNumber(String text) {
        String[] parts = text.split("-");
        int first = Integer.parseInt(parts[0].trim());
        return "" + (parts.length > 1 ? MathUtils.random(first, Integer.parseInt(parts[1].trim())) : MathUtils.random(1, first));
    }

    public abstract Action Get(IActor actor);

    public void Run(IActor actor) {
        actor.GetActor().addAction(Get(actor));
    }

    public void SetIActor(IActor actor) {
        iActor = actor;
    }

    public IActor GetIActor() {
        return iActor;
    }
}

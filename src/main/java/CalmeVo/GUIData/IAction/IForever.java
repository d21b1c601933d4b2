/*
 * Wraps the parallel of its children in Actions.forever, so the children start again together each
 * time all of them have finished.
 */
package CalmeVo.GUIData.IAction;

import CalmeVo.GUIData.IChild.IActor;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

/** Plays its children together, over and over. */
public class IForever extends IParallel {
    public IForever() {
        name = "forever";
    }

    @Override
    public Action Get(IActor actor) {
        return Actions.forever(super.Get(actor));
    }
}

/*
 * Builds a plain scene2d delay for the duration; the interpolation plays no part.
 */
package CalmeVo.GUIData.IAction;

import CalmeVo.GUIData.IChild.IActor;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

/** Waits for its duration. */
public class IDelay extends IBaseAction {
    public IDelay() {
        name = "delay";
    }

    @Override
    public Action Get(IActor actor) {
        return Actions.delay(GetDuration());
    }
}

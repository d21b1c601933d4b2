/*
 * Repeats one child action count times: Get builds only the first entry of the inherited list and
 * wraps it in Actions.repeat.
 */
package CalmeVo.GUIData.IAction;

import CalmeVo.GUIData.IChild.IActor;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

public class IRepeat extends IForever {
    public int count = 1;
    public IRepeat() {
        name = "repeat";
    }


    @Override
    public Action Get(IActor actor) {
        return Actions.repeat(count, list.get(0).Get(actor));
    }
}

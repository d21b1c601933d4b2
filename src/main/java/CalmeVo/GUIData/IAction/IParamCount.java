/*
 * Animates a named actor parameter from start to end: Get hands CountAction a callback that stores
 * each value it produces under paramName, along with the inherited duration and interpolation.
 */
package CalmeVo.GUIData.IAction;

import CalmeVo.Actions.CountAction;
import CalmeVo.GUIData.IChild.IActor;

import com.badlogic.gdx.scenes.scene2d.Action;

public class IParamCount extends IBaseAction {
    public String paramName  = "";
    public float start, end;
    public IParamCount() {
        name = "param";
    }

    private void SetParam(IActor actor, Float param) {
        actor.SetParam(paramName, param);
    }

    @Override
    public Action Get(IActor actor) {
        return CountAction.Get(param -> SetParam(actor,param), start, end, GetDuration(), iInter.value);
    }
}

package CalmeVo.GUIData.IAction;

import CalmeVo.Actions.CountAction;
import CalmeVo.GUIData.IChild.IActor;

import l.b.a.y.a.a;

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
    public a Get(IActor actor) {
        return CountAction.Get(param -> SetParam(actor,param), start, end, GetDuration(), iInter.value);
    }
}

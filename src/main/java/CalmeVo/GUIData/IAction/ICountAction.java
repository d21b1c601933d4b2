package CalmeVo.GUIData.IAction;

import CalmeVo.Actions.CountAction;
import CalmeVo.GDX;
import CalmeVo.GUIData.IChild.IActor;
import CalmeVo.GUIData.ILabel;

import com.badlogic.gdx.scenes.scene2d.Action;

/** Counts a label's value from `from` to `to` over its duration, shown through the label's ReplaceText. */
public class ICountAction extends IBaseAction {
    public float from, to;
    public transient GDX.Func1<String, Float> format = v -> "" + v.intValue();

    public ICountAction() {
        name = "count";
    }

    public void Set(float from, float to) {
        this.from = from;
        this.to = to;
    }

    @Override
    public Action Get(IActor actor) {
        return CountAction.Get(v -> ((ILabel) actor).ReplaceText(format.Run(v)), from, to, GetDuration(), GetInterpolation());
    }
}

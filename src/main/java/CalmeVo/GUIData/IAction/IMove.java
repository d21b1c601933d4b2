package CalmeVo.GUIData.IAction;

import CalmeVo.GUIData.IChild.IActor;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Align;

/** Moves its actor so that its point at align stands at x, y (numbers or the node's params). */
public class IMove extends IBaseAction {
    public String x = "0", y = "0";
    public int align = Align.bottomLeft;

    public IMove() {
        name = "move";
    }

    @Override
    public Action Get(IActor actor) {
        return Actions.moveToAligned(GetFloat(x), GetFloat(y), align, GetDuration(), GetInterpolation());
    }
}

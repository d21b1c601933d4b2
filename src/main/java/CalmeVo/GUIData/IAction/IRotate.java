/*
 * Rotates an actor to a target angle over the inherited duration. The target starts as the current
 * rotation and becomes angle when used is set. When stage is set, it overrides both by converting
 * angle from stage to local rotation. Finally, delta is parsed through GetFloat and added.
 */
package CalmeVo.GUIData.IAction;

import CalmeVo.GUIData.IChild.IActor;
import CalmeVo.Scene;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

public class IRotate extends IBaseAction {
    public int angle;
    public String delta = "0";
    public boolean used = true;
    public boolean stage;
    public IRotate() {
        name = "rotate";
    }

    @Override
    public Action Get(IActor actor) {
        int ang = (int) actor.GetActor().getRotation();
        if (used) ang = angle;
        if (stage) ang = (int) Scene.StageToLocalRotation(angle, actor.GetActor());
        int add = (int) GetFloat(delta);

        return Get(ang + add);
    }

    private Action Get(int angle) {
        return Actions.rotateTo(angle, GetDuration(), iInter.value);
    }

}

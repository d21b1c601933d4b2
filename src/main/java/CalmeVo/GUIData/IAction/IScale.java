/*
 * Builds a scaleTo action. Each axis uses the stored target when its used flag is set, and
 * otherwise keeps the actor's scale at build time.
 */
package CalmeVo.GUIData.IAction;

import CalmeVo.GUIData.IChild.IActor;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

public class IScale extends IBaseAction {
    public float scaleX = 1, scaleY = 1;
    public boolean usedX = true, usedY = true;
    public IScale() {
        name = "scale";
    }

    @Override
    public Action Get(IActor actor) {
        Actor ac = actor.GetActor();

        float x = ac.getScaleX();
        float y = ac.getScaleY();
        // Example: with scaleX 2, usedX true, usedY false and an actor scaleY of 0.5, the result
        // is scaleTo(2, 0.5).
        if (usedX) x = scaleX;
        if (usedY) y = scaleY;

        return Get(x,y);
    }

    public void Set(float scale) {
        Set(scale,scale);
    }
    
    /**
     * Set changes only the targets and leaves the used flags alone.
     */
    public void Set(float scaleX,float scaleY) {
        this.scaleX = scaleX;
        this.scaleY = scaleY;
    }

    private Action Get(float x, float y ) {
        return Actions.scaleTo(x,y, GetDuration(), GetInterpolation());
    }
}

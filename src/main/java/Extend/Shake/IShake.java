/*
 * Delay-based action named "shake" that builds a GShake action from offsetX, offsetY and the
 * inherited duration.
 */
package Extend.Shake;

import CalmeVo.GUIData.IAction.IDelay;
import CalmeVo.GUIData.IChild.IActor;

import com.badlogic.gdx.scenes.scene2d.Action;

public class IShake extends IDelay {
    public int offsetX = 3;
    public int offsetY = 3;

    public IShake(){
        super();
        this.name = "shake";
    }

    @Override
    public Action Get(IActor actor){
        return GShake.Get(offsetX, offsetY, GetDuration());
    }
}

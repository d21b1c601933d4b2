package Extend.Shake;

import CalmeVo.GUIData.IAction.IDelay;
import CalmeVo.GUIData.IChild.IActor;

import l.b.a.y.a.a;

public class IShake extends IDelay {
    public int offsetX = 3;
    public int offsetY = 3;

    public IShake(){
        super();
        this.name = "shake";
    }

    /**
     * Duration comes from the inherited delay. Both offsets default to 3.
     */
    @Override
    public a Get(IActor actor){
        return GShake.Get(offsetX, offsetY, GetDuration());
    }
}

package CalmeVo.GUIData.IAction;

import CalmeVo.GUIData.IChild.IActor;

import l.b.a.y.a.a;
import l.b.a.y.a.b;

public class IScale extends IBaseAction {
    public float scaleX = 1, scaleY = 1;
    public boolean usedX = true, usedY = true;
    public IScale() {
        name = "scale";
    }

    @Override
    public a Get(IActor actor) {
        b ac = actor.GetActor();

        float x = ac.getScaleX();
        float y = ac.getScaleY();
        if (usedX) x = scaleX;
        if (usedY) y = scaleY;

        return Get(x,y);
    }

    public void Set(float scale) {
        Set(scale,scale);
    }
    
    public void Set(float scaleX,float scaleY) {
        this.scaleX = scaleX;
        this.scaleY = scaleY;
    }

    private a Get(float x, float y ) {
        return l.b.a.y.a.j.a.s(x,y, GetDuration(), GetInterpolation());
    }
}

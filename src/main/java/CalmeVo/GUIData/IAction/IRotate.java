package CalmeVo.GUIData.IAction;

import CalmeVo.GUIData.IChild.IActor;
import CalmeVo.Scene;

import l.b.a.y.a.a;

public class IRotate extends IBaseAction {
    public int angle;
    public String delta = "0";
    public boolean used = true;
    public boolean stage;
    public IRotate() {
        name = "rotate";
    }

    @Override
    public a Get(IActor actor) {
        int ang = (int) actor.GetActor().getRotation();
        if (used) ang = angle;
        if (stage) ang = (int) Scene.StageToLocalRotation(angle, actor.GetActor());
        int add = (int) GetFloat(delta);

        return Get(ang + add);
    }

    private a Get(int angle) {
        return l.b.a.y.a.j.a.o(angle, GetDuration(), iInter.value);
    }

}

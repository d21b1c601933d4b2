package CalmeVo.GUIData.IAction;

import CalmeVo.GUIData.IChild.IActor;

import l.b.a.y.a.a;

public class IRepeat extends IForever {
    public int count = 1;
    public IRepeat() {
        name = "repeat";
    }


    @Override
    public a Get(IActor actor) {
        return l.b.a.y.a.j.a.m(count, list.get(0).Get(actor));
    }
}

package CalmeVo.GUIData.IAction;

import CalmeVo.GUIData.IChild.IActor;

import java.util.ArrayList;
import java.util.List;

import l.b.a.y.a.a;
import l.b.a.y.a.j.g_2;

/**
 * Every child is built against the same actor, and each child's action is added in list order.
 */
public class IParallel extends IMultiAction {
    public List<IAction> list = new ArrayList<>();
    public IParallel() {
        name = "parallel";
    }

    @Override
    public void Add(IAction ac) {
        // Each child gets this container's IActor before it is stored.
        ac.SetIActor(GetIActor());
        list.add(ac);
    }

    @Override
    public a Get(IActor actor) {
        g_2 par = GetAction();
        for (IAction ia : list) {
            par.a(ia.Get(actor));
        }
        return par;
    }


    /**
     * ISequence overrides this to supply a different container and reuses the rest.
     */
    public g_2 GetAction() {
        return l.b.a.y.a.j.a.j();
    }

    @Override
    public List<IAction> GetAll() {
        return list;
    }

    @Override
    public void Move(int i, IAction ac) {
        int from = list.indexOf(ac);
        int index = from + i;
        if (index < 0) index = 0;
        if (index >= list.size()) index = list.size() - 1;

        IAction back = list.get(index);
        list.set(index, ac);
        list.set(from, back);
    }

    @Override
    public void Remove(IAction ac) {
        list.remove(ac);
    }


}

/*
 * Holds child actions in list order and turns them into one ParallelAction, building each child's
 * action for the same IActor; subclasses change the container by overriding GetAction.
 */
package CalmeVo.GUIData.IAction;

import CalmeVo.GUIData.IChild.IActor;

import java.util.ArrayList;
import java.util.List;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.ParallelAction;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

public class IParallel extends IMultiAction {
    public List<IAction> list = new ArrayList<>();
    public IParallel() {
        name = "parallel";
    }

    @Override
    public void Add(IAction ac) {
        // A child takes on this container's IActor when it is added.
        ac.SetIActor(GetIActor());
        list.add(ac);
    }

    @Override
    public Action Get(IActor actor) {
        ParallelAction par = GetAction();
        for (IAction ia : list) {
            par.addAction(ia.Get(actor));
        }
        return par;
    }


    public ParallelAction GetAction() {
        return Actions.parallel();
    }

    @Override
    public List<IAction> GetAll() {
        return list;
    }

    @Override
    public void Move(int i, IAction ac) {
        // Swaps ac with the entry i places away, with the target clamped to the list ends: with
        // [a,b,c], Move(1,a) gives [b,a,c] and Move(5,a) swaps a with c.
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

package CalmeVo.GUIData.IAction;

import CalmeVo.GDX;
import CalmeVo.GUIData.IChild.IActor;

import java.util.List;
import java.util.Map;

/** An action made of child actions, found by name. */
public abstract class IMultiAction extends IAction {
    /** Shares the map's runnables (name to GDX.Runnable) with every IRunAction of that name. */
    public static void applyMap(Map map) {
        map.forEach((key, run) -> IRunAction.Add((String) key, (GDX.Runnable<IActor>) run));
    }

    public abstract void Add(IAction ac);

    public abstract List<IAction> GetAll();

    public abstract void Move(int i, IAction ac);

    public abstract void Remove(IAction ac);

    @Override
    public void SetIActor(IActor actor) {
        super.SetIActor(actor);
        for (IAction ac : GetAll()) ac.SetIActor(actor);
    }

    /** The child of that name, else null. */
    public IAction Get(String name) {
        for (IAction ac : GetAll()) if (ac.name.equals(name)) return ac;
        return null;
    }

    /** The child of that name, else the first of that name inside the child multi-actions. */
    public IAction FindIAction(String name) {
        IAction found = Get(name);
        for (IAction ac : GetAll())
            if (found == null && ac instanceof IMultiAction) found = ((IMultiAction) ac).FindIAction(name);
        return found;
    }

    public <T extends IAction> T FindIAction(String name, Class<T> type) {
        return type.cast(FindIAction(name));
    }

    public IMultiAction GetIMulti(String name) {
        return (IMultiAction) FindIAction(name);
    }

    public void SetIRun(String name, GDX.Runnable<IActor> runnable) {
        ((IRunAction) FindIAction(name)).runnable = runnable;
    }
}

package CalmeVo.GUIData.IAction;

import l.b.a.y.a.j.a;
import l.b.a.y.a.j.g_2;

/**
 * Child handling is inherited from IParallel. Only the container from GetAction differs.
 */
public class ISequence extends IParallel {
    public ISequence() {
        name = "sequence";
    }

    @Override
    public g_2 GetAction() {
        return a.t();
    }


}

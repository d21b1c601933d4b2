/*
 * Handles children the same way as IParallel, but they run one after another in list order,
 * because GetAction returns a SequenceAction.
 */
package CalmeVo.GUIData.IAction;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.ParallelAction;

public class ISequence extends IParallel {
    public ISequence() {
        name = "sequence";
    }

    @Override
    public ParallelAction GetAction() {
        return Actions.sequence();
    }


}

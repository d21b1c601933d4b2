/*
 * Action named "animation" that plays aniName on a GSpine actor, either looping or with idle
 * passed as the second argument.
 */
package Extend.Spine;

import CalmeVo.GUIData.IAction.IAction;
import CalmeVo.GUIData.IChild.IActor;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

public class IAnimation extends IAction {
    public String aniName = "";
    public String idle = "idle";
    public boolean loop;

    public IAnimation(){
        super();
        this.name = "animation";
    }

    private void runAnimation(IActor actor){
        Run(actor);
    }

    @Override
    public Action Get(IActor actor){
        // Wrapping the call in Actions.run delays the animation until the action executes, not
        // when it is built.
        return Actions.run(()->{
            runAnimation(actor);
        });
    }

    @Override
    public void Run(IActor actor){
        // The actor must be a GSpine, or the cast throws.
        GSpine spine = (GSpine) actor.GetActor();
        if(loop){
            spine.SetAnimation(aniName, true);
        }else{
            spine.SetAnimation(aniName, idle);
        }
    }
}

/*
 * Drives particle effects from a scene2d action. Get wraps Run in Actions.run, so the work happens
 * when the action executes, not when it is built. Run either spawns a fresh Particle (state New)
 * or casts the IActor's actor to Particle and starts, stops or resets it.
 */
package CalmeVo.GUIData.IAction;

import CalmeVo.Actors.Particle;
import CalmeVo.GUIData.IChild.IActor;
import CalmeVo.Scene;

import com.badlogic.gdx.math.Vector2;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Align;

public class IParAction extends IAction {
    public State state = State.Play;

    public IParAction() {
        name = "particle";
    }

    /**
     * Creates a new Particle at the actor's centre each time it runs, rather than
     * changing an existing one.
     */
    private void New(IActor actor) {
        Vector2 pos = Scene.GetPosition(actor.GetActor(), Align.center);
        Particle par = new Particle(name, pos, actor.GetActor(""));
        par.Start(true);
    }

    private void SetState(Particle par) {
        if (state == State.Play) par.Start();
        if (state == State.Stop) par.Stop();
        if (state == State.Reset) par.Reset();
    }

    @Override
    public Action Get(IActor actor) {
        return Actions.run(() -> Run(actor));
    }

    @Override
    public void Run(IActor actor) {
        if (state == State.New) {
            New(actor); return;
        }
        // Every state except New needs GetActor() to be a Particle, or this cast throws
        // ClassCastException.
        SetState((Particle) actor.GetActor());
    }

    public enum State {
        New, Reset, Play, Stop
    }
}

/*
 * Plays, stops or pauses audio as a scene2d action. Get defers Run until the action executes, and
 * Run passes the IActor to the configured Base, which is an ISound by default. IMusic works on a
 * named music track through GAudio and Assets, while ISound sends sound either through the global
 * GAudio or through the actor itself.
 */
package CalmeVo.GUIData.IAction;

import CalmeVo.Assets;
import CalmeVo.GAudio;
import CalmeVo.GUIData.IChild.IActor;
import CalmeVo.Reflect;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

public class IPlayAudio extends IAction {
    public Base base = new ISound();
    public IPlayAudio() {
        name = "audio";
    }

    @Override
    public Action Get(IActor actor) {
        return Actions.run(() -> Run(actor));
    }

    @Override
    public void Run(IActor actor) {
        base.Run(actor);
    }

    public static class IMusic extends Base {
        public Play play = Play.Play;

        @Override
        public void Run(IActor actor) {
            if (play == Play.Play) {
                // Any playing music is stopped first, so only the named track ends up playing.
                GAudio.i.StopMusic();
                GAudio.i.StartMusic(name);
            }
            if (play == Play.Stop) {
                Assets.GetMusic(name).stop();
            }
            if (play == Play.Pause) {
                Assets.GetMusic(name).pause();
            }
        }

        public enum Play{
            Play, Pause, Stop
       }
    }


    public static class ISound extends Base {
        public Stage stage = Stage.UI;
        public Type type = Type.Play;
        public String random = "";

        private String GetName() {
            // When random is set, the value of IAction.RandomNumber(random) is appended to the
            // name.
            if (random.equals("")) return name;
            return name + IAction.RandomNumber(random);
        }

        @Override
        public void Run(IActor actor) {
            String name = GetName();
            if (name.equals("")) return;

            // Stop passes this.name, the base name without any random suffix.
            if (type == Type.Stop) GAudio.i.StopSound(this.name);
            else if (stage == Stage.UI){
                if (type == Type.PlaySingle) GAudio.i.PlaySingleSound(name);
                else GAudio.i.PlaySound(name);
            }
            else actor.PlaySound(name, type == Type.Loop);

        }

        public enum Type{
            Play, Loop, Stop, PlaySingle
        }

        public enum Stage {
            UI, Game
        }
    }

    public abstract static class Base {
        public String name = "";

        @Override
        public boolean equals(Object obj) {
            return Reflect.equals(this,obj);
        }

        public abstract void Run(IActor actor);
    }
}

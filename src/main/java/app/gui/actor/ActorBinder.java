package app.gui.actor;

import CalmeVo.GDX;
import CalmeVo.GUIData.IChild.IActor;

/**
 * Run passes the held value to IActor.bindActor and returns that same object.
 */
public final class ActorBinder implements GDX.Func {
   public final com.badlogic.gdx.scenes.scene2d.Actor value;

   public ActorBinder(com.badlogic.gdx.scenes.scene2d.Actor value) {
      this.value = value;
   }

   @Override
   public final Object Run() {
      IActor.bindActor(value);
      return value;
   }
}

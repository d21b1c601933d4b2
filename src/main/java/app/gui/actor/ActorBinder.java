/*
 * Callback holding a scene2d Actor: each Run passes it to IActor.bindActor and returns the same
 * Actor object.
 */
package app.gui.actor;

import CalmeVo.GDX;
import CalmeVo.GUIData.IChild.IActor;
import com.badlogic.gdx.scenes.scene2d.Actor;

public final class ActorBinder implements GDX.Func {
   public final Actor value;

   public ActorBinder(Actor value) {
      this.value = value;
   }

   @Override
   public final Object Run() {
      IActor.bindActor(value);
      return value;
   }
}

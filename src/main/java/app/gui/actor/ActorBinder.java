package app.gui.actor;

import CalmeVo.GDX;
import CalmeVo.GUIData.IChild.IActor;

/**
 * Run passes the held value to IActor.bindActor and returns that same object.
 */
public final class ActorBinder implements GDX.Func {
   public final l.b.a.y.a.b value;

   public ActorBinder(l.b.a.y.a.b value) {
      this.value = value;
   }

   @Override
   public final Object Run() {
      l.b.a.y.a.b value = this.value;
      IActor.bindActor(value);
      return value;
   }
}

/*
 * Callback bound to one IActor: each Run calls resetActor on it and returns the same actor.
 */
package app.gui.actor;

import CalmeVo.GDX;
import CalmeVo.GUIData.IChild.IActor;

public final class ActorResetFunc implements GDX.Func {
   public final IActor actor;

   public ActorResetFunc(IActor actor) {
      this.actor = actor;
   }

   @Override
   public final Object Run() {
      actor.resetActor();
      return actor;
   }
}

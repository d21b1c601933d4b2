/*
 * Callback bound to one IActor: each Run calls tick on it and returns the same actor.
 */
package app.gui.actor;

import CalmeVo.GDX;
import CalmeVo.GUIData.IChild.IActor;

public final class ActorTickFunc implements GDX.Func {
   public final IActor actor;

   public ActorTickFunc(IActor actor) {
      this.actor = actor;
   }

   @Override
   public final Object Run() {
      actor.tick();
      return actor;
   }
}

/*
 * Callback bound to one IActor: each Run calls visitActor on it and returns the same actor.
 */
package app.gui.actor;

import CalmeVo.GDX;
import CalmeVo.GUIData.IChild.IActor;

public final class ActorVisitFunc implements GDX.Func {
   public final IActor actor;

   public ActorVisitFunc(IActor actor) {
      this.actor = actor;
   }

   @Override
   public final Object Run() {
      actor.visitActor();
      return actor;
   }
}

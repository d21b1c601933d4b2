/*
 * Callback bound to one IActor: each Run passes it to IAction.applyTo and then returns that same
 * actor.
 */
package app.gui.action;

import CalmeVo.GDX;
import CalmeVo.GUIData.IAction.IAction;
import CalmeVo.GUIData.IChild.IActor;

public final class ActionFunc implements GDX.Func {
   public final IActor actor;

   public ActionFunc(IActor actor) {
      this.actor = actor;
   }

   @Override
   public final Object Run() {
      IAction.applyTo(actor);
      return actor;
   }
}

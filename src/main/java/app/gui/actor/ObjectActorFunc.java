/*
 * Callback holding a value of any type: each Run passes it to IActor.applyObject and returns it.
 */
package app.gui.actor;

import CalmeVo.GDX;
import CalmeVo.GUIData.IChild.IActor;

public final class ObjectActorFunc implements GDX.Func {
   public final Object value;

   public ObjectActorFunc(Object value) {
      this.value = value;
   }

   @Override
   public final Object Run() {
      IActor.applyObject(value);
      return value;
   }
}

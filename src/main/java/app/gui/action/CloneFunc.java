/*
 * Callback holding a libGDX Json instance: each Run passes it to IClone.cloneValue and returns the
 * held instance itself.
 */
package app.gui.action;

import CalmeVo.GDX;
import CalmeVo.GUIData.IAction.IClone;

import com.badlogic.gdx.utils.Json;

public final class CloneFunc implements GDX.Func {
   public final Json value;

   public CloneFunc(Json value) {
      this.value = value;
   }

   @Override
   public final Object Run() {
      IClone.cloneValue(value);
      return value;
   }
}

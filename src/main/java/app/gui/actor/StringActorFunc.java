/*
 * Callback holding one String: each Run passes it to IActor.applyString and returns that same
 * string.
 */
package app.gui.actor;

import CalmeVo.GDX;
import CalmeVo.GUIData.IChild.IActor;

public final class StringActorFunc implements GDX.Func {
   public final String value;

   public StringActorFunc(String value) {
      this.value = value;
   }

   @Override
   public final Object Run() {
      IActor.applyString(value);
      return value;
   }
}

package app.gui.action;

import CalmeVo.GDX;
import CalmeVo.GUIData.IAction.IClone;

import l.b.a.z.d0;

/**
 * Run passes the held value to IClone.cloneValue and returns that same object.
 */
public final class CloneFunc implements GDX.Func {
   public final d0 value;

   public CloneFunc(d0 value) {
      this.value = value;
   }

   @Override
   public final Object Run() {
      d0 value = this.value;
      IClone.cloneValue(value);
      return value;
   }
}

/*
 * Callback bound to one Map: each Run passes it to IMultiAction.applyMap and returns that same
 * map.
 */
package app.gui.action;

import CalmeVo.GDX;
import CalmeVo.GUIData.IAction.IMultiAction;

import java.util.Map;

public final class MultiActionFunc implements GDX.Func {
   public final Map map;

   public MultiActionFunc(Map map) {
      this.map = map;
   }

   @Override
   public final Object Run() {
      IMultiAction.applyMap(map);
      return map;
   }
}

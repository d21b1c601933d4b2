/*
 * Callback bound to one Map: each Run passes it to IActor.applyMap and returns that same map.
 */
package app.gui.actor;

import CalmeVo.GDX;
import CalmeVo.GUIData.IChild.IActor;

import java.util.Map;

public final class MapActorApplyFunc implements GDX.Func {
   public final Map map;

   public MapActorApplyFunc(Map map) {
      this.map = map;
   }

   @Override
   public final Object Run() {
      IActor.applyMap(map);
      return map;
   }
}

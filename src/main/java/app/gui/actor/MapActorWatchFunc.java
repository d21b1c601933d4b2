/*
 * Callback bound to one Map: each Run passes it to IActor.watchMap and returns that same map.
 */
package app.gui.actor;

import CalmeVo.GDX;
import CalmeVo.GUIData.IChild.IActor;

import java.util.Map;

public final class MapActorWatchFunc implements GDX.Func {
   public final Map map;

   public MapActorWatchFunc(Map map) {
      this.map = map;
   }

   @Override
   public final Object Run() {
      IActor.watchMap(map);
      return map;
   }
}

/*
 * Callback bound to one Map: each Run passes it to IActor.loadMap and returns that same map.
 */
package app.gui.actor;

import CalmeVo.GDX;
import CalmeVo.GUIData.IChild.IActor;

import java.util.Map;

public final class MapActorFunc implements GDX.Func {
   public final Map map;

   public MapActorFunc(Map map) {
      this.map = map;
   }

   @Override
   public final Object Run() {
      IActor.loadMap(map);
      return map;
   }
}

/*
 * Callback bound to one Map: each Run passes it to MiniJson.readMap and returns the same map.
 */
package app.gui;

import CalmeVo.GDX;
import CalmeVo.GUIData.MiniJson;

import java.util.Map;

public final class JsonMapFunc implements GDX.Func {
   public final Map map;

   public JsonMapFunc(Map map) {
      this.map = map;
   }

   @Override
   public final Object Run() {
      MiniJson.readMap(map);
      return map;
   }
}

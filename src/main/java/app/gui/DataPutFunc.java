/*
 * Shared two-argument callback: it casts both arguments to String, stores them with
 * GUIData.putData, and returns the second one.
 */
package app.gui;

import CalmeVo.GDX;
import CalmeVo.GUIData.GUIData;

public final class DataPutFunc implements GDX.Func2 {
   public static final DataPutFunc INSTANCE = new DataPutFunc();

   @Override
   public final Object Run(Object first, Object second) {
      GUIData.putData((String) first, (String) second);
      return second;
   }
}

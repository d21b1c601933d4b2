/*
 * One-argument callback bound to a Screen: Run forwards its argument to onResult and returns the
 * screen, not the argument.
 */
package app.screen;

import CalmeVo.GDX;
import CalmeVo.Screens.Screen;

public final class ScreenFunc implements GDX.Func1 {
   public final Screen screen;

   public ScreenFunc(Screen screen) {
      this.screen = screen;
   }

   @Override
   public final Object Run(Object value) {
      screen.onResult(value);
      return screen;
   }
}

/*
 * Callback bound to one List: each Run passes it to IActor.applyList and returns that same list.
 */
package app.gui.actor;

import CalmeVo.GDX;
import CalmeVo.GUIData.IChild.IActor;

import java.util.List;

public final class ListActorFunc implements GDX.Func {
   public final List list;

   public ListActorFunc(List list) {
      this.list = list;
   }

   @Override
   public final Object Run() {
      IActor.applyList(list);
      return list;
   }
}

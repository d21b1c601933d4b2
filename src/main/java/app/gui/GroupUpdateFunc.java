/*
 * Callback bound to one IGroup: each Run calls updateGroup on it and returns the same group.
 */
package app.gui;

import CalmeVo.GDX;
import CalmeVo.GUIData.IGroup;

public final class GroupUpdateFunc implements GDX.Func {
   public final IGroup group;

   public GroupUpdateFunc(IGroup group) {
      this.group = group;
   }

   @Override
   public final Object Run() {
      group.updateGroup();
      return group;
   }
}

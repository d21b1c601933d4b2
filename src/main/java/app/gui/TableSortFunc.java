/*
 * Callback bound to one List: each Run passes it to ITable.sortList and returns the same list.
 */
package app.gui;

import CalmeVo.GDX;
import CalmeVo.GUIData.ITable;

import java.util.List;

public final class TableSortFunc implements GDX.Func {
   public final List list;

   public TableSortFunc(List list) {
      this.list = list;
   }

   @Override
   public final Object Run() {
      ITable.sortList(list);
      return list;
   }
}

/*
 * Builds the daily-gift popup for a day numbered 1 to 7. Days 1 to 6 each grant one item from a
 * fixed list, and day 7 grants all three items of a separate list at once. The constructor labels
 * and fills all seven day slots and marks earlier days as checked. It also wires the collect
 * button to grant today's reward, check its slot, hide the button and close the popup after a
 * one-second delay.
 */
package app.screens;

import Extend.Util.XItem;

import CalmeVo.GUIData.IGroup;
import CalmeVo.Screens.Popup;
import CalmeVo.Util;

import java.util.Arrays;
import java.util.List;

public class DailyGiftPopup extends Popup {
    public DailyGiftPopup(int day) {
        super("DailyGift");
        List<XItem> order = Arrays.asList(
                XItem.New("coin", 10),
                XItem.New("coin", 30),
                XItem.New("undo", 3),
                XItem.New("hint", 3),
                XItem.New("freeze", 3),
                XItem.New("shuffle", 3)
        );
        List<XItem> finalItem = Arrays.asList(
                XItem.New("coin", 50),
                XItem.New("hint", 5),
                XItem.New("shuffle", 5)
        );
        RunAction("reset");
        AddClick("btCollect", () -> {
            // day - 1 indexes the six-entry list, so day 3 collects undo x3; day must be at least
            // 1 or the lookup goes out of range.
            if (day < 7) XItem.CollectItem(order.get(day - 1));
            else Util.For(finalItem, item -> XItem.CollectItem(item));

            FindIActor("day" + day).RunAction("check");
            FindActor("btCollect").setVisible(false);
            Run(this::Hide, 1);
        });

        Util.For(1, 7, i -> FindIGroup("day" + i).FindILabel("lb").ReplaceText(i));
        Util.For(1, 6, i -> order.get(i - 1).SetView(FindIGroup("day" + i).FindIGroup("item")));
        Util.ForIndex(finalItem, i -> finalItem.get(i).SetView(FindIGroup("day" + 7).FindIGroup("item" + i)));

        // Each slot up to the current day is switched on, and only those strictly before it are
        // also checked, so today's slot stays unchecked until collected.
        Util.For(1, day, i -> {
            IGroup group = FindIGroup("day" + i);
            group.RunAction("on");
            if (i < day) group.RunAction("checked");
        });
    }
}

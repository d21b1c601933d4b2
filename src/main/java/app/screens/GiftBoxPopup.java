/*
 * Gift box popup that draws one random reward when it is built. The pool is a fixed item list plus
 * one entry for each theme the player does not own yet. Opening hides the open button, plays the
 * open action, grants the item and calls onDone; the collect button only hides the popup.
 */
package app.screens;

import Extend.Util.XItem;

import CalmeVo.Screens.Popup;
import CalmeVo.Util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class GiftBoxPopup extends Popup {

    public GiftBoxPopup(Runnable onDone) {
        super("GiftBox");
        List<XItem> order = Arrays.asList(
                XItem.New("coin", 50),
                XItem.New("hint", 3),
                XItem.New("undo", 3),
                XItem.New("shuffle", 1),
                XItem.New("freeze", 2),
                XItem.New("time", 2),
                XItem.New("magnet", 3)
        );
        List<XItem> themeOrder = buildThemeItems();
        // Theme entries are placed first and the regular items are appended, so each unowned theme
        // is exactly as likely as any single regular item.
        themeOrder.addAll(order);
        XItem item = Util.Random(themeOrder);

        overlay.getColor().a = 0.9f;
        AddClick("btOpen", () -> this.openBox(item, onDone));
        item.SetView(FindIGroup("gift"));

        AddClick("btCollect", this::Hide);
    }

    private void openBox(XItem item, Runnable onDone) {
        FindActor("btOpen").setVisible(false);
        RunAction("open");
        XItem.CollectItem(item);
        onDone.run();
    }

    public final List<XItem> buildThemeItems() {
        List<XItem> themeOrder = new ArrayList<>();
        Util.For(0, 8, i -> {
            XItem theme = XItem.Get("theme" + i);
            // A theme whose stored value is zero or below counts as unowned and joins the draw;
            // owned themes are left out.
            if (theme.value <= 0) themeOrder.add(XItem.New("theme" + i, 1));
        });
        return themeOrder;
    }
}

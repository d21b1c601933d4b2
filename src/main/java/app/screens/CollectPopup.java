/*
 * Popup that shows the given item in its "gift" group and hides when the collect button is
 * pressed.
 */
package app.screens;

import Extend.Util.XItem;

import CalmeVo.Screens.Popup;

public class CollectPopup extends Popup {
    public CollectPopup(XItem item) {
        super("Collect");
        overlay.getColor().a = 0.9f;
        AddClick("btCollect", this::Hide);
        item.SetView(FindIGroup("gift"));
    }
}

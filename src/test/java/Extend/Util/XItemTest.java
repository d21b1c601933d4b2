/*
 * Tests the persisted item counter. A value that is set and then added to survives a preferences
 * reload. Use hands a completion callback to the event handler and spends one only when that
 * callback runs, and an empty item is reported to outItem.
 */
package Extend.Util;

import CalmeVo.GDX;
import org.junit.Test;
import test.GdxTest;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.*;

public class XItemTest extends GdxTest {
    @Test
    public void keepsItsCountAcrossAReloadOfPreferences() {
        XItem.InitItem(new XItem("testKeep", 3)).SetValue(5);
        XItem.Get("testKeep").Add(2);
        GDX.ReloadPrefs();
        assertEquals(7, XItem.InitItem(new XItem("testKeep", 3)).value);
    }

    @Test
    public void useSpendsOneWhenDoneAndCallsOutItemWhenNoneIsLeft() {
        XItem item = XItem.InitItem(new XItem("testUse", 0));
        item.SetValue(1);
        List<Object> told = new ArrayList<>();
        Runnable[] done = {null};
        item.SetEvent(d -> done[0] = d);
        XItem.useEvent = told::add;
        XItem.outItem = x -> told.add("out " + x.name);
        item.Use();
        assertEquals(1, item.value);
        done[0].run();
        assertEquals(0, item.value);
        item.Use();
        // useEvent got the item once, from the first Use; the second Use, at zero, went only to
        // outItem.
        assertEquals(List.of(item, "out testUse"), told);
    }
}

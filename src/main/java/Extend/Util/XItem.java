package Extend.Util;

import CalmeVo.GDX;
import CalmeVo.GUIData.IGroup;
import CalmeVo.GUIData.IImage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** A named, counted item (coins, boosters, themes); a registered item keeps its count in preferences. */
public class XItem {
    /** Called when an item is used with none left. */
    public static GDX.Runnable<XItem> outItem;
    /** Told each time an item is spent by Use. */
    public static GDX.Runnable<XItem> useEvent;
    private static final Map<String, XItem> items = new HashMap<>();

    public String name, texture;
    public int value;
    /** The pack sold for this item. */
    public XItem addItem;
    private GDX.Runnable<Runnable> event;
    private GDX.Func1<String, Integer> zero = count -> "+";
    private final List<IGroup> views = new ArrayList<>();

    public XItem(String name, int value) { this(name, name, value); }

    public XItem(String name, String texture, int value) {
        this.name = name;
        this.texture = texture;
        this.value = value;
    }

    /** Registers the item, with its count from preferences (its value is the first count). */
    public static XItem InitItem(XItem item) {
        item.value = GDX.GetPrefInteger(item.name, item.value);
        items.put(item.name, item);
        return item;
    }

    public static XItem Get(String name) { return items.get(name); }

    /** An unregistered item (a reward) of that name and count. */
    public static XItem New(String name, int value) { return new XItem(name, value); }

    public static XItem New(String name, String texture, int value) { return new XItem(name, texture, value); }

    /** Adds the reward's count to the registered item of its name. */
    public static void CollectItem(XItem item) { Get(item.name).Add(item.value); }

    public void Add(int count) { SetValue(value + count); }

    public void SetValue(int value) {
        this.value = value;
        if (items.get(name) == this) GDX.SetPrefInteger(name, value);
        for (IGroup view : views) Show(view);
    }

    /** With a count, runs the event, which calls its runnable once the item is used: that spends one.
     * With none left, calls outItem. */
    public void Use() {
        if (value <= 0) {
            outItem.Run(this);
            return;
        }
        event.Run(() -> {
            Add(-1);
            if (useEvent != null) useEvent.Run(this);
        });
    }

    public XItem SetEvent(GDX.Runnable<Runnable> event) {
        this.event = event;
        return this;
    }

    public XItem SetAddItem(int count) {
        addItem = New(name, count);
        return this;
    }

    /** What the count shows at zero or below (default "+"). */
    public XItem SetZero(GDX.Func1<String, Integer> zero) {
        this.zero = zero;
        return this;
    }

    /** Shows the item in the group (image "img", label "lb") now and on every change. */
    public void SetView(IGroup view) {
        views.add(view);
        Show(view);
    }

    private void Show(IGroup view) {
        IImage image = view.FindIImage("img");
        if (image != null) image.SetTexture(texture);
        view.FindILabel("lb").SetText(value > 0 ? value + "" : zero.Run(value));
    }
}

package CalmeVo.GUIData;

import CalmeVo.GDX;
import CalmeVo.GUIData.IChild.IActor;

import com.badlogic.gdx.scenes.scene2d.utils.Layout;
import com.badlogic.gdx.utils.Align;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** A group whose first child is the template that CloneChild copies; the copies are laid in rows of
 * `columns` from the top-left, and the table's height fits them (scaled down to maxHeight, if set). */
public class ITable extends IGroup {
    public int columns = 1;
    public float spaceX, spaceY, maxHeight;
    private transient IActor template;

    /** Sorts a list of comparable values in their natural order. */
    public static void sortList(List list) {
        Collections.sort(list);
    }

    public void CloneChild(int count) {
        CloneChild(count, null);
    }

    public void CloneChild(int count, GDX.Runnable2<Integer, IGroup> init) {
        List<Integer> list = new ArrayList<>();
        for (int i = 0; i < count; i++) list.add(i);
        CloneChild(list, init);
    }

    /** Replaces the children by one copy of the template per item, then calls init with each item and its copy. */
    public <T> void CloneChild(List<T> items, GDX.Runnable2<T, IGroup> init) {
        if (template == null) template = children.get(0);
        ClearData();
        for (T item : items) AddChild("" + children.size(), template.Clone());
        updateGroup();
        Refresh();
        if (GetActor().getParent() instanceof Layout) ((Layout) GetActor().getParent()).invalidate();
        if (init != null) for (int i = 0; i < items.size(); i++) init.Run(items.get(i), (IGroup) children.get(i));
    }

    /** Lays the children out again, as children added with AddChild stand on the table too. */
    @Override
    public void Refresh() {
        Layout();
        super.Refresh();
    }

    /** Places the children in rows from the top-left and fits the height to them. */
    public void Layout() {
        if (children.isEmpty()) return;
        float w = children.get(0).width + spaceX, h = children.get(0).height + spaceY;
        height = (children.size() + columns - 1) / columns * h - spaceY;
        if (maxHeight > 0) scaleX = scaleY = Math.min(1, maxHeight / height);
        for (int i = 0; i < children.size(); i++) {
            IActor child = children.get(i);
            child.align = Align.topLeft;
            child.x = i % columns * w;
            child.y = height - i / columns * h;
        }
    }
}

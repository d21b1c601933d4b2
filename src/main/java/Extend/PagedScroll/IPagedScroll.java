package Extend.PagedScroll;

import CalmeVo.GUIData.IChild.IActor;
import CalmeVo.GUIData.ITable;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Align;

import java.util.ArrayList;
import java.util.List;

/** The layout node of a PagedScroll: its children are the pages, each centred in a page as wide as the node. */
public class IPagedScroll extends ITable {
    @Override
    protected Actor NewActor() {
        return new PagedScroll();
    }

    @Override
    public void Layout() {
        for (int i = 0; i < children.size(); i++) {
            IActor page = children.get(i);
            page.align = Align.center;
            page.x = width * (i + .5f);
            page.y = height / 2;
        }
    }

    @Override
    public void updateGroup() {
        Layout();
        List<Actor> pages = new ArrayList<>();
        for (IActor page : children) {
            page.iParent = this;
            page.Refresh();
            pages.add(page.GetActor());
        }
        ((PagedScroll) GetActor()).SetPages(pages);
    }
}

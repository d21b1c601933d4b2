/*
 * Builds a page indicator: a "dot" table and a "page" scroller. InitPage clones count children
 * into both. Refresh links the scroller's index callback to the dots, so the dot at the new index
 * runs "on" and the rest run "off".
 */
package Extend.PagedScroll;

import CalmeVo.GUIData.IGroup;
import CalmeVo.GUIData.ITable;

public class IPaged2Scroll extends IGroup{
    public IPaged2Scroll(){
        AddChild("dot", new ITable());
        AddChild("page", new IPagedScroll());
    }

    /**
     * Every dot is turned off before the chosen one is turned on, and any exception is caught and
     * discarded.
     */
    private void ScrollIndex(int index){
        try{
            FindIGroup("dot").ForEach((child)->{
                child.RunAction("off");
            });
            FindIGroup("dot").GetIChild(index).RunAction("on");
        }catch (Exception e){}
    }

    public void InitPage(int count){
        FindITable("dot").CloneChild(count);
        ((IPagedScroll)FindIChild("page")).CloneChild(count);
    }

    @Override
    public void Refresh() {
        super.Refresh();
        ((PagedScroll)FindChild("page")).setOnScrollIndex((index)->{
            ScrollIndex(index);
        });
    }

}

package Extend.PagedScroll;

import CalmeVo.GDX;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;

/** A horizontal scroll pane of pages (each as wide as the pane) that comes to rest on a whole page. */
public class PagedScroll extends ScrollPane {
    private final Group content;
    private int index;
    private GDX.Runnable<Integer> onScrollIndex;
    private GDX.Runnable<Actor> onScroll;

    public PagedScroll() {
        super(new Group());
        content = (Group) getActor();
        setScrollingDisabled(false, true);
    }

    public void setOnScrollIndex(GDX.Runnable<Integer> onScrollIndex) {
        this.onScrollIndex = onScrollIndex;
    }

    public void setOnScroll(GDX.Runnable<Actor> onScroll) {
        this.onScroll = onScroll;
    }

    /** Shows these actors as the pages, side by side. */
    public void SetPages(Iterable<Actor> pages) {
        content.clearChildren();
        for (Actor page : pages) content.addActor(page);
        content.setSize(content.getChildren().size * getWidth(), getHeight());
        invalidate();
    }

    public void scrollTo(Actor page) {
        if (page == null) return;
        validate();
        setScrollX(page.getX());
    }

    public void Previous() {
        ScrollToIndex(index - 1);
    }

    public void Next() {
        ScrollToIndex(index + 1);
    }

    private void ScrollToIndex(int i) {
        if (i >= 0 && i < content.getChildren().size) scrollTo(content.getChild(i));
    }

    /** Once let go, settles on the nearest page and tells of a page change. */
    @Override
    public void act(float delta) {
        super.act(delta);
        int count = content.getChildren().size;
        if (count == 0 || getWidth() <= 0 || isPanning() || isFlinging()) return;
        int i = MathUtils.clamp(Math.round(getScrollX() / getWidth()), 0, count - 1);
        setScrollX(i * getWidth());
        if (i == index) return;
        index = i;
        if (onScrollIndex != null) onScrollIndex.Run(i);
        if (onScroll != null) onScroll.Run(content.getChild(i));
    }
}

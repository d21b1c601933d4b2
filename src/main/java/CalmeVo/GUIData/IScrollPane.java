package CalmeVo.GUIData;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;

/** A vertical scroll pane: its first child is the scrolled content. */
public class IScrollPane extends IGroup {
    @Override
    protected Actor NewActor() {
        ScrollPane pane = new ScrollPane(null);
        pane.setScrollingDisabled(true, false);
        return pane;
    }

    @Override
    public void updateGroup() {
        children.get(0).iParent = this;
        ((ScrollPane) GetActor()).setActor(children.get(0).GetActor());
    }

    /** Scrolls so that the actor (inside the content) is in the middle. */
    public void ScrollTo(Actor actor) {
        if (actor == null) return;
        ScrollPane pane = (ScrollPane) GetActor();
        pane.validate();
        Vector2 pos = actor.localToAscendantCoordinates(pane.getActor(), new Vector2());
        pane.scrollTo(pos.x, pos.y, actor.getWidth(), actor.getHeight(), true, true);
    }
}

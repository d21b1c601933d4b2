/*
 * Keeps an ordered list of child nodes and mirrors it into a scene2d Group actor. Refresh,
 * language, action and colour calls go from the group down to each child. Name lookups check the
 * direct children first and then search nested groups. AddChild only changes the list, so a
 * child's actor reaches the Group only through updateGroup, SetActor or AddChildAndConnect.
 */
package CalmeVo.GUIData;

import CalmeVo.GDX;
import CalmeVo.GUIData.IChild.IActor;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;

import java.util.ArrayList;
import java.util.List;

/** A node with named children (in drawing order); its actor is a Group. */
public class IGroup extends IActor {
    /**
     * Names may repeat: FindIActor returns the first match, and GetIChild indexes this same order.
     */
    public ArrayList<IActor> children = new ArrayList<>();

    @Override
    protected Actor NewActor() {
        return new Group() {
            @Override
            public void act(float delta) {
                // libGDX's own act runs first, so the actor's queued actions advance before the
                // node's Act hook.
                super.act(delta);
                Act(delta);
            }

            @Override
            public void draw(Batch batch, float parentAlpha) {
                // Draw gets the default drawing as a callback, so the node can draw around it or
                // skip it.
                Draw(batch, parentAlpha, () -> super.draw(batch, parentAlpha));
            }
        };
    }

    @Override
    public void SetActor(Actor actor) {
        super.SetActor(actor);
        // The children's actors are added again so that a replaced actor still holds them; libGDX
        // addActor first detaches an actor from any earlier parent.
        updateGroup();
    }

    /** Puts the children's actors into this group's actor, in the children's order. */
    public void updateGroup() {
        Group group = (Group) GetActor();
        for (IActor child : children) {
            // The parent link is set here as well, because the list may be filled directly rather
            // than through AddChild.
            child.iParent = this;
            group.addActor(child.GetActor());
        }
    }

    @Override
    public void Refresh() {
        super.Refresh();
        for (IActor child : children) child.Refresh();
    }

    @Override
    public void RefreshLanguage() {
        for (IActor child : children) child.RefreshLanguage();
    }

    @Override
    public void RunAction(String name) {
        super.RunAction(name);
        // A copy is iterated so that an action adding or removing children cannot break the loop
        // with a ConcurrentModificationException.
        for (IActor child : new ArrayList<>(children)) child.RunAction(name);
    }

    /** Colours the group and everything in it. */
    @Override
    public void SetColor(Color color) {
        super.SetColor(color);
        for (IActor child : children) child.SetColor(color);
    }

    public void AddChild(String name, IActor child) {
        child.name = name;
        child.iParent = this;
        children.add(child);
    }

    /** Adds the child and puts its actor into this group's actor. */
    public void AddChildAndConnect(String name, IActor child) {
        AddChild(name, child);
        ((Group) GetActor()).addActor(child.GetActor());
    }

    /** Removes every child, and their actors. */
    public void ClearData() {
        // Children whose actor field is still null are skipped.
        for (IActor child : children) if (child.actor != null) child.actor.remove();
        children.clear();
    }

    public List<String> GetChildName() {
        List<String> names = new ArrayList<>();
        for (IActor child : children) names.add(child.name);
        return names;
    }

    public IActor GetIChild(int index) {
        return children.get(index);
    }

    public void ForEach(GDX.Runnable<IActor> run) {
        // A copy is iterated, so the callback may change the children.
        for (IActor child : new ArrayList<>(children)) run.Run(child);
    }

    /** The node of that name among the children, else deeper (nearer levels first). */
    public <T extends IActor> T FindIActor(String name) {
        // Direct children are checked first: a child named "ok" wins over an "ok" grandchild, even
        // one inside an earlier sibling group. The cast is unchecked, so a typed finder such as
        // FindIGroup throws ClassCastException when the name matches a node of another type.
        for (IActor child : children) if (child.name.equals(name)) return (T) child;
        for (IActor child : children)
            if (child instanceof IGroup) {
                IActor found = ((IGroup) child).FindIActor(name);
                if (found != null) return (T) found;
            }
        return null;
    }

    public IActor FindIChild(String name) {
        return FindIActor(name);
    }

    public IGroup FindIGroup(String name) {
        return FindIActor(name);
    }

    public ILabel FindILabel(String name) {
        return FindIActor(name);
    }

    public IImage FindIImage(String name) {
        return FindIActor(name);
    }

    public ITable FindITable(String name) {
        return FindIActor(name);
    }

    /** The actor of the node of that name, else null. */
    public Actor FindChild(String name) {
        // This returns null when no node has the name.
        IActor node = FindIActor(name);
        return node == null ? null : node.GetActor();
    }

    public Actor FindActor(String name) {
        return FindChild(name);
    }
}

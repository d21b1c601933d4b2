package CalmeVo.GUIData.IChild;

import CalmeVo.GAudio;
import CalmeVo.GDX;
import CalmeVo.GUIData.GUIData;
import CalmeVo.GUIData.IAction.IAction;
import CalmeVo.GUIData.IAction.IClone;
import CalmeVo.GUIData.IAction.IParallel;
import CalmeVo.GUIData.IGroup;
import CalmeVo.Scene;
import CalmeVo.Translate;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** A layout node: the data read from a layout, and the scene2d actor built from it (linked both ways). */
public class IActor {
    public String name = "";
    public float x, y, width, height, rotation, scaleX = 1, scaleY = 1;
    public int align = Align.center;
    public String color = "FFFFFFFF";
    public boolean visible = true, touchable = true;
    public IParallel acList = new IParallel();
    public HashMap<String, Component> components = new HashMap<>();
    public HashMap<String, Float> params = new HashMap<>();
    public transient Actor actor;
    public transient IGroup iParent;
    private transient Map<String, GDX.Runnable<IActor>> runnables = new HashMap<>();

    /** The node of an actor that a node built, else null. */
    public static IActor GetIActor(Actor actor) {
        return actor.getUserObject() instanceof IActor ? (IActor) actor.getUserObject() : null;
    }

    /** Links the actor's node to it again and re-applies the node's data. */
    public static void bindActor(Actor actor) {
        IActor node = GetIActor(actor);
        if (node != null) node.SetActor(actor);
    }

    /** Re-applies the data of every node in the list. */
    public static void applyList(List list) {
        for (Object o : list) applyObject(o);
    }

    /** Re-applies the data of every node among the map's values. */
    public static void applyMap(Map map) {
        for (Object o : map.values()) applyObject(o);
    }

    /** Re-applies a node's data; other values are left alone. */
    public static void applyObject(Object o) {
        if (o instanceof IActor) ((IActor) o).Refresh();
    }

    /** Runs the action of that name on every screen that is shown. */
    public static void applyString(String action) {
        for (Actor a : Scene.GetUI().getChildren()) {
            IActor node = GetIActor(a);
            if (node != null) node.RunAction(action);
        }
    }

    /** Takes layouts from a map of name to layout text. */
    public static void loadMap(Map map) {
        map.forEach((name, text) -> GUIData.putData((String) name, (String) text));
    }

    /** Keeps the texts of the map's nodes in the current language: key = change-callback key. */
    public static void watchMap(Map map) {
        map.forEach((key, node) -> Translate.i.AddChangeCallback((String) key, ((IActor) node)::RefreshLanguage));
    }

    /** The actor built from this node (built on first use). */
    public Actor GetActor() {
        if (actor == null) SetActor(NewActor());
        return actor;
    }

    /** The actor of the ancestor of that name; "" = the root of this node's tree. */
    public <T extends Actor> T GetActor(String name) {
        IActor node = this;
        while (!node.name.equals(name) && node.iParent != null) node = node.iParent;
        return (T) node.GetActor();
    }

    protected Actor NewActor() {
        return new Actor();
    }

    /** Makes the actor this node's actor and applies the node's data to it. */
    public void SetActor(Actor actor) {
        if (this.actor != null && this.actor != actor) this.actor.remove();
        this.actor = actor;
        actor.setUserObject(this);
        IAction.applyTo(this);
        Refresh();
    }

    /** Applies the node's data to its actor. */
    public void Refresh() {
        Actor a = GetActor();
        a.setSize(width, height);
        a.setOrigin(Align.center);
        a.setPosition(x, y, align);
        a.setRotation(rotation);
        a.setScale(scaleX, scaleY);
        a.setColor(Color.valueOf(color));
        a.setVisible(visible);
        a.setTouchable(touchable ? Touchable.enabled : Touchable.disabled);
        for (Component c : components.values()) {
            c.iActor = this;
            c.Refresh();
        }
    }

    /** Drops running actions and applies the node's data again. */
    public void resetActor() {
        GetActor().clearActions();
        Refresh();
    }

    /** Runs the components' Update with this frame's time. */
    public void tick() {
        Act(Gdx.graphics.getDeltaTime());
    }

    /** Makes sure the actor is built. */
    public void visitActor() {
        GetActor();
    }

    public void RefreshLanguage() {
    }

    /** Runs each frame from the actor's act. */
    protected void Act(float delta) {
        for (Component c : components.values()) c.Update(delta);
    }

    /** The actor's drawing, wrapped by the components' Draw. */
    protected void Draw(Batch batch, float alpha, Runnable superDraw) {
        Runnable run = superDraw;
        for (Component c : components.values()) {
            Runnable inner = run;
            run = () -> c.Draw(batch, alpha, inner);
        }
        run.run();
    }

    public IActor Clone() {
        return IClone.Clone(this);
    }

    public String GetName() {
        return name;
    }

    public IGroup GetIParent() {
        return iParent;
    }

    public void AddClick(Runnable runnable) {
        GetActor().addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                runnable.run();
            }
        });
    }

    public void Delay(Runnable runnable, float delay) {
        GetActor().addAction(Actions.delay(delay, Actions.run(runnable)));
    }

    /** Runs this node's action of that name (a group then runs it on its children). */
    public void RunAction(String name) {
        IAction ac = acList.Get(name);
        if (ac != null) ac.Run(this);
    }

    public void AddComponent(String name, Component component) {
        component.iActor = this;
        components.put(name, component);
    }

    public Component GetComponent(String name) {
        return components.get(name);
    }

    public void SetParam(String key, float value) {
        params.put(key, value);
    }

    public float GetParam(String key, float value) {
        return params.getOrDefault(key, value);
    }

    public Map<String, Float> GetParamMap() {
        return params;
    }

    public <T extends IActor> void SetRunnable(String key, GDX.Runnable<T> runnable) {
        runnables.put(key, (GDX.Runnable<IActor>) runnable);
    }

    public GDX.Runnable<IActor> GetRunnable(String key) {
        return runnables.get(key);
    }

    public void SetColor(Color color) {
        this.color = color.toString();
        GetActor().setColor(color);
    }

    /** The actor's point at the align, in its parent. */
    public Vector2 GetPos(int align) {
        return new Vector2(GetActor().getX(align), GetActor().getY(align));
    }

    public void SetPos(Vector2 pos, int align) {
        GetActor().setPosition(pos.x, pos.y, align);
        x = GetActor().getX(this.align);
        y = GetActor().getY(this.align);
    }

    public Vector2 GetStagePos(int align) {
        return Scene.GetPosition(GetActor(), align);
    }

    public void PlaySound(String name, boolean loop) {
        GAudio.i.PlaySound(name, loop);
    }
}

package CalmeVo.Screens;

import CalmeVo.GDX;
import CalmeVo.GUIData.GUIData;
import CalmeVo.GUIData.IChild.IActor;
import CalmeVo.GUIData.IGroup;
import CalmeVo.GUIData.ILabel;
import CalmeVo.GUIData.ITable;
import CalmeVo.Scene;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.Align;

/** A screen built at once from the layout of its name, centred on the scene; Show puts it on top. */
public class Screen {
    public Runnable showDone, hideDone;
    protected final IGroup iGroup;

    public Screen(String name) {
        iGroup = (IGroup) GUIData.i.Get(name).Clone();
        iGroup.SetPos(new Vector2(Scene.width / 2, Scene.height / 2), Align.center);
    }

    /** Puts the screen on top of the others and runs its "show" action; showDone runs on the next frame. */
    public void Show() {
        Scene.GetUI().addActor(iGroup.GetActor());
        RunAction("show");
        Run(() -> {
            if (showDone != null) showDone.run();
        }, 0);
    }

    /** Takes the screen off; hideDone runs on the next frame (so it may be set just after Hide). */
    public void Hide() {
        iGroup.GetActor().remove();
        GDX.PostRunnable(() -> {
            if (hideDone != null) hideDone.run();
        });
    }

    /** Whether this screen is the top one. */
    public boolean IsLatest() {
        return Scene.GetUI().getChildren().size > 0 && Scene.GetUI().getChildren().peek() == iGroup.GetActor();
    }

    /** What a screen is told when something it asked for is done: it runs the action of that name. */
    public void onResult(Object value) {
        RunAction(String.valueOf(value));
    }

    public void Run(Runnable runnable, float delay) {
        iGroup.Delay(runnable, delay);
    }

    /** A tap on the node of that name (at any depth) runs the runnable. */
    public void AddClick(String name, Runnable runnable) {
        FindIActor(name).AddClick(runnable);
    }

    public void RunAction(String name) {
        iGroup.RunAction(name);
    }

    public void setTouchable(Touchable touchable) {
        iGroup.GetActor().setTouchable(touchable);
    }

    public IGroup GetIGroup() {
        return iGroup;
    }

    public IActor FindIActor(String name) {
        return iGroup.FindIActor(name);
    }

    public IGroup FindIGroup(String name) {
        return iGroup.FindIGroup(name);
    }

    public ILabel FindILabel(String name) {
        return iGroup.FindILabel(name);
    }

    public ITable FindITable(String name) {
        return iGroup.FindITable(name);
    }

    public Actor FindActor(String name) {
        return iGroup.FindActor(name);
    }
}

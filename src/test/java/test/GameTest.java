package test;

import CalmeVo.GDX;
import CalmeVo.GUIData.IChild.IActor;
import CalmeVo.GUIData.IGroup;
import CalmeVo.Scene;
import app.ads2.GameApp;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.ParallelAction;
import com.badlogic.gdx.scenes.scene2d.actions.RepeatAction;
import com.badlogic.gdx.scenes.scene2d.actions.TemporalAction;
import org.junit.Before;

import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;

/** Base of the game tests: a fresh GameApp (fresh preferences), created and rendered frame by frame up to the menu. */
public abstract class GameTest extends GdxTest {
    public GameApp game;

    @Before
    public void startGame() {
        Gdx.files.local(GameApp.dataFile).delete();
        Preferences prefs = Gdx.app.getPreferences(GDX.prefName);
        prefs.clear();
        prefs.flush();
        GDX.ReloadPrefs();
        // Today's daily gift counts as taken, so the menu stays on top.
        GDX.SetPrefLong("daily_past", System.currentTimeMillis());
        game = new GameApp();
        game.create();
        until(() -> top() != null && "Menu".equals(top().name), 30);
    }

    /** One frame as libGDX runs it: posted runnables, then render. */
    public void frame() {
        app.executeRunnables();
        game.render();
    }

    /** Renders frames until the condition holds; fails after that many seconds. */
    public void until(BooleanSupplier done, float seconds) {
        for (int i = 0; !done.getAsBoolean(); i++) {
            assertTrue("timed out", i < seconds * 60);
            frame();
        }
    }

    /** Renders frames until no actor runs an action but clocks (at most 20 s). */
    public void settle() {
        for (int i = 0; i < 1200 && busy(Scene.GetStage().getRoot()); i++) frame();
        frame();
    }

    private static boolean busy(Actor a) {
        for (Action ac : a.getActions()) if (!clock(ac)) return true;
        if (a instanceof Group) for (Actor c : ((Group) a).getChildren()) if (busy(c)) return true;
        return false;
    }

    /** A forever action, or one holding a count of a minute or more (a countdown clock). */
    private static boolean clock(Action ac) {
        if (ac instanceof RepeatAction) return ((RepeatAction) ac).getCount() == RepeatAction.FOREVER;
        if (ac instanceof TemporalAction) return ((TemporalAction) ac).getDuration() >= 60;
        if (ac instanceof ParallelAction) for (Action c : ((ParallelAction) ac).getActions()) if (clock(c)) return true;
        return false;
    }

    /** The node of the top screen (null when none is shown). */
    public static IGroup top() {
        Group ui = Scene.GetUI();
        return ui.hasChildren() ? (IGroup) IActor.GetIActor(ui.getChildren().peek()) : null;
    }

    /** Taps the top screen's control of that name, then lets the actions end. */
    public void tap(String name) {
        Actor a = top().FindActor(name);
        assertTrue("no " + name + " on " + top().name, a != null);
        touch(a);
    }

    /** Taps the actor, then lets the actions end. */
    public void touch(Actor a) {
        tap(a);
        settle();
    }
}

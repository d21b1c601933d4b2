/*
 * Sets up one headless libGDX application per JVM with a mocked GL and a fixed 1080x1920 screen at
 * 60 fps. act() steps a stage in 1/60 s steps, and tap() fires touch events straight at an actor.
 * Tests therefore drive frames, asset loading and posted runnables themselves.
 */
package test;

import CalmeVo.Assets;
import CalmeVo.Scene;
import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.backends.headless.mock.graphics.MockGraphics;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.math.Vector2;
import org.junit.BeforeClass;
import org.mockito.Mockito;

import java.nio.IntBuffer;

/** Base of the headless tests: one libGDX HeadlessApplication per JVM, with a Mockito GL20 stand-in. */
public abstract class GdxTest {
    /**
     * This field is shared by every test class, so the set-up runs once.
     */
    public static HeadlessApplication app;
    private static int ids;

    @BeforeClass
    public static void initGdx() {
        // Each subclass's @BeforeClass calls this method; later calls keep the first application.
        if (app != null) return;
        HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
        // A negative rate stops the headless loop from rendering, which leaves each frame to the
        // tests.
        config.updatesPerSecond = -1;
        app = new HeadlessApplication(new ApplicationAdapter() {}, config);
        GL20 gl = Mockito.mock(GL20.class, inv -> {
            String name = inv.getMethod().getName();
            Class<?> type = inv.getMethod().getReturnType();
            if (type == int.class && (name.startsWith("glCreate") || name.startsWith("glGen"))) return ++ids;
            if (name.equals("glGetShaderiv") || name.equals("glGetProgramiv")) {
                int pname = inv.getArgument(1);
                ((IntBuffer) inv.getArgument(2)).put(0, pname == GL20.GL_COMPILE_STATUS || pname == GL20.GL_LINK_STATUS ? 1 : 0);
                return null;
            }
            if (type == String.class) return "";
            return Mockito.RETURNS_DEFAULTS.answer(inv);
        });
        // Both fields are set, because libGDX code reads either one.
        Gdx.gl = Gdx.gl20 = gl;
        // A fixed delta and size make timing and layout the same on every run.
        Gdx.graphics = new MockGraphics() {
            @Override public float getDeltaTime() { return 1 / 60f; }
            @Override public int getWidth() { return 1080; }
            @Override public int getHeight() { return 1920; }
            @Override public int getBackBufferWidth() { return 1080; }
            @Override public int getBackBufferHeight() { return 1920; }
        };
    }

    /** Steps the scene's stage for the given time. */
    public static void act(float seconds) { act(Scene.GetStage(), seconds); }

    /** Steps the stage (may be null) for the given time in 1/60 s steps, running posted runnables and
     * advancing asset loading (Assets.Update) at each step. */
    public static void act(Stage stage, float seconds) {
        // act(0) runs no steps, but it still drains the runnables below.
        for (float t = 0; t < seconds; t += 1 / 60f) {
            app.executeRunnables();
            // Assets.i is null until loading has begun.
            if (Assets.i != null) Assets.i.Update();
            if (stage != null) stage.act(1 / 60f);
        }
        // This final drain catches runnables posted during the last step.
        app.executeRunnables();
    }

    /** Taps the actor at its centre: touchDown then touchUp. */
    public static void tap(Actor actor) {
        Vector2 p = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
        // Events go straight to the actor through fire(), so no hit test runs and an overlapping
        // actor cannot take them.
        for (InputEvent.Type type : new InputEvent.Type[]{InputEvent.Type.touchDown, InputEvent.Type.touchUp}) {
            InputEvent e = new InputEvent();
            e.setType(type);
            e.setStage(actor.getStage());
            e.setStageX(p.x);
            e.setStageY(p.y);
            e.setPointer(0);
            e.setButton(0);
            actor.fire(e);
        }
    }
}

package CalmeVo;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.viewport.FitViewport;

/** The stage (a fixed-size scene fitted to the window) and the group the screens go on. */
public class Scene {
    public static float width, height;
    private static Stage stage;
    private static Group ui;

    public Scene(int width, int height, PolygonSpriteBatch batch) {
        Scene.width = width;
        Scene.height = height;
        stage = new Stage(new FitViewport(width, height), batch);
        stage.getViewport().update(Gdx.graphics.getWidth(), Gdx.graphics.getHeight(), true);
        ui = new Group();
        ui.setSize(width, height);
        stage.addActor(ui);
        Gdx.input.setInputProcessor(stage);
    }

    public static Stage GetStage() { return stage; }

    public static Group GetUI() { return ui; }

    /** The actor's bottom-left corner in stage coordinates. */
    public static Vector2 GetPosition(Actor actor) { return GetPosition(actor, Align.bottomLeft); }

    /** The actor's point at the align in stage coordinates. */
    public static Vector2 GetPosition(Actor actor, int align) {
        float x = Align.isLeft(align) ? 0 : Align.isRight(align) ? actor.getWidth() : actor.getWidth() / 2;
        float y = Align.isBottom(align) ? 0 : Align.isTop(align) ? actor.getHeight() : actor.getHeight() / 2;
        return actor.localToStageCoordinates(new Vector2(x, y));
    }

    /** A rotation on the stage as a rotation in the actor's parent. */
    public static float StageToLocalRotation(float rotation, Actor actor) {
        for (Group g = actor.getParent(); g != null; g = g.getParent()) rotation -= g.getRotation();
        return rotation;
    }

    /** Moves the actor into the group where it stands on the stage now. */
    public static void AddActorKeepPosition(Actor actor, Group group) {
        Vector2 pos = new Vector2(actor.getX(), actor.getY());
        if (actor.getParent() != null) actor.getParent().localToStageCoordinates(pos);
        group.stageToLocalCoordinates(pos);
        group.addActor(actor);
        actor.setPosition(pos.x, pos.y);
    }

    /** Moves the actor into the group keeping its place, rotation and scale on the stage. */
    public static void AddActorKeepTransform(Actor actor, Group group) {
        float rotation = actor.getRotation(), scaleX = actor.getScaleX(), scaleY = actor.getScaleY();
        for (Group g = actor.getParent(); g != null; g = g.getParent()) {
            rotation += g.getRotation();
            scaleX *= g.getScaleX();
            scaleY *= g.getScaleY();
        }
        for (Group g = group; g != null; g = g.getParent()) {
            rotation -= g.getRotation();
            scaleX /= g.getScaleX();
            scaleY /= g.getScaleY();
        }
        AddActorKeepPosition(actor, group);
        actor.setRotation(rotation);
        actor.setScale(scaleX, scaleY);
    }
}

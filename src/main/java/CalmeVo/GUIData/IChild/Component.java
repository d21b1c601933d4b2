package CalmeVo.GUIData.IChild;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.GdxRuntimeException;

/** A named part of a node: updated each frame, wraps the node's drawing, refreshed with the node. */
public class Component {
    transient IActor iActor;

    /** Fails with the shader's log when it did not compile. */
    public static void wrapShader(ShaderProgram shader) {
        if (!shader.isCompiled()) throw new GdxRuntimeException(shader.getLog());
    }

    public void Update(float delta) {
    }

    public void Draw(Batch batch, float parentAlpha, Runnable superDraw) {
        superDraw.run();
    }

    public void Refresh() {
    }

    public Actor GetActor() {
        return iActor.GetActor();
    }

    public IActor GetIActor() {
        return iActor;
    }
}

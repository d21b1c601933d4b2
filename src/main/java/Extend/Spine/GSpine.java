/*
 * Wraps a Spine skeleton and its animation state in a scene2d actor. act advances the state on
 * track 0 and poses the skeleton. draw copies the actor's position, scale and tint onto the
 * skeleton, then renders it. The pose is set in act and the placement in draw, so a frame shows
 * the current pose only when act has run before draw.
 */
package Extend.Spine;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.AnimationStateData;
import com.esotericsoftware.spine.Skeleton;
import com.esotericsoftware.spine.SkeletonData;
import com.esotericsoftware.spine.SkeletonRenderer;

/** An actor that draws a Spine skeleton (its root at the actor's position) and plays its animations. */
public class GSpine extends Actor {
    /**
     * One renderer serves every instance, since each draw call passes in its own skeleton.
     */
    private static final SkeletonRenderer renderer = new SkeletonRenderer();
    public final Skeleton skeleton;
    public final AnimationState state;

    public GSpine(SkeletonData data) {
        skeleton = new Skeleton(data);
        state = new AnimationState(new AnimationStateData(data));
    }

    public void SetAnimation(String name, boolean loop) {
        state.setAnimation(0, name, loop);
    }

    /** Plays the animation once, then `then` looped. */
    public void SetAnimation(String name, String then) {
        state.setAnimation(0, name, false);
        state.addAnimation(0, then, true, 0);
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        state.update(delta);
        state.apply(skeleton);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        skeleton.setPosition(getX(), getY());
        skeleton.setScale(getScaleX(), getScaleY());
        // Copies the actor's colour first and then scales its alpha, so a parent at alpha 0.5
        // halves the skeleton's alpha.
        skeleton.getColor().set(getColor()).a *= parentAlpha;
        skeleton.updateWorldTransform();
        renderer.draw(batch, skeleton);
    }
}

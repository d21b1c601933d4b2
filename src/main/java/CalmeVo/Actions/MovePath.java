package CalmeVo.Actions;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.actions.TemporalAction;

/** Moves an actor along a curve (a quadratic Bezier), tilting it with the curve. */
public class MovePath extends TemporalAction {
    private final Vector2 from = new Vector2(), control = new Vector2(), to = new Vector2(), point = new Vector2();
    private int align;

    /** An arc from one point to another (the actor's point at the align, in its parent); curve = how far
     * the middle bends sideways, as a part of the distance (negative: the other side). */
    public static MovePath Arc(Vector2 from, Vector2 to, float curve, int align, float duration) {
        MovePath action = new MovePath();
        action.from.set(from);
        action.to.set(to);
        action.control.set(from).add(to).scl(0.5f).add((from.y - to.y) * curve, (to.x - from.x) * curve);
        action.align = align;
        action.setDuration(duration);
        return action;
    }

    @Override
    protected void update(float t) {
        float u = 1 - t;
        point.set(from).scl(u * u).mulAdd(control, 2 * u * t).mulAdd(to, t * t);
        target.setPosition(point.x, point.y, align);
        Vector2 tangent = new Vector2(control).sub(from).scl(u).mulAdd(new Vector2(to).sub(control), t);
        target.setRotation((tangent.angleDeg() - new Vector2(to).sub(from).angleDeg() + 540) % 360 - 180);
    }
}

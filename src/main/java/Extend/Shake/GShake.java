package Extend.Shake;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.actions.TemporalAction;

/** Shakes its actor randomly within the offsets for a duration, then puts it back where it was. */
public class GShake extends TemporalAction {
    private float offsetX, offsetY, x, y;

    public static GShake Get(float offsetX, float offsetY, float duration) {
        GShake shake = new GShake();
        shake.offsetX = offsetX;
        shake.offsetY = offsetY;
        shake.setDuration(duration);
        return shake;
    }

    @Override
    protected void begin() {
        x = target.getX();
        y = target.getY();
    }

    @Override
    protected void update(float percent) {
        target.setPosition(x + MathUtils.random(-offsetX, offsetX), y + MathUtils.random(-offsetY, offsetY));
    }

    @Override
    protected void end() { target.setPosition(x, y); }
}

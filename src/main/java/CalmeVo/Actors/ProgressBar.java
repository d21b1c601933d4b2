/*
 * Draws a bar in two layers: the background over the whole actor, then the fill cut to the value's
 * share of its width.
 */
package CalmeVo.Actors;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;

/** A bar that shows a value of 0..1: its background, and its fill cut at the value from the left. */
public class ProgressBar extends Actor {
    /**
     * part is reused by every draw as the cut copy of fill, so no region is made per frame.
     */
    private final TextureRegion bg, fill, part = new TextureRegion();
    private float value;

    public ProgressBar(TextureRegion bg, TextureRegion fill) {
        this.bg = bg;
        this.fill = fill;
    }

    public void SetValue(float value) {
        this.value = MathUtils.clamp(value, 0, 1);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        Color c = getColor();
        batch.setColor(c.r, c.g, c.b, c.a * parentAlpha);
        if (bg != null) batch.draw(bg, getX(), getY(), getWidth(), getHeight());
        if (fill != null && value > 0) {
            part.setRegion(fill);
            // A value of 0.25 on a 200-pixel fill keeps 50 source pixels, drawn over a quarter of
            // the actor's width.
            part.setRegionWidth(Math.round(fill.getRegionWidth() * value));
            batch.draw(part, getX(), getY(), getWidth() * value, getHeight());
        }
    }
}

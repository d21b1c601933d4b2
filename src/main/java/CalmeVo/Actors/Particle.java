package CalmeVo.Actors;

import CalmeVo.Assets;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEmitter;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Array;

/** An actor that plays a copy of a loaded particle effect at its position. */
public class Particle extends Actor {
    public final ParticleEffect effect;
    private boolean removeWhenDone;

    public Particle(String name, Vector2 pos, Group parent) {
        effect = new ParticleEffect(Assets.GetParticle(name));
        setPosition(pos.x, pos.y);
        if (parent != null) parent.addActor(this);
    }

    public Particle Start() {
        return Start(false);
    }

    /** Starts again from the beginning; with removeWhenDone the actor leaves its parent when the effect ends. */
    public Particle Start(boolean removeWhenDone) {
        this.removeWhenDone = removeWhenDone;
        effect.reset();
        return this;
    }

    /** Lets the particles in flight finish and emits no new ones. */
    public void Stop() {
        effect.allowCompletion();
    }

    public void Reset() {
        effect.reset();
    }

    public void SetSprite(int emitter, TextureRegion region) {
        effect.getEmitters().get(emitter).setSprites(Array.with(new Sprite(region)));
    }

    /** The emitter's particle size: width and height, each between a low and a high value. */
    public void SetSize(int emitter, float width, float widthHigh, float height, float heightHigh) {
        ParticleEmitter e = effect.getEmitters().get(emitter);
        e.getXScale().setHigh(width, widthHigh);
        e.getYScale().setHigh(height, heightHigh);
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        effect.update(delta);
        if (removeWhenDone && effect.isComplete()) remove();
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        effect.setPosition(getX(), getY());
        effect.draw(batch);
    }
}

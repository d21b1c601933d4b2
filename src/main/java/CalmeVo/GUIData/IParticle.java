package CalmeVo.GUIData;

import CalmeVo.Actors.Particle;
import CalmeVo.GUIData.IChild.IActor;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;

/** A particle effect by name, started by an IParAction. */
public class IParticle extends IActor {
    public String particle = "";

    @Override
    protected Actor NewActor() {
        return new Particle(particle, new Vector2(), null);
    }
}

package Extend.Util;

import CalmeVo.Actors.Particle;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Reuses particle actors: of each effect at most `count` exist; a finished one (no parent) is handed out
 * again, and when all are busy the oldest is taken over. */
public class Pools {
    private static final Map<String, List<Particle>> particles = new HashMap<>();

    public static Particle GetParticle(String name, int count, float x, float y, Group parent) {
        List<Particle> list = particles.computeIfAbsent(name, k -> new ArrayList<>());
        Particle particle = null;
        for (Particle p : list) if (p.getParent() == null) particle = p;
        if (particle == null && list.size() < count) {
            particle = new Particle(name, new Vector2(x, y), parent);
            list.add(particle);
            return particle;
        }
        if (particle == null) particle = list.get(0);
        list.remove(particle);
        list.add(particle);
        parent.addActor(particle);
        particle.setPosition(x, y);
        return particle;
    }
}

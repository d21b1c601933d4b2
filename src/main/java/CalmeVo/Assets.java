/*
 * Finds the game's assets by name and loads them package by package through an AssetManager.
 * SetData indexes every node of the package list by name. LoadPackages queues each node's file and
 * parks a callback. Update, run once a frame, advances the queue and fires the parked callbacks
 * when it is empty. The getters turn a name into its node's path and return the asset only once it
 * is loaded, else null.
 */
package CalmeVo;

import CalmeVo.AssetLoading.AssetNode;
import CalmeVo.AssetLoading.GameData;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.TextureLoader;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Array;
import com.esotericsoftware.spine.SkeletonData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The game's assets by name, loaded package by package through libGDX's AssetManager. */
public class Assets {
    /**
     * Set by the constructor; every static method goes through it, so an Assets must be built
     * first.
     */
    public static Assets i;
    public AssetManager manager = new AssetManager();
    private GameData data;
    /**
     * Keyed by file name without extension across all packages; when two packages share a name,
     * the node put last wins.
     */
    private final Map<String, AssetNode> nodes = new HashMap<>();
    /**
     * Caches the regions already found, atlas regions included.
     */
    private final Map<String, TextureRegion> regions = new HashMap<>();
    private final List<Runnable> waiting = new ArrayList<>();
    private BitmapFont font;

    public Assets() { i = this; }

    public void SetData(GameData data) {
        this.data = data;
        for (Array<AssetNode> list : data.packages.values())
            for (AssetNode node : list) nodes.put(node.name, node);
    }

    /** Queues the packages' files and calls done once all queued files are loaded (see Update). */
    public static void LoadPackages(Runnable done, String... names) {
        for (String name : names)
            for (AssetNode node : i.data.packages.get(name)) i.Load(node);
        // The callback runs only after every file queued so far has loaded, not just this call's
        // packages.
        i.waiting.add(done);
    }

    public void Load(AssetNode node) {
        switch (node.kind) {
            case Texture:
                // Each texture gets linear filtering both when shrunk and when enlarged.
                TextureLoader.TextureParameter linear = new TextureLoader.TextureParameter();
                linear.minFilter = linear.magFilter = Texture.TextureFilter.Linear;
                manager.load(node.url, Texture.class, linear);
                break;
            case Atlas: manager.load(node.url, TextureAtlas.class); break;
            case Sound: manager.load(node.url, Sound.class); break;
            case Music: manager.load(node.url, Music.class); break;
            case Particle: manager.load(node.url, ParticleEffect.class); break;
            case Font: manager.load(node.url, BitmapFont.class); break;
            // Shader, Data and Spine nodes are not queued here; they are only known by name.
            default: break;
        }
    }

    /** Advances loading; once everything queued is loaded, calls the waiting callbacks. */
    public void Update() {
        // manager.update() returns true only once the whole queue is loaded. The callbacks are
        // copied and the list cleared before they run, so a callback that calls LoadPackages parks
        // its own callback for a later Update.
        if (!manager.update() || waiting.isEmpty()) return;
        List<Runnable> done = new ArrayList<>(waiting);
        waiting.clear();
        for (Runnable run : done) run.run();
    }

    public static AssetNode GetNode(String name) { return i.nodes.get(name); }

    private static <T> T Get(String name, Class<T> type) {
        AssetNode node = GetNode(name);
        // Null both for an unknown name and for a known asset that is not yet loaded.
        return node != null && i.manager.isLoaded(node.url, type) ? i.manager.get(node.url, type) : null;
    }

    /** A standalone texture or an atlas region of that name; null if none is loaded. */
    public static TextureRegion GetTexture(String name) {
        TextureRegion region = i.regions.get(name);
        if (region != null) return region;
        Texture texture = Get(name, Texture.class);
        // A standalone texture wins over an atlas region of the same name; otherwise the first
        // atlas found that has the region gives it.
        if (texture != null) region = new TextureRegion(texture);
        else for (TextureAtlas atlas : i.manager.getAll(TextureAtlas.class, new Array<>()))
            if ((region = atlas.findRegion(name)) != null) break;
        // Only found regions are cached, so a name that fails before loading can still succeed
        // later.
        if (region != null) i.regions.put(name, region);
        return region;
    }

    public static Music GetMusic(String name) { return Get(name, Music.class); }

    public static Sound GetSound(String name) { return Get(name, Sound.class); }

    public static ParticleEffect GetParticle(String name) { return Get(name, ParticleEffect.class); }

    public static SkeletonData GetSkeleton(String name) { return Get(name, SkeletonData.class); }

    /** The font of that name, else libGDX's built-in font. */
    public static BitmapFont GetFont(String name) {
        BitmapFont font = Get(name, BitmapFont.class);
        if (font != null) return font;
        // Made on first need and shared by every name that has no loaded font.
        if (i.font == null) i.font = new BitmapFont();
        return i.font;
    }
}

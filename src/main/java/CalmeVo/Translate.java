package CalmeVo;

import CalmeVo.GUIData.IChild.IActor;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.JsonValue;

import java.util.LinkedHashMap;
import java.util.Map;

/** The texts of each language code (text asset "translate", read again at each change of code); a change of code runs the callbacks and refreshes the texts of the screens shown. */
public class Translate {
    public static Translate i = new Translate();
    public String code;
    private JsonValue texts;
    private final Map<String, Runnable> callbacks = new LinkedHashMap<>();

    public static Translate Init() { return i; }

    /** The text of the key in the current language, else the key itself. */
    public String Get(String key) {
        if (texts == null && Assets.GetNode("translate") != null) texts = Json.DataToJson(GDX.GetStringFromName("translate"));
        JsonValue language = texts == null || code == null ? null : texts.get(code);
        return language == null ? key : language.getString(key, key);
    }

    /** Keeps one callback per key; a later one with the same key replaces it. */
    public void AddChangeCallback(String key, Runnable callback) { callbacks.put(key, callback); }

    public void SetCode(String code) {
        if (code.equals(this.code)) return;
        this.code = code;
        texts = null;
        for (Runnable callback : callbacks.values().toArray(new Runnable[0])) callback.run();
        if (Scene.GetUI() != null) for (Actor a : Scene.GetUI().getChildren()) if (IActor.GetIActor(a) != null) IActor.GetIActor(a).RefreshLanguage();
    }
}

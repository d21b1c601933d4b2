package CalmeVo;

import com.badlogic.gdx.utils.JsonValue;

import java.util.LinkedHashMap;
import java.util.Map;

/** The texts of each language code (text asset "translate") and the callbacks run when the code changes. */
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
        for (Runnable callback : callbacks.values().toArray(new Runnable[0])) callback.run();
    }
}

/*
 * Static helpers over libGDX Json. Each read or write makes a fresh instance with plain JSON
 * output that ignores unknown fields, so extra keys in the text do not fail a read.
 */
package CalmeVo;

import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;
import com.badlogic.gdx.utils.JsonWriter;

/** JSON text to and from objects (libGDX Json). */
public class Json {
    private static com.badlogic.gdx.utils.Json NewJson() {
        com.badlogic.gdx.utils.Json json = new com.badlogic.gdx.utils.Json(JsonWriter.OutputType.json);
        json.setIgnoreUnknownFields(true);
        return json;
    }

    public static JsonValue DataToJson(String text) { return new JsonReader().parse(text); }

    public static <T> T FromJson(Class<T> type, String text) { return NewJson().fromJson(type, text); }

    public static String ToJsonData(Object object) { return NewJson().toJson(object); }

    /** Runs the callback on each child of the value. */
    public static void Foreach(JsonValue json, GDX.Runnable<JsonValue> callback) {
        // This walks the child/next links: an object's fields or an array's elements, and nothing
        // for a leaf value.
        for (JsonValue child = json.child; child != null; child = child.next) callback.Run(child);
    }
}

package CalmeVo.GUIData.IAction;

import CalmeVo.GUIData.MiniJson;

import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonWriter;

/** Copies layout data by writing it to JSON and reading it back. */
public class IClone {
    /** Sets a Json up to read back what it writes: unknown fields ignored, JSON kept minimal. */
    public static void cloneValue(Json json) {
        json.setIgnoreUnknownFields(true);
        json.setOutputType(JsonWriter.OutputType.minimal);
    }

    public static <T> T Clone(T value) {
        return (T) MiniJson.json.fromJson(value.getClass(), MiniJson.json.toJson(value));
    }
}

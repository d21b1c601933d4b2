/*
 * Base for layout actions that play over time. It holds a duration and an interpolation, and the
 * interpolation is saved and read as the name of a static field of libGDX's Interpolation. Text
 * values resolve either as a number or as a param of the action's node.
 */
package CalmeVo.GUIData.IAction;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonValue;
import com.badlogic.gdx.utils.reflect.ClassReflection;
import com.badlogic.gdx.utils.reflect.Field;

/** An action with a duration and an interpolation. */
public abstract class IBaseAction extends IAction {
    public float duration;
    public IInter iInter = new IInter();

    public float GetDuration() {
        return duration;
    }

    public void SetDuration(float duration) {
        this.duration = duration;
    }

    public Interpolation GetInterpolation() {
        return iInter.value;
    }

    /** The number in the text, else the node's param of that name. */
    public float GetFloat(String text) {
        try {
            return Float.parseFloat(text);
        } catch (NumberFormatException e) {
            // Relies on the node given by SetIActor; a param missing from the node gives 0.
            return GetIActor().GetParam(text, 0);
        }
    }

    /** An Interpolation written by its name in com.badlogic.gdx.math.Interpolation ("linear", "fade", ...). */
    public static class IInter implements Json.Serializable {
        public Interpolation value = Interpolation.linear;

        @Override
        public void write(Json json) {
            for (Field f : ClassReflection.getFields(Interpolation.class))
                try {
                    // Compares by identity, so only an interpolation that is one of the class's
                    // static fields is written; any other leaves no value, which reads back as
                    // linear.
                    if (f.get(null) == value) json.writeValue("value", f.getName());
                } catch (Exception ignored) {
                }
        }

        @Override
        public void read(Json json, JsonValue data) {
            try {
                // A missing value reads as linear; a name that is no field fails with
                // IllegalArgumentException.
                value = (Interpolation) ClassReflection.getField(Interpolation.class, data.getString("value", "linear")).get(null);
            } catch (Exception e) {
                throw new IllegalArgumentException("No interpolation " + data, e);
            }
        }
    }
}

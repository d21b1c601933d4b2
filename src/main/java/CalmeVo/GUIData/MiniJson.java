package CalmeVo.GUIData;

import CalmeVo.GUIData.IAction.IClone;
import CalmeVo.GUIData.IAction.IPlayAudio;

import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.reflect.ClassReflection;

import java.util.Map;

/** The Json that reads layouts: a class tag is a simple class name of the layout packages. */
public class MiniJson {
    private static final String[] packages = {"CalmeVo.GUIData.", "CalmeVo.GUIData.IAction.", "CalmeVo.GUIData.IChild.",
            "Extend.", "Extend.PagedScroll.", "Extend.Shake.", "Extend.Spine."};

    public static final Json json = new Json() {
        @Override
        public Class getClass(String tag) {
            Class type = super.getClass(tag);
            for (int i = 0; type == null && i < packages.length; i++)
                try {
                    type = ClassReflection.forName(packages[i] + tag);
                } catch (Exception ignored) {
                }
            return type;
        }

        /** Code-set lambdas are not data: they are written as null. */
        @Override
        public void writeValue(Object value, Class knownType, Class elementType) {
            super.writeValue(value != null && value.getClass().isSynthetic() ? null : value, knownType, elementType);
        }
    };

    static {
        IClone.cloneValue(json);
        readMap(Map.of("IMusic", IPlayAudio.IMusic.class, "ISound", IPlayAudio.ISound.class));
    }

    /** Adds class tags: tag to class. */
    public static void readMap(Map map) {
        map.forEach((tag, type) -> json.addClassTag((String) tag, (Class) type));
    }
}

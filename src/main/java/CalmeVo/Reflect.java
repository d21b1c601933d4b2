/*
 * Compares two objects field by field through reflection, walking from their class up through
 * every superclass.
 */
package CalmeVo;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Objects;

public class Reflect {
    /** True when both are of the same class and every instance field is equal. */
    public static boolean equals(Object a, Object b) {
        if (a == b) return true;
        if (a == null || b == null || a.getClass() != b.getClass()) return false;
        try {
            for (Class<?> c = a.getClass(); c != null; c = c.getSuperclass())
                for (Field f : c.getDeclaredFields()) {
                    if (Modifier.isStatic(f.getModifiers())) continue;
                    // This is needed to read private fields.
                    f.setAccessible(true);
                    // Objects.equals treats two nulls as equal and uses each value's own equals,
                    // so nested values are not compared by reflection.
                    if (!Objects.equals(f.get(a), f.get(b))) return false;
                }
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
        return true;
    }
}

/*
 * Small loop and random-pick helpers that call back with values or indices.
 */
package CalmeVo;

import com.badlogic.gdx.math.MathUtils;

import java.util.List;

public class Util {
    /** Runs from..to, both ends included. */
    public static void For(int from, int to, GDX.Runnable<Integer> run) {
        // If from is greater than to, nothing runs.
        for (int i = from; i <= to; i++) run.Run(i);
    }

    public static <T> void For(List<T> list, GDX.Runnable<T> run) {
        for (T t : list) run.Run(t);
    }

    /** Runs with each index of the list, 0..size-1. */
    public static <T> void ForIndex(List<T> list, GDX.Runnable<Integer> run) {
        for (int i = 0; i < list.size(); i++) run.Run(i);
    }

    public static void Repeat(int count, Runnable run) {
        // A count of zero or less runs nothing.
        for (int i = 0; i < count; i++) run.run();
    }

    public static <T> T Random(List<T> list) {
        // MathUtils.random(n) includes n, so any index can be picked; an empty list throws from
        // nextInt(0).
        return list.get(MathUtils.random(list.size() - 1));
    }
}

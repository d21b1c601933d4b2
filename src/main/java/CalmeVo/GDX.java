package CalmeVo;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.files.FileHandle;

/** The game's shortcuts to libGDX (preferences, files, log, the render thread) and its function types. */
public class GDX {
    public interface Func<T> { T Run(); }
    /** The first type argument is the result. */
    public interface Func1<R, A> { R Run(A a); }
    public interface Func2<R, A, B> { R Run(A a, B b); }
    public interface Runnable<T> { void Run(T t); }
    public interface Runnable2<A, B> { void Run(A a, B b); }
    public interface Runnable3<A, B, C> { void Run(A a, B b, C c); }

    public static String prefName = "tripletilematch";
    private static Preferences prefs;

    private static Preferences Prefs() {
        if (prefs == null) prefs = Gdx.app.getPreferences(prefName);
        return prefs;
    }

    /** Drops the cached preferences so that the next call reads them again. */
    public static void ReloadPrefs() { prefs = null; }

    public static int GetPrefInteger(String key, int value) { return Prefs().getInteger(key, value); }

    public static void SetPrefInteger(String key, int value) { Prefs().putInteger(key, value).flush(); }

    public static long GetPrefLong(String key, long value) { return Prefs().getLong(key, value); }

    public static void SetPrefLong(String key, long value) { Prefs().putLong(key, value).flush(); }

    public static FileHandle GetFile(String path) { return Gdx.files.internal(path); }

    /** The text of a file by its path. */
    public static String GetString(String path) { return GetFile(path).readString("UTF-8"); }

    /** The text of a text asset by its name. */
    public static String GetStringFromName(String name) { return GetString(Assets.GetNode(name).url); }

    public static void WriteToFile(String path, String text) { Gdx.files.local(path).writeString(text, false, "UTF-8"); }

    public static void Log(String text) { Gdx.app.log("GDX", text); }

    public static void PostRunnable(java.lang.Runnable run) { Gdx.app.postRunnable(run); }
}

package CalmeVo.GUIData;

import CalmeVo.GDX;
import CalmeVo.GUIData.IChild.IActor;

import app.gui.DataPutFunc;

import java.util.HashMap;
import java.util.Map;

/** The layouts by name: their texts (asked of getRemoteData with the local text as the default) and their nodes. */
public class GUIData {
    public static GUIData i = new GUIData();
    public static GDX.Func2<String, String, String> getRemoteData = DataPutFunc.INSTANCE;
    private final Map<String, String> texts = new HashMap<>();
    private final Map<String, IActor> nodes = new HashMap<>();

    public static void putData(String name, String text) {
        i.texts.put(name, text);
        i.nodes.remove(name);
    }

    /** The layout's node as read; callers Clone it for a tree of their own. */
    public IActor Get(String name) {
        if (!texts.containsKey(name)) putData(name, getRemoteData.Run(name, GDX.GetStringFromName(name)));
        return nodes.computeIfAbsent(name, k -> MiniJson.json.fromJson(IActor.class, texts.get(k)));
    }
}

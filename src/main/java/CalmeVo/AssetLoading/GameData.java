package CalmeVo.AssetLoading;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.OrderedMap;

/** The package list: each package's asset nodes. */
public class GameData {
    public OrderedMap<String, Array<AssetNode>> packages = new OrderedMap<>();

    /** Lists the files under the folder (recursively) as the package of that name. */
    public void LoadPackage(String name, String folder) {
        Array<AssetNode> nodes = new Array<>();
        List(Gdx.files.internal(folder), nodes);
        packages.put(name, nodes);
    }

    private void List(FileHandle folder, Array<AssetNode> nodes) {
        for (FileHandle file : folder.list()) {
            if (file.isDirectory()) {
                List(file, nodes);
                continue;
            }
            AssetNode.Kind kind = AssetNode.KindOf(file);
            if (kind != null) nodes.add(new AssetNode(file, kind));
        }
    }
}

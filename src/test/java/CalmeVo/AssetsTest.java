/*
 * Checks that Assets.LoadPackages holds back its callback until the manager has loaded the
 * package's files and Update has run. It then reads a texture, sound, music and data node from the
 * test pack.
 */
package CalmeVo;

import CalmeVo.AssetLoading.AssetNode;
import CalmeVo.AssetLoading.GameData;
import org.junit.Test;
import test.GdxTest;

import static org.junit.Assert.*;

public class AssetsTest extends GdxTest {
    @Test
    public void loadPackagesCallsBackOnceItsFilesAreLoaded() {
        GameData data = new GameData();
        data.LoadPackage("test", "../src/test/pack/");
        Assets assets = new Assets();
        // Round-trips the package data through JSON, so loading works from serialized data.
        assets.SetData(Json.FromJson(GameData.class, Json.ToJsonData(data)));
        int[] done = {0};
        Assets.LoadPackages(() -> done[0]++, "test");
        assertEquals(0, done[0]);
        assets.manager.finishLoading();
        assets.Update();
        // A second Update leaves the count at one: the callback runs only once.
        assets.Update();
        assertEquals(1, done[0]);
        assertEquals(2, Assets.GetTexture("dot").getRegionWidth());
        assertNotNull(Assets.GetSound("tick"));
        assertNotNull(Assets.GetMusic("tune"));
        assertEquals(AssetNode.Kind.Music, Assets.GetNode("tune").kind);
        assertEquals(AssetNode.Kind.Data, Assets.GetNode("translate").kind);
    }
}

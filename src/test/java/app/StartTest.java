/*
 * Runs the game headlessly through GameTest's start-up until the menu is on top, then checks that
 * the saved data file, a node, a texture, the music and the menu's play button all exist, and that
 * the default ad service answers true to both its app-open and rewarded listeners.
 */
package app;

import CalmeVo.Assets;
import app.ads.LogAdService;
import app.ads2.GameApp;
import com.badlogic.gdx.Gdx;
import org.junit.Test;
import test.GameTest;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.*;

public class StartTest extends GameTest {
    @Test
    public void reachesTheMenuThroughTheSplashWithBothPackagesLoaded() {
        assertTrue(Gdx.files.local(GameApp.dataFile).exists());
        assertNotNull(Assets.GetNode("Flash"));
        assertNotNull(Assets.GetTexture("Block_120"));
        assertNotNull(Assets.GetMusic("music"));
        assertNotNull(top().FindActor("btPlay"));
    }

    @Test
    public void logAdServiceAnswersBothListeners() {
        List<Boolean> told = new ArrayList<>();
        LogAdService.DEFAULT.showAppOpenAd(told::add);
        LogAdService.DEFAULT.showRewardedAd(told::add);
        assertEquals(List.of(true, true), told);
    }
}

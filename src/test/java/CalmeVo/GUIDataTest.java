/*
 * Builds screens from the test layout "T" and checks text, taps, action sequences, cloning, table
 * rows and language refresh. load creates the 1080x1920 scene and the assets once. It also
 * replaces GUIData.getRemoteData so that layout T's "n {0}" becomes "m {0}", and the expected
 * strings in the tests depend on that swap.
 */
package CalmeVo;

import CalmeVo.AssetLoading.GameData;
import CalmeVo.GUIData.GUIData;
import CalmeVo.GUIData.IAction.ICountAction;
import CalmeVo.GUIData.IAction.IRunAction;
import CalmeVo.GUIData.IChild.IActor;
import CalmeVo.GUIData.IGroup;
import CalmeVo.GUIData.ILabel;
import CalmeVo.GUIData.ITable;
import CalmeVo.Screens.Screen;
import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import org.junit.BeforeClass;
import org.junit.Test;
import test.GdxTest;

import java.util.Arrays;

import static org.junit.Assert.*;

public class GUIDataTest extends GdxTest {
    @BeforeClass
    public static void load() {
        new Scene(1080, 1920, new PolygonSpriteBatch());
        GameData data = new GameData();
        data.LoadPackage("test", "../src/test/pack/");
        data.LoadPackage("ui", "../src/test/ui/");
        new Assets().SetData(data);
        // Only the layout named T is rewritten; any other name gets its local data back unchanged.
        GUIData.getRemoteData = (name, local) -> name.equals("T") ? local.replace("n {0}", "m {0}") : local;
    }

    private static String text(ILabel label) {
        return ((Label) label.GetActor()).getText().toString();
    }

    @Test
    public void layoutReadByNameBuildsItsTreeWithTheRemoteText() {
        Screen screen = new Screen("T");
        ILabel lb = screen.FindIGroup("bt").FindILabel("lb");
        assertEquals("m {0}", text(lb));
        assertSame(screen.FindActor("bt"), lb.GetActor().getParent());
        assertSame(lb, IActor.GetIActor(lb.GetActor()));
        assertSame(screen.FindIGroup("bt"), lb.GetIParent());
        // bt's y plus 50 must equal 800, the position the layout gives it in the 1920-high scene.
        assertEquals(800, screen.FindActor("bt").getY() + 50, 0);
    }

    @Test
    public void tapOnAChildRunsItsClick() {
        Screen screen = new Screen("T");
        int[] taps = {0};
        screen.AddClick("bt", () -> taps[0]++);
        // The screen is shown before the tap and hidden at the end, so Show and Hide stay paired
        // within the test.
        screen.Show();
        tap(screen.FindActor("bt"));
        assertEquals(1, taps[0]);
        screen.Hide();
    }

    @Test
    public void runActionRunsASequenceWithARunStepAndACount() {
        Screen screen = new Screen("T");
        ILabel lb = screen.FindILabel("lb");
        // The label's count action is set to run from 0 to 7, and the value lands in its {0},
        // giving "m 7".
        lb.acList.FindIAction("count", ICountAction.class).Set(0, 7);
        int[] steps = {0};
        IRunAction.Add("step", actor -> steps[0]++);
        screen.Show();
        screen.RunAction("go");
        // After 0.2 s the run step has fired once but the count has not finished; after 0.7 s in
        // total it has.
        act(Scene.GetStage(), .2f);
        assertEquals(1, steps[0]);
        assertNotEquals("m 7", text(lb));
        act(Scene.GetStage(), .5f);
        assertEquals("m 7", text(lb));
        screen.Hide();
    }

    @Test
    public void cloneIsIndependent() {
        IGroup bt = new Screen("T").FindIGroup("bt");
        IGroup copy = (IGroup) bt.Clone();
        // The copy's text and action list are changed to show that neither reaches the original,
        // which keeps "m {0}" and its one action.
        copy.FindILabel("lb").SetText("other");
        copy.FindILabel("lb").acList.GetAll().clear();
        assertEquals("m {0}", text(bt.FindILabel("lb")));
        assertEquals(1, bt.FindILabel("lb").acList.GetAll().size());
        assertNotSame(bt.GetActor(), copy.GetActor());
        // The width of 400 comes from the layout and is carried into the copy.
        assertEquals(400, copy.GetActor().getWidth(), 0);
    }

    @Test
    public void cloneChildCallsBackWithEachItemAndLaysRows() {
        ITable table = new Screen("T").FindITable("table");
        // The callback writes each item (5, 6, 7) into the lb label of the group cloned for it.
        table.CloneChild(Arrays.asList(5, 6, 7), (item, group) -> group.FindILabel("lb").SetText(item));
        assertEquals(3, table.GetChildName().size());
        assertEquals("7", text(((IGroup) table.GetIChild(2)).FindILabel("lb")));
        assertEquals(100, table.GetActor().getHeight(), 0);
        assertEquals(110, table.GetIChild(1).GetActor().getX(), 0);
        assertEquals(0, table.GetIChild(2).GetActor().getY(), 0);
    }

    @Test
    public void replaceTextSurvivesALanguageChange() {
        Screen screen = new Screen("T");
        ILabel lb = screen.FindILabel("lb"), title = screen.FindILabel("title");
        lb.ReplaceText(5);
        // The code is cleared before the callback is registered; SetCode("en_EN") then switches
        // title from hi to Hello, while lb keeps its replaced 5 and reads "m 5".
        Translate.i.code = null;
        Translate.i.AddChangeCallback("test", screen.GetIGroup()::RefreshLanguage);
        assertEquals("hi", text(title));
        Translate.i.SetCode("en_EN");
        assertEquals("Hello", text(title));
        assertEquals("m 5", text(lb));
    }
}

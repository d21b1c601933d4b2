/*
 * Prepares the scene and assets that these tests and ActionsTest share, and checks components
 * built from minimal-JSON layout nodes. The cases are the shader component's u_ uniforms, Spine
 * playback, paged-scroll dots and the shake action. node parses a layout into an IActor and puts
 * its actor on the stage, so each test's actors act and draw with the stage.
 */
package Extend;

import CalmeVo.AssetLoading.GameData;
import CalmeVo.Assets;
import CalmeVo.GUIData.IChild.IActor;
import CalmeVo.GUIData.MiniJson;
import CalmeVo.Scene;
import Extend.PagedScroll.IPaged2Scroll;
import Extend.PagedScroll.PagedScroll;
import Extend.Spine.Assets2;
import Extend.Spine.GSpine;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import org.junit.BeforeClass;
import org.junit.Test;
import test.GdxTest;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.*;
import static org.mockito.ArgumentMatchers.*;
import static org.mockito.Mockito.*;

public class ComponentsTest extends GdxTest {
    /** The scene, and the test skeleton and the game's shader loaded through Assets2. */
    @BeforeClass
    public static void load() {
        // The scene is created only if none exists, since another test class may already have
        // built one.
        if (Scene.GetStage() == null) new Scene(1080, 1920, new PolygonSpriteBatch());
        GameData data = new GameData();
        data.LoadPackage("c", "../src/test/spine/");
        data.LoadPackage("s", "default/shader/");
        // Assets2 serves as the Assets instance for the spine package. The empty callback only
        // queues the packages, and finishLoading blocks until they load, before Update runs.
        Assets assets = new Assets2();
        assets.SetData(data);
        Assets.LoadPackages(() -> {}, "c", "s");
        assets.manager.finishLoading();
        assets.Update();
    }

    /** A layout node (minimal JSON) with its actor on the stage. */
    public static <T extends IActor> T node(String json) {
        // Unchecked cast: the caller's target type picks T, and a wrong type fails only where the
        // result is used.
        T node = (T) MiniJson.json.fromJson(IActor.class, json);
        Scene.GetStage().addActor(node.GetActor());
        return node;
    }

    @Test
    public void shaderTakesUParamsAndAFailedOneDrawsPlainly() {
        List<ShaderProgram> seen = new ArrayList<>();
        for (String name : new String[]{"gray", "none"}) {
            // Both passes share the params u_grayness 0.75 and v 2; the "none" pass is the failing
            // shader that the test name describes.
            IActor g = node("{class:IGroup,width:9,height:9,components:{main:{class:IShader,name:" + name + "}},params:{u_grayness:0.75,v:2}}");
            ((Group) g.GetActor()).addActor(new Actor() {
                @Override
                public void draw(Batch batch, float a) { seen.add(batch.getShader()); }
            });
            // Gdx.gl is a mock here; clearing its recorded calls makes the counts below cover only
            // this pass's draw.
            clearInvocations(Gdx.gl);
            act(0);
            Scene.GetStage().draw();
            g.GetActor().remove();
            int shaded = name.equals("gray") ? 1 : 0;
            // Only params that start with u_ are sent: u_grayness is looked up once with gray and
            // not at all with none, and v never.
            verify(Gdx.gl, times(shaded)).glGetUniformLocation(anyInt(), eq("u_grayness"));
            verify(Gdx.gl, times(shaded)).glUniform1f(anyInt(), eq(0.75f));
            verify(Gdx.gl, never()).glGetUniformLocation(anyInt(), eq("v"));
        }
        // The child's recorded shader must differ from the batch's default under gray and equal it
        // under none, which draws plainly.
        ShaderProgram plain = Scene.GetStage().getBatch().getShader();
        assertNotSame(plain, seen.get(0));
        assertSame(plain, seen.get(1));
    }

    @Test
    public void spineLoadsThroughAssets2AndIAnimationPlaysThenIdles() {
        IActor n = node("{class:ISpine,skeleton:hero,acList:{list:[{class:IAnimation,aniName:jump}]}}");
        GSpine spine = (GSpine) n.GetActor();
        n.RunAction("animation");
        // Forty frames of 1/60 s: at frame 20 jump is still on track 0, and by the end idle has
        // taken its place.
        for (int frame = 0; frame < 40; frame++) {
            act(1 / 60f);
            // Drawing each frame runs GSpine.draw, which places the skeleton at the actor every
            // time.
            Scene.GetStage().draw();
            if (frame == 20) assertEquals("jump", spine.state.getCurrent(0).getAnimation().getName());
        }
        assertEquals("idle", spine.state.getCurrent(0).getAnimation().getName());
    }

    @Test
    public void paged2ScrollTurnsOnThePagesDot() {
        IPaged2Scroll p = node("{class:IPaged2Scroll,width:300,height:100,children:["
                + "{class:ITable,name:dot,children:[{class:IGroup,width:9,height:9,acList:{list:["
                + "{class:IScale,name:off,scaleX:0,scaleY:0},{class:IScale,name:on}]}}]},"
                + "{class:IPagedScroll,name:page,width:300,height:100,children:[{class:IGroup,width:300,height:100}]}]}");
        // The loop below checks three dots, which InitPage(3) has produced from the single dot
        // template.
        p.InitPage(3);
        PagedScroll page = (PagedScroll) p.FindChild("page");
        for (int i : new int[]{2, 0}) {
            // After scrolling to page 2 and then page 0 and acting 0.1 s, only that page's dot is
            // at scale 1 (its on action) and the others are at 0.
            page.scrollTo(p.FindIGroup("page").GetIChild(i).GetActor());
            act(0.1f);
            for (int d = 0; d < 3; d++)
                assertEquals(d == i ? 1 : 0, p.FindIGroup("dot").GetIChild(d).GetActor().getScaleX(), 0);
        }
    }

    @Test
    public void shakeMovesItsActorAndPutsItBack() {
        IActor n = node("{class:IGroup,x:10,y:20,align:12,acList:{list:[{class:IShake,offsetX:5,duration:0.2}]}}");
        n.RunAction("shake");
        act(0.1f);
        Actor a = n.GetActor();
        assertTrue(a.getX() != 10 || a.getY() != 20);
        // Acting past the 0.2 s runs GShake.end, which restores the position saved in begin.
        act(0.2f);
        assertEquals(10, a.getX(), 0);
        assertEquals(20, a.getY(), 0);
    }
}

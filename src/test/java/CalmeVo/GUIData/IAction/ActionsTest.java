/*
 * Runs layout action lists on nodes built by ComponentsTest.node and checks where each action
 * leaves the actor or the log. The cases cover repeat counts, rotation with a param delta, scale
 * with one axis turned off, param counting, lookup order of run handlers, reordering in a parallel
 * list, random sound suffixes and keep-size textures. ComponentsTest.load prepares the scene and
 * assets first.
 */
package CalmeVo.GUIData.IAction;

import CalmeVo.GAudio;
import CalmeVo.GUIData.IChild.IActor;
import Extend.ComponentsTest;
import com.badlogic.gdx.scenes.scene2d.Actor;
import org.junit.BeforeClass;
import org.junit.Test;
import test.GdxTest;

import java.util.ArrayList;
import java.util.List;

import static Extend.ComponentsTest.node;
import static org.junit.Assert.*;
import static org.mockito.Mockito.*;

public class ActionsTest extends GdxTest {
    @BeforeClass
    public static void load() {
        ComponentsTest.load();
    }

    @Test
    public void repeatRotateScaleAndParamCountEndWhereTheLayoutSays() {
        IActor n = node("{class:IGroup,rotation:20,scaleY:0.5,params:{d:5},acList:{list:["
                + "{class:IRepeat,name:rep,count:3,list:[{class:IRunAction,name:tick}]},"
                + "{class:IRotate,name:keep,used:false,delta:\"-10\"},"
                + "{class:IRotate,name:rot,angle:90,delta:d,duration:0.2},"
                + "{class:IScale,name:sc,scaleX:2,scaleY:3,usedY:false},"
                + "{class:IParamCount,name:pc,paramName:p,start:1,end:4,duration:0.3}]}}");
        int[] ticks = {0};
        n.SetRunnable("tick", a -> ticks[0]++);
        Actor a = n.GetActor();
        // rot is left out here, so rotation after 0.4 s reads 10: the layout's 20 plus keep's
        // delta of -10. scaleY stays 0.5 because sc has usedY false.
        for (String name : new String[]{"rep", "keep", "sc", "pc"}) n.RunAction(name);
        act(0.4f);
        assertEquals(3, ticks[0]);
        assertEquals(10, a.getRotation(), 0);
        assertEquals(2, a.getScaleX(), 0);
        assertEquals(0.5f, a.getScaleY(), 0);
        // pc counts p from 1 to 4 over 0.3 s, which has ended by 0.4 s.
        assertEquals(4, n.GetParam("p", 0), 0);
        // rot's angle of 90 plus its delta, the param d (5), gives 95 once its 0.2 s run out
        // within the 0.3 s act.
        n.RunAction("rot");
        act(0.3f);
        assertEquals(95, a.getRotation(), 0);
    }

    @Test
    public void runActionTakesItsOwnRunnableThenTheActorsThenTheShared() {
        IActor n = node("{class:IGroup,acList:{list:[{class:IRunAction,name:go}]}}");
        List<String> log = new ArrayList<>();
        // The shared handler is registered first and is the only one for the first run; each
        // later, narrower registration takes over, so each run logs one entry.
        IRunAction.Add("go", a -> log.add("shared"));
        n.RunAction("go");
        n.SetRunnable("go", a -> log.add("actor"));
        n.RunAction("go");
        n.acList.SetIRun("go", a -> log.add("own"));
        n.RunAction("go");
        assertEquals(List.of("shared", "actor", "own"), log);
    }

    @Test
    public void moveStopsAtTheEnds() {
        IParallel par = (IParallel) node("{class:IGroup,acList:{list:[{name:a,class:IDelay},{name:b,class:IDelay},{name:c,class:IDelay}]}}").acList;
        List<IAction> list = par.GetAll();
        IAction a = list.get(0), b = list.get(1), c = list.get(2);
        // Moving the first item up or the last one down leaves the order unchanged.
        par.Move(-1, a);
        par.Move(1, c);
        assertEquals(List.of(a, b, c), list);
        // A shift larger than the list still moves the item: c ends first and a takes c's old last
        // place.
        par.Move(-5, c);
        assertEquals(List.of(c, b, a), list);
    }

    @Test
    public void soundTakesARandomSuffixOnBothStages() {
        GAudio audio = GAudio.i;
        // GAudio.i is swapped for a mock and restored in finally, so later tests get the real
        // audio.
        GAudio.i = mock(GAudio.class);
        try {
            // random "3-3" can only pick 3, which makes the suffix predictable; the Game-stage
            // sound goes through the two-argument PlaySound with false.
            node("{class:IGroup,acList:{list:[{class:IPlayAudio,name:hit,base:{class:ISound,name:hit,random:\"3-3\"}}]}}").RunAction("hit");
            verify(GAudio.i).PlaySound("hit3");
            node("{class:IGroup,acList:{list:[{class:IPlayAudio,name:hit,base:{class:ISound,name:hit,random:\"3-3\",stage:Game}}]}}").RunAction("hit");
            verify(GAudio.i).PlaySound("hit3", false);
        } finally {
            GAudio.i = audio;
        }
    }

    @Test
    public void textureActionWithKeepSizeTakesTheTextureSizeAroundTheSameCentre() {
        // keepSize resizes the 100x60 image to the texture body, 2 wide; getX(1) and getY(1) read
        // the centre, which stays at 50,40.
        IActor n = node("{class:IImage,x:50,y:40,width:100,height:60,acList:{list:[{class:ITextureAction,name:t,txtName:body,keepSize:true}]}}");
        n.RunAction("t");
        Actor a = n.GetActor();
        assertEquals(2, a.getWidth(), 0);
        assertEquals(50, a.getX(1), 0);
        assertEquals(40, a.getY(1), 0);
    }
}

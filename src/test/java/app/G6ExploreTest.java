package app;

import CalmeVo.Scene;
import CalmeVo.GDX;
import com.badlogic.gdx.scenes.scene2d.Actor;
import org.junit.Test;
import test.GameTest;

public class G6ExploreTest extends GameTest {
    void dump(String s) {
        StringBuilder sb = new StringBuilder(s + " SCREENS: ");
        for (Actor a : Scene.GetUI().getChildren()) sb.append(a.getUserObject() == null ? "?" : ((CalmeVo.GUIData.IChild.IActor) a.getUserObject()).name).append(' ');
        System.out.println(sb);
    }
    @Test
    public void explore() {
        long t = System.currentTimeMillis();
        GDX.SetPrefLong("daily_past", 0); settle(); dump("after settle " + (System.currentTimeMillis() - t));
        tap("btCollect"); dump("collect");
        tap("btLevel"); dump("level");
        tap("btBack"); dump("back");
        tap("spin"); dump("spin");
        tap("btSpin"); dump("btSpin");
        tap("btCollect"); dump("collect");
        tap("btClose"); dump("close");
        tap("chest"); dump("chest");
        tap("btOpen"); dump("open");
        tap("btCollect"); dump("collect");
        tap("btTheme"); dump("theme");
        tap("btClose"); dump("close");
        tap("btSetting"); dump("setting");
        tap("btRight"); dump("right " + CalmeVo.Translate.i.code);
        tap("btClose"); dump("close");
        tap("coin"); dump("coin");
        tap("btAd"); dump("ad " + Extend.Util.XItem.Get("coin").value);
        System.out.println("total " + (System.currentTimeMillis() - t));
    }
}

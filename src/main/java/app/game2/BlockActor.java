/*
 * Wraps one cloned "vBlock" UI template as a scene2d group that shows a single tile. The view is
 * cloned when the field is initialised, then the constructor binds it to this actor and appends it
 * to the given parent IGroup. Later calls only change the view's textures, colour, shader
 * parameter and actions, and drawing goes through the view's "main" component.
 */
package app.game2;

import Extend.Util.Pools;

import CalmeVo.GAudio;
import CalmeVo.GUIData.GUIData;
import CalmeVo.GUIData.IGroup;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Align;

import java.util.ArrayList;
import java.util.List;

public class BlockActor extends Group {
    public Runnable onFinish;
    public IGroup view = (IGroup) GUIData.i.Get("vBlock").Clone();
    public List<Runnable> callbacks = new ArrayList<>();
    public BlockActor(int type, IGroup parent) {
        view.SetActor(this);
        view.FindIImage("icon").iTexture.name = "Block_"+type;
        // The child name uses the parent's current child count, so successive tiles get "bl0",
        // "bl1" and so on.
        parent.AddChildAndConnect("bl"+ parent.GetChildName().size(), view);
    }

    public BlockActor(IGroup parent) {
        view.SetActor(this);
        view.FindIImage("img").iTexture.name = "back_2";
        parent.AddChildAndConnect("bl"+ parent.GetChildName().size(), view);
        view.Refresh();
    }
    public void RunAction(String actionName) {
        view.RunAction(actionName);
    }
    public void activate() {
        paintBlock(Color.WHITE);
        view.SetParam("u_grayness", 0);
    }
    public void setOnClick(Runnable callback) {
        view.AddClick(callback);
    }
    public void explode() {
        // The particle is placed at this tile's centre in the parent's coordinates and added to
        // the parent rather than to the tile, so it is not removed along with the tile below.
        Pools.GetParticle("effect3", 3, getX(Align.center), getY(Align.center), getParent()).Start(true);
        setOrigin(Align.center);
        addAction(Actions.sequence(Actions.scaleTo(0, 0, 0.2f),
                Actions.run(this::remove)));

    }
    public void setBackground(int bg) {
        view.FindIImage("img").SetTexture("back_"+bg);
    }
    @Override
    public void draw(Batch batch, float parentAlpha) {
        // The main component receives the default child drawing as a callback, so it decides when
        // the tile's own children are drawn.
        view.GetComponent("main").Draw(batch, parentAlpha, ()->super.draw(batch, parentAlpha));

    }

    public final void paintBlock(Color color) {
        view.SetColor(color);
    }

    public void setIcon(int type) {
        view.FindIImage("icon").SetTexture("Block_" + type);
    }

    public void setActive(boolean active, float percent) {
        if (active) {
            activate();

        } else {
            // Inactive tiles are tinted grey with brightness percent and u_grayness is set to 1.
            // For example, percent 0.5 gives the colour (0.5, 0.5, 0.5, 1).
            paintBlock(new Color(percent, percent, percent, 1));
            view.SetParam("u_grayness", 1);
        }
    }

    public void pop(int type) {
        GAudio.i.PlaySingleSound("bubble");

        Pools.GetParticle("cloudExplosion",
                3, getWidth()/2,20, this).Start(true);
        // The icon changes 0.2 s after the cloud effect and sound start.
        view.Delay(()-> {
            setIcon(type);
        }, 0.2f);
    }

}

/*
 * Swaps an IImage's texture when the action runs; Get only wraps Run in Actions.run.
 */
package CalmeVo.GUIData.IAction;

import CalmeVo.Assets;
import CalmeVo.GUIData.IChild.IActor;
import CalmeVo.GUIData.IImage;

import com.badlogic.gdx.math.Vector2;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Align;

public class ITextureAction extends IAction {
    public String txtName = "";
    public boolean keepSize;
    public ITextureAction() {
        name = "texture";
    }

    @Override
    public Action Get(IActor actor) {
        return Actions.run(() -> Run(actor));
    }

    @Override
    public void Run(IActor actor) {
        // The actor must be an IImage, or this cast throws ClassCastException.
        IImage im = (IImage) actor;
        im.SetTexture(txtName);
        // The centre position is read before resizing to the texture's values, then
        // reapplied, so that point stays put.
        if (keepSize) {
            Vector2 pos = im.GetPos(Align.center);
            TextureRegion txt = Assets.GetTexture(txtName);
            // When keepSize is set, the actor takes the texture region's width and height; when it
            // is clear, the actor keeps its current size.
            im.GetActor().setSize(txt.getRegionWidth(), txt.getRegionHeight());
            im.SetPos(pos, Align.center);
        }
    }
}

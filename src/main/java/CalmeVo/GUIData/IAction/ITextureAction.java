package CalmeVo.GUIData.IAction;

import CalmeVo.Assets;
import CalmeVo.GUIData.IChild.IActor;
import CalmeVo.GUIData.IImage;

import com.badlogic.gdx.math.Vector2;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Action;

public class ITextureAction extends IAction {
    public String txtName = "";
    public boolean keepSize;
    public ITextureAction() {
        name = "texture";
    }

    private void RunLater(IActor actor) {
        Run(actor);
    }

    @Override
    public Action Get(IActor actor) {
        return com.badlogic.gdx.scenes.scene2d.actions.Actions.run(() -> RunLater(actor));
    }

    @Override
    public void Run(IActor actor) {
        IImage im = (IImage) actor;
        im.SetTexture(txtName);
        // The position at anchor 1 is read before resizing to the texture's values, then
        // reapplied, so that point stays put.
        if (keepSize) {
            Vector2 pos = im.GetPos(1);
            TextureRegion txt = Assets.GetTexture(txtName);
            im.GetActor().setSize(txt.getRegionWidth(), txt.getRegionHeight());
            im.SetPos(pos, 1);
        }
    }
}

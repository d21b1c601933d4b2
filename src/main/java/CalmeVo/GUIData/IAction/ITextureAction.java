package CalmeVo.GUIData.IAction;

import CalmeVo.Assets;
import CalmeVo.GUIData.IChild.IActor;
import CalmeVo.GUIData.IImage;

import com.badlogic.gdx.math.Vector2;

import l.b.a.u.s.n_2;
import l.b.a.y.a.a;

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
    public a Get(IActor actor) {
        return l.b.a.y.a.j.a.p(() -> RunLater(actor));
    }

    @Override
    public void Run(IActor actor) {
        IImage im = (IImage) actor;
        im.SetTexture(txtName);
        // The position at anchor 1 is read before resizing to the texture's values, then
        // reapplied, so that point stays put.
        if (keepSize) {
            Vector2 pos = im.GetPos(1);
            n_2 txt = Assets.GetTexture(txtName);
            im.GetActor().setSize(txt.c(), txt.b());
            im.SetPos(pos, 1);
        }
    }
}

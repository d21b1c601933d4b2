package CalmeVo.GUIData;

import CalmeVo.Actors.ProgressBar;
import CalmeVo.Assets;
import CalmeVo.GUIData.IChild.IActor;

import com.badlogic.gdx.scenes.scene2d.Actor;

/** A bar of a background and a fill texture. */
public class IProgressBar extends IActor {
    public String bg = "", fill = "";

    @Override
    protected Actor NewActor() {
        return new ProgressBar(Assets.GetTexture(bg), Assets.GetTexture(fill));
    }
}

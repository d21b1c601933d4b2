package CalmeVo.GUIData;

import CalmeVo.Assets;
import CalmeVo.GUIData.IChild.IActor;

import Extend.Spine.GSpine;

import com.badlogic.gdx.scenes.scene2d.Actor;

/** A Spine skeleton by asset name; `animation` (if any) plays looped from the start. */
public class ISpine extends IActor {
    public String skeleton = "", animation = "";

    @Override
    protected Actor NewActor() {
        GSpine spine = new GSpine(Assets.GetSkeleton(skeleton));
        if (!animation.isEmpty()) spine.SetAnimation(animation, true);
        return spine;
    }
}

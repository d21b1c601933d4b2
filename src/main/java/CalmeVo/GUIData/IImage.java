/*
 * Shows a texture looked up by name in Assets. Refresh fills a zero width from the region, then
 * runs the base refresh, then sets the drawable again.
 */
package CalmeVo.GUIData;

import CalmeVo.Assets;
import CalmeVo.GUIData.IChild.IActor;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

/** An image of a named texture; a width/height of 0 takes the texture's size. */
public class IImage extends IActor {
    public ITexture iTexture = new ITexture();

    @Override
    protected Actor NewActor() {
        return new Image() {
            @Override
            public void act(float delta) {
                super.act(delta);
                Act(delta);
            }

            @Override
            public void draw(Batch batch, float parentAlpha) {
                Draw(batch, parentAlpha, () -> super.draw(batch, parentAlpha));
            }
        };
    }

    @Override
    public void Refresh() {
        TextureRegion region = Assets.GetTexture(iTexture.name);
        // Only width is tested, so a set height is overwritten: width 0, height 50 and a 64×32
        // region give 64×32.
        if (width == 0 && region != null) {
            width = region.getRegionWidth();
            height = region.getRegionHeight();
        }
        // The size is filled in before the base refresh is called.
        super.Refresh();
        SetTexture(iTexture.name);
    }

    public void SetTexture(String name) {
        iTexture.name = name;
        TextureRegion region = Assets.GetTexture(name);
        ((Image) GetActor()).setDrawable(region == null ? null : new TextureRegionDrawable(region));
    }

    public static class ITexture {
        public String name = "";
    }
}

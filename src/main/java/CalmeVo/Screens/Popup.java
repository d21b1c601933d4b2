/*
 * A Screen whose layout root gets a dimming image as its bottom child, covering the whole scene.
 */
package CalmeVo.Screens;

import CalmeVo.Scene;

import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

/** A screen with a dark full-screen `overlay` under its layout (which also keeps taps from what is below). */
public class Popup extends Screen {
    /**
     * This is one 1×1 white region shared by all popups and created by the first one.
     */
    private static TextureRegion white;
    public Image overlay;

    public Popup(String name) {
        super(name);
        if (white == null) {
            Pixmap pixmap = new Pixmap(1, 1, Pixmap.Format.RGBA8888);
            pixmap.setColor(1, 1, 1, 1);
            pixmap.fill();
            white = new TextureRegion(new Texture(pixmap));
            pixmap.dispose();
        }
        overlay = new Image(white);
        // Black at 70% alpha: the white texture takes on the tint colour.
        overlay.setColor(0, 0, 0, .7f);
        Group root = (Group) iGroup.GetActor();
        // The root is offset from the scene origin, so the negated root position puts the overlay
        // at scene (0,0); a root at (100,50) gives (-100,-50).
        overlay.setBounds(-root.getX(), -root.getY(), Scene.width, Scene.height);
        // Index 0 draws it beneath all of the layout's children.
        root.addActorAt(0, overlay);
    }
}

/*
 * Shows the current language's text for a key, with "{0}" replaced by an optional value. The value
 * is kept, so every refresh or language change applies the translation and the replacement again.
 */
package CalmeVo.GUIData;

import CalmeVo.Assets;
import CalmeVo.GUIData.IChild.IActor;
import CalmeVo.Translate;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;

/** A text: `text` is a translation key (or plain text) in which "{0}" is where ReplaceText puts its value. */
public class ILabel extends IActor {
    public String text = "", font = "";
    public float fontScale = 1;
    public int labelAlign = Align.center;
    /**
     * Being transient, libGDX Json neither writes nor reads this field.
     */
    private transient Object value;

    @Override
    protected Actor NewActor() {
        // The font is looked up only when the actor is created.
        return new Label("", new Label.LabelStyle(Assets.GetFont(font), Color.WHITE)) {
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
        super.Refresh();
        Label label = (Label) GetActor();
        label.setFontScale(fontScale);
        label.setAlignment(labelAlign);
        // The text is set last, after the base refresh, scale and alignment.
        RefreshLanguage();
    }

    @Override
    public void RefreshLanguage() {
        // Translate returns the key itself when no text is found, so plain text shows unchanged.
        String shown = Translate.i.Get(text);
        // Every "{0}" is replaced: "Level {0}" with 3 gives "Level 3".
        if (value != null) shown = shown.replace("{0}", value.toString());
        ((Label) GetActor()).setText(shown);
    }

    public void SetText(Object text) {
        this.text = String.valueOf(text);
        // The value is cleared so that a new text is not filled with an old value.
        value = null;
        RefreshLanguage();
    }

    public void ReplaceText(Object value) {
        this.value = value;
        RefreshLanguage();
    }
}

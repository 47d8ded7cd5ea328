/*
 * Button sprite with a label centred on it and shrunk to fit the button texture. Alpha changes go
 * to both the button and the label, while color and blend settings are forwarded only to the
 * label.
 */
package game.ui;

import align.HorizontalAlign;
import org.andengine.opengl.font.Font;
import render.RenderContext;
import sprite.SpriteBase;
import sprite.ButtonClickListener;
import text.TextEntity;
import text.TextOptions;
import org.andengine.opengl.texture.region.ITextureRegion;

public class ScaledTextSprite extends SpriteBase {

    private final TextEntity label;

    public ScaledTextSprite(float x, float y, ITextureRegion baseTexture, ITextureRegion pressedTexture, RenderContext renderContext,
            ButtonClickListener clickListener, String title, Font titleFont) {
        super(x, y, baseTexture, pressedTexture, renderContext, clickListener);

        label = new TextEntity(x, x, titleFont, title, new TextOptions(HorizontalAlign.CENTER), renderContext);

        float labelHeight = label.getHeight();
        float buttonHeight = baseTexture.getHeight();
        float labelWidth = label.getWidth();
        float buttonWidth = baseTexture.getWidth();

        // Shrink the label to fit the button when it is too large
        if (labelHeight >= buttonHeight || labelWidth >= buttonWidth) {

            // Uses the smaller ratio minus 0.1: a 200x50 button with a 400x40 label compares 1.25
            // against 0.5 and scales by 0.4.
            if (buttonHeight / labelHeight > buttonWidth / labelWidth) {
                label.setScale((buttonWidth / labelWidth) - 0.1f);
            } else {
                label.setScale((buttonHeight / labelHeight) - 0.1f);
            }
        } else {
            // A label that already fits is still reduced to 70 percent.
            label.setScale(0.7f);
        }

        // Places the label at half the button texture's width and height.
        label.setX(buttonWidth / 2);
        label.setY(buttonHeight / 2);

        addChild(label);
    }

    @Override
    public void setAlpha(float alpha) {
        super.setAlpha(alpha);
        label.setAlpha(alpha);
    }

    @Override
    public void setBlendFunction(int source, int destination) {
        // super is not called, so the button's own blend function stays unchanged.
        label.setBlendFunction(source, destination);
    }

    @Override
    public void setColor(float r, float g, float b) {
        label.setColor(r, g, b);
    }
}

package game.ui;

import org.andengine.opengl.font.Font;
import render.RenderContext;
import sprite.BitmapSprite;
import sprite.ButtonClickListener;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.texture.region.ITextureRegion;

public class StateButton extends ScaledTextSprite {

    private BitmapSprite icon;

    /**
     * Create a new button with a state icon. The icon starts hidden.
     *
     * @param pX          x offset
     * @param pY          y offset
     * @param baseTex     base texture
     * @param pressedTex  pressed texture
     * @param iconTexture icon texture
     * @param pRC         render context
     */
    public StateButton(float pX, float pY, ITextureRegion baseTex, ITextureRegion pressedTex, TiledTextureRegion iconTexture,
            RenderContext pRC, ButtonClickListener clickListener, String title, Font titleFont) {
        super(pX, pY, baseTex, pressedTex, pRC, clickListener, title, titleFont);

        icon = new BitmapSprite(0, 0, iconTexture, pRC);
        // Placed at half the button width and half the icon height.
        icon.setX(getWidth() / 2);
        icon.setY(icon.getHeight() / 2);

        // State 0 falls to the default branch, so the icon starts hidden and not updating.
        setState(0);
        addChild(icon);
    }

    /**
     * States 1, 2 and 3 show frames 0, 1 and 2. Any other value, negative included, hides the icon
     * and stops its updates, leaving frame 0 selected.
     */
    public void setState(int state) {
        switch (state) {
            case 1:
                icon.setFrame(0);
                icon.setVisible(true);
                icon.setIgnoreUpdate(false);
                break;
            case 2:
                icon.setFrame(1);
                icon.setVisible(true);
                icon.setIgnoreUpdate(false);
                break;
            case 3:
                icon.setFrame(2);
                icon.setVisible(true);
                icon.setIgnoreUpdate(false);
                break;
            default:
                icon.setFrame(0);
                icon.setVisible(false);
                icon.setIgnoreUpdate(true);
        }
    }

}

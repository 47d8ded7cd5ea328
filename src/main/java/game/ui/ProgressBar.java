/*
 * Horizontal bar whose inner sprite's width shows progress as a fraction of max, plus a flash
 * sprite that can be animated at the current fill edge. Progress and max both start at 1000, so
 * the bar reads full until told otherwise. The flash sprite stays hidden until animateFill, and
 * IndicatorSequence hides it again when its modifiers finish.
 */
package game.ui;

import app.game.ResourceManager;
import modifier.ColorModifier;
import modifier.ScaleModifier;
import render.RenderContext;
import sprite.BitmapSprite;
import sprite.RectangleSprite;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.texture.region.ITextureRegion;

public class ProgressBar extends RectangleSprite {

    private RectangleSprite background;
    private BitmapSprite fill;

    private float progress;
    private float max;

    public ProgressBar(float pX, float pY, float pWidth, float pHeight, ITextureRegion backTex, ITextureRegion progressBarTex, RenderContext pRC) {
        super(pX, pY, pWidth, pHeight, backTex, pRC);

        background = new RectangleSprite(0, 0, pWidth, pHeight, progressBarTex, pRC);
        background.setOrigin(0, 0);
        addChild(background);

        TiledTextureRegion skinTexture = ResourceManager.getInstance().propsTiles;
        fill = new BitmapSprite(0, 0,
                skinTexture.getWidth(), skinTexture.getHeight(),
                skinTexture, pRC);
        addChild(fill);

        resetIndicator();
        progress = max = 1000;
    }


    final void resetIndicator() {
        fill.setVisible(false);
        fill.setIgnoreUpdate(true);
    }

    /**
     * Stores the value without resizing; updateProgress or animateFill later uses it.
     */
    public void setProgress(float value) {
        progress = value;
    }

    public void setMax(float value) {
        max = value;
    }

    public void updateProgress(float pP) {
        progress = pP;
        // With max 1000 and width 200, progress 250 gives a width of 50.
        background.setWidth((progress / max) * width);
    }

    public void animateFill() {
        fill.setVisible(true);
        fill.setIgnoreUpdate(false);

        fill.setX((progress / max) * width);
        fill.setY(0);
        // Clearing first makes repeated calls restart the effect instead of stacking modifiers.
        fill.clearModifiers();
        fill.addModifier(new IndicatorSequence(this, new ScaleModifier(.2f, .2f, 1), // grow
                new ColorModifier(0.2f, 1f, .5f)
        ));
    }
}

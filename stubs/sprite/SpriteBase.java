package sprite;

import input.TouchEvent;
import org.andengine.opengl.texture.region.ITextureRegion;
import render.RenderContext;

/**
 * Stand-in for the game engine's button sprite: it shows its pressed region while held and tells
 * its listener when released over it.
 */
public class SpriteBase extends RectangleSprite {
    private final ITextureRegion normal;
    private final ITextureRegion pressed;
    private ButtonClickListener listener;
    private boolean down;

    public SpriteBase(float x, float y, ITextureRegion normal, ITextureRegion pressed, RenderContext context) {
        this(x, y, normal, pressed, context, null);
    }

    public SpriteBase(float x, float y, ITextureRegion normal, ITextureRegion pressed, RenderContext context,
            ButtonClickListener listener) {
        super(x, y, normal, context);
        this.normal = normal;
        this.pressed = pressed;
        this.listener = listener;
    }

    public void setClickListener(ButtonClickListener listener) {
        this.listener = listener;
    }

    /**
     * No enabled or disabled state exists in this stub, and a touch moved off the button leaves it
     * pressed until release, whereas the engine's button turns normal as soon as the touch leaves
     * it.
     */
    @Override
    public boolean onTouch(TouchEvent event, float x, float y) {
        if (event.isActionDown()) {
            down = true;
        } else if (event.isActionUp()) {
            boolean click = down && x >= 0 && x <= getWidth() && y >= 0 && y <= getHeight();
            down = false;
            setTextureRegion(normal);
            if (click && listener != null) {
                listener.onClick(this, x, y);
            }
            return true;
        }
        setTextureRegion(down ? pressed : normal);
        return true;
    }
}

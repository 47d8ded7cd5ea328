package sprite;

import entity.Entity;
import org.andengine.opengl.texture.region.ITextureRegion;
import render.RenderContext;

/** Stand-in for the game engine's sprite: an entity showing one texture region. */
public class RectangleSprite extends Entity {
    private ITextureRegion region;

    public RectangleSprite(float x, float y, ITextureRegion region, RenderContext context) {
        this(x, y, region.getWidth(), region.getHeight(), region, context);
    }

    public RectangleSprite(float x, float y, float width, float height, ITextureRegion region, RenderContext context) {
        // The render context is not kept here, while the engine uses it to create the sprite's
        // vertex buffer.
        super(x, y, width, height);
        this.region = region;
    }

    public ITextureRegion getTextureRegion() {
        return region;
    }

    protected void setTextureRegion(ITextureRegion region) {
        this.region = region;
    }
}

package sprite;

import entity.Entity;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import render.RenderContext;

/** Stand-in for the game engine's tiled sprite: an entity showing one tile of a tiled region. */
public class BitmapSprite extends Entity {
    private final TiledTextureRegion region;
    private int frame;

    public BitmapSprite(float x, float y, TiledTextureRegion region, RenderContext context) {
        this(x, y, region.getWidth(), region.getHeight(), region, context);
    }

    public BitmapSprite(float x, float y, float width, float height, TiledTextureRegion region, RenderContext context) {
        // The render context is dropped in this stub, where the engine builds the sprite's vertex
        // buffer from it.
        super(x, y, width, height);
        this.region = region;
    }

    public TiledTextureRegion getTextureRegion() {
        return region;
    }

    public int getFrame() {
        return frame;
    }

    public void setFrame(int frame) {
        if (frame < 0 || frame >= region.getTileCount()) {
            throw new IndexOutOfBoundsException("tile " + frame + " of " + region.getTileCount());
        }
        this.frame = frame;
    }
}

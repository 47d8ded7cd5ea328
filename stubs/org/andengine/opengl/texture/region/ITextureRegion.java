package org.andengine.opengl.texture.region;

/** Stand-in for the game engine's texture region: a rectangle of a texture. */
public class ITextureRegion {
    private final Object texture;
    private float x;
    private float y;
    private final float width;
    private final float height;

    public ITextureRegion(Object texture, float x, float y, float width, float height) {
        this.texture = texture;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    /** Where an atlas placed the region. */
    public void setTexturePosition(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getWidth() { return width; }
    public float getHeight() { return height; }
}

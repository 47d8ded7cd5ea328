package org.andengine.opengl.texture.region;

/** Stand-in for the game engine's tiled region: a texture split into equal tiles, row by row. */
public class TiledTextureRegion extends ITextureRegion {
    private final int columns;
    private final int rows;

    public TiledTextureRegion(Object texture, float width, float height, int columns, int rows) {
        super(texture, 0, 0, width / columns, height / rows);
        this.columns = columns;
        this.rows = rows;
    }

    public int getTileCount() { return columns * rows; }
    public float getTileWidth(int index) { return getWidth(); }
    public float getTileHeight(int index) { return getHeight(); }
}

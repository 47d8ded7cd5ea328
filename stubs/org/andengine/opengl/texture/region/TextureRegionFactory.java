package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.ITexture;

/** Stand-in for the game engine's region factory. */
public final class TextureRegionFactory {
    private TextureRegionFactory() {
    }

    public static ITextureRegion extractFromTexture(ITexture texture) {
        return new ITextureRegion(texture, 0, 0, texture.getWidth(), texture.getHeight());
    }

    public static TiledTextureRegion extractTiledFromTexture(ITexture texture, int columns, int rows) {
        return new TiledTextureRegion(texture, texture.getWidth(), texture.getHeight(), columns, rows);
    }
}

package org.andengine.opengl.texture.atlas.buildable.builder;

/** Stand-in for the game engine's atlas builder: places sizes in an atlas. */
public interface ITextureAtlasBuilder {
    /** The x, y of each w, h in sizes, within width by height; throws when they do not fit. */
    int[][] place(int width, int height, int[][] sizes) throws TextureAtlasBuilderException;

    class TextureAtlasBuilderException extends Exception {
        public TextureAtlasBuilderException(String message) {
            super(message);
        }
    }
}

package org.andengine.opengl.texture;

/** Stand-in for the game engine's texture filtering options. */
public enum TextureOptions {
    DEFAULT,
    BILINEAR
}

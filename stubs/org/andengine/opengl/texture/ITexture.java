package org.andengine.opengl.texture;

/** Stand-in for the game engine's texture: its size, and its upload to the texture manager. */
public interface ITexture {
    int getWidth();

    int getHeight();

    void load();
}

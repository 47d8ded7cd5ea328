package vbo;

/** Stand-in for the game engine's primitive types. */
public enum DrawMode {
    TRIANGLES
}

package vbo;

/** Stand-in for the game engine's vertex buffer interface. */
public interface VertexBuffer {
    float[] getVertexData();

    boolean isDirty();
}

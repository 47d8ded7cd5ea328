package vbo;

import attribute.VertexAttributes;
import render.RenderContext;

/** Stand-in for the game engine's vertex buffer: floats kept in memory, marked dirty on change. */
public abstract class VertexBufferBase implements VertexBuffer {
    protected final float[] vertexData;
    private boolean dirty;

    protected VertexBufferBase(RenderContext renderContext, int capacity, DrawMode drawMode, boolean autoDispose,
            VertexAttributes attributes) {
        // Only the capacity is used; the other arguments are dropped, so no GPU buffer is made,
        // unlike the engine's buffer.
        this.vertexData = new float[capacity];
    }

    public float[] getVertexData() { return vertexData; }
    public boolean isDirty() { return dirty; }

    public void markDirty() {
        dirty = true;
    }
}

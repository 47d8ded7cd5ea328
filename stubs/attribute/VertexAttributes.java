package attribute;

/** Stand-in for the game engine's vertex layout: how many floats each vertex holds. */
public class VertexAttributes {
    public VertexAttributes(int floatsPerVertex) {
    }
}

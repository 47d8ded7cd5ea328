package modifier;

/**
 * Stand-in for the game engine's modifier listener: release when a modifier starts, press when it
 * finishes.
 */
public interface ActionListener<T> {
    void release(Modifier source, T item);

    void press(Modifier source, T item);
}

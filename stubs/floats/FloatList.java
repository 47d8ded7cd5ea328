package floats;

import java.util.Arrays;

/** Stand-in for the game engine's growable list of floats. */
public class FloatList {
    private float[] values = new float[4];
    private int size;

    public void add(float value) {
        if (size == values.length) {
            values = Arrays.copyOf(values, size * 2);
        }
        values[size++] = value;
    }

    public float get(int index) {
        if (index >= size) {
            throw new IndexOutOfBoundsException(index + " of " + size);
        }
        return values[index];
    }

    public void clear() {
        size = 0;
    }
}

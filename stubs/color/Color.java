package color;

/**
 * Stand-in for the game engine's colour: red, green, blue and alpha from 0 to 1.
 */
public class Color {
    /** The colour of a floating score. */
    public static final Color HIGHLIGHT = new Color(1f, 0.85f, 0.1f);

    private float red;
    private float green;
    private float blue;
    private float alpha = 1f;

    public Color(float red, float green, float blue) {
        set(red, green, blue, 1f);
    }

    public void set(float red, float green, float blue, float alpha) {
        this.red = red;
        this.green = green;
        this.blue = blue;
        this.alpha = alpha;
    }

    public float getRed() { return red; }
    public float getGreen() { return green; }
    public float getBlue() { return blue; }
    public float getAlpha() { return alpha; }

    /** ABGR bytes packed into the bits of one float, as a vertex's colour slot holds it. */
    public float toPackedFloat() {
        int packed = (int) (255 * clamp(alpha)) << 24 | (int) (255 * clamp(blue)) << 16
                | (int) (255 * clamp(green)) << 8 | (int) (255 * clamp(red));
        return Float.intBitsToFloat(packed & 0xFEFFFFFF);
    }

    private static float clamp(float value) {
        return Math.max(0f, Math.min(1f, value));
    }
}

package font;

/** Stand-in for the game engine's glyph: its box, its place on the font texture and its advance. */
public class StrokeGlyph {
    public final char character;
    public final float offsetX;
    public final float offsetY;
    public final float width;
    public final float height;
    public final float advance;
    public final float u;
    public final float v;
    public final float u2;
    public final float v2;

    public StrokeGlyph(char character, float offsetX, float offsetY, float width, float height, float advance,
            float u, float v, float u2, float v2) {
        this.character = character;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.width = width;
        this.height = height;
        this.advance = advance;
        this.u = u;
        this.v = v;
        this.u2 = u2;
        this.v2 = v2;
    }

    public boolean isWhitespace() {
        return Character.isWhitespace(character);
    }

    /** No pair of characters is kerned. */
    public int getKerning(char next) {
        return 0;
    }
}

package org.andengine.opengl.font;

import font.StrokeGlyph;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the game engine's font: glyph boxes follow the font size, and each new glyph takes
 * the next cell of the font texture.
 */
public class Font {
    private final FontManager fontManager;
    private final int textureWidth;
    private final int textureHeight;
    private final float size;
    private final Map<Character, StrokeGlyph> glyphs = new HashMap<>();

    Font(FontManager fontManager, int textureWidth, int textureHeight, float size) {
        this.fontManager = fontManager;
        this.textureWidth = textureWidth;
        this.textureHeight = textureHeight;
        this.size = size;
    }

    public float getLineHeight() { return size * 1.2f; }
    public float getAscent() { return size * 0.9f; }

    public void load() {
        fontManager.load(this);
    }

    public StrokeGlyph getGlyph(char character) {
        StrokeGlyph glyph = glyphs.get(character);
        if (glyph == null) {
            float cell = getLineHeight();
            int columns = Math.max(1, (int) (textureWidth / cell));
            int slot = glyphs.size();
            float u = (slot % columns) * cell / textureWidth;
            float v = (slot / columns) * cell / textureHeight;
            // Glyph sizes are fixed fractions of the font size here, unlike AndEngine, which
            // measures each glyph from the typeface.
            float width = Character.isWhitespace(character) ? 0 : size * 0.55f;
            float height = Character.isWhitespace(character) ? 0 : size * 0.9f;
            glyph = new StrokeGlyph(character, size * 0.05f, 0, width, height, size * 0.6f,
                    u, v, u + width / textureWidth, v + height / textureHeight);
            glyphs.put(character, glyph);
        }
        return glyph;
    }
}

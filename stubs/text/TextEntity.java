package text;

import align.HorizontalAlign;
import attribute.VertexAttributes;
import color.Color;
import floats.FloatList;
import org.andengine.opengl.font.Font;
import render.RenderContext;
import vbo.DrawMode;

import java.util.ArrayList;

/**
 * Stand-in for the game engine's text: it splits its text into lines, measures them with its font
 * and lays the glyph quads out through the project's TextRenderer, which also colours them.
 */
public class TextEntity extends entity.Entity {
    private static final int FLOATS_PER_GLYPH = 30;

    private final Font font;
    private final TextOptions options;
    private final RenderContext renderContext;
    private TextRenderer renderer;
    private int capacity;
    private CharSequence text = "";
    private final ArrayList<CharSequence> lines = new ArrayList<>();
    private final FloatList lineWidths = new FloatList();
    private float lineAlignmentWidth;
    private int charactersToDraw;
    private boolean wordWrap;

    public TextEntity(float x, float y, Font font, CharSequence text, TextOptions options, RenderContext renderContext) {
        this(x, y, font, text, text.length(), options, renderContext);
    }

    public TextEntity(float x, float y, Font font, CharSequence text, int capacity, TextOptions options,
            RenderContext renderContext) {
        super(x, y, 0, 0);
        this.font = font;
        this.options = options;
        this.renderContext = renderContext;
        this.capacity = Math.max(1, capacity);
        setText(text);
    }

    public CharSequence getText() { return text; }
    public Font getFont() { return font; }
    public HorizontalAlign getHorizontalAlign() { return options.getHorizontalAlign(); }
    public ArrayList<CharSequence> getLines() { return lines; }
    public FloatList getLineWidths() { return lineWidths; }
    public float getLineSpacing() { return 0f; }
    public float getLineAlignmentWidth() { return lineAlignmentWidth; }
    public int getCharactersToDraw() { return charactersToDraw; }
    public void setCharactersToDraw(int count) { charactersToDraw = count; }
    public TextRenderer getRenderer() { return renderer; }
    /**
     * The flag is only stored here: setText always splits lines at newlines alone, whereas the
     * engine's text wraps long lines when wrapping is on.
     */
    public void setWordWrap(boolean wordWrap) { this.wordWrap = wordWrap; }

    public void setText(CharSequence text) {
        this.text = text;
        if (renderer == null || text.length() > capacity) {
            capacity = Math.max(capacity, text.length());
            renderer = new TextRenderer(renderContext, capacity * FLOATS_PER_GLYPH, DrawMode.TRIANGLES, true,
                    new VertexAttributes(5));
        }
        lines.clear();
        lineWidths.clear();
        float widest = 0;
        for (String line : text.toString().split("\n", -1)) {
            float lineWidth = 0;
            for (int i = 0; i < line.length(); i++) {
                lineWidth += font.getGlyph(line.charAt(i)).advance;
            }
            lines.add(line);
            lineWidths.add(lineWidth);
            widest = Math.max(widest, lineWidth);
        }
        lineAlignmentWidth = widest;
        width = widest;
        height = lines.size() * font.getLineHeight() + (lines.size() - 1) * getLineSpacing();
        renderer.layoutText(this);
        renderer.setColor(this);
    }

    @Override
    public void setColor(float r, float g, float b) {
        super.setColor(r, g, b);
        if (renderer != null) {
            renderer.setColor(this);
        }
    }

    @Override
    public void setColor(Color color) {
        super.setColor(color);
        renderer.setColor(this);
    }

    @Override
    public void setAlpha(float alpha) {
        super.setAlpha(alpha);
        renderer.setColor(this);
    }
}

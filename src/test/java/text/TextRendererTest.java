/*
 * Lays out "A B\nC" in a 20 px font loaded from the app's assets and inspects the text entity's
 * vertex array. It checks that the space and newline get no quad, that C starts a lower line at a
 * centred x, and that a colour change is written into the drawn quads' colour slots. It ends by
 * growing the text to 14 characters, which should mark the renderer dirty.
 */
package text;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import align.HorizontalAlign;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.font.FontManager;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import render.RenderContext;

/** Glyph quads laid out and coloured through a text entity. */
@RunWith(RobolectricTestRunner.class)
public class TextRendererTest {
    @Test
    public void quadsSkipWhitespaceAlignAndTakeTheColour() {
        Font font = FontFactory.createFromAsset(new FontManager(), new TextureManager(), 512, 512, TextureOptions.BILINEAR,
                RuntimeEnvironment.getApplication().getAssets(), "font/LDFComicSans.ttf", 20, true, 0xffffffff);
        TextEntity text = new TextEntity(0, 0, font, "A B\nC", 10, new TextOptions(HorizontalAlign.CENTER), new RenderContext());
        assertEquals(3, text.getCharactersToDraw());
        // The indices fit 30 floats per drawn character, six vertices of five floats with colour
        // third. v[60] and v[61] are the third quad's first x and y, v[87] is its last colour
        // slot, and v[92] is a colour slot past the three quads.
        float[] v = text.getRenderer().getVertexData();
        float glyph = font.getGlyph('A').advance;
        assertEquals(glyph + font.getGlyph('A').offsetX, v[60], 0.01f);
        assertTrue(v[1] > v[61]);
        // The new colour is expected in vertices that were already built, with no explicit
        // rebuild, while v[92] stays 0 because only the drawn quads are coloured.
        text.setColor(1f, 0f, 0f);
        float red = text.getColor().toPackedFloat();
        assertEquals(red, v[2], 0f);
        assertEquals(red, v[87], 0f);
        assertEquals(0f, v[92], 0f);
        // Fourteen characters are more than the 10 passed to the constructor, yet all 14 are
        // expected to be drawn.
        text.setText("ABCDEFGHIJKLMN");
        assertEquals(14, text.getCharactersToDraw());
        assertTrue(text.getRenderer().isDirty());
    }
}

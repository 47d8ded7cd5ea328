/*
 * Writes text as textured quads into the vertex array and recolours them. layoutText fills six
 * vertices of five floats for each visible glyph, leaving the colour slots empty, and records the
 * quad count on the entity. setColor then fills those slots for that many quads. Both methods mark
 * the buffer dirty afterwards.
 */
package text;

import render.RenderContext;

import java.util.ArrayList;

import org.andengine.opengl.font.Font;
import font.StrokeGlyph;

import align.HorizontalAlign;

public class TextRenderer extends vbo.VertexBufferBase implements TextLayout
{
	public TextRenderer( RenderContext renderContext, int capacity, vbo.DrawMode drawMode, boolean autoDispose, attribute.VertexAttributes attributes )
	{
		super(renderContext, capacity, drawMode, autoDispose, attributes);
	}

	@Override
	public void layoutText( text.TextEntity textEntity )
	{
		float[] vertices = this.vertexData;
		Font font = textEntity.getFont();
		HorizontalAlign align = textEntity.getHorizontalAlign();
		ArrayList lines = textEntity.getLines();
		float lineHeight = font.getLineHeight();
		floats.FloatList lineWidths = textEntity.getLineWidths();
		float lineSpacing = textEntity.getLineSpacing();
		float ascent = font.getAscent();
		float alignWidth = textEntity.getLineAlignmentWidth();
		int lineCount = lines.size();
		int j = 0;
		int quadCount = 0;
		// Alignment shifts each line within alignWidth, e.g. width 200 and a line of 120 give x 60
		// for RIGHT and 40 for CENTER; other alignments start at 0.
		for (int lineIndex = 0; lineIndex < lineCount; lineIndex++)
		{
			CharSequence line = (CharSequence)lines.get(lineIndex);
			float x = 0.0F;
			switch (align)
			{
			default:
				break;
			case CENTER:
				x = (alignWidth - lineWidths.get(lineIndex)) * 0.5F;
				break;
			case RIGHT:
				x = alignWidth - lineWidths.get(lineIndex);
			}
			int linesToBottom = lineCount - lineIndex;
			float y = lineHeight * linesToBottom + (linesToBottom - 1) * lineSpacing + ascent;
			int charCount = line.length();
			StrokeGlyph previous = null;
			int charIndex = 0;
			while (charIndex < charCount)
			{
				StrokeGlyph glyph = font.getGlyph(line.charAt(charIndex));
				// Kerning against the previous glyph on the same line is added before this glyph
				// is placed; it restarts on each line.
				if (previous != null) {
					x += previous.getKerning(glyph.character);
				}
				// Whitespace advances x but writes no quad and is not counted in quadCount.
				if (!glyph.isWhitespace())
				{
					float x1 = x + glyph.offsetX;
					float y1 = y - glyph.offsetY;
					float x2 = x1 + glyph.width;
					float y2 = y1 - glyph.height;
					float u = glyph.u;
					float v = glyph.v;
					float u2 = glyph.u2;
					float v2 = glyph.v2;
					// Each vertex is laid out as x, y, colour, u, v, and the two triangles are
					// (x1,y2),(x1,y1),(x2,y2) and (x2,y2),(x1,y1),(x2,y1). The colour slots at
					// offset 2 are left for setColor.
					vertices[j] = x1;
					vertices[(j + 1)] = y2;
					vertices[(j + 3)] = u;
					vertices[(j + 4)] = v2;
					vertices[(j + 5)] = x1;
					vertices[(j + 6)] = y1;
					vertices[(j + 8)] = u;
					vertices[(j + 9)] = v;
					vertices[(j + 10)] = x2;
					vertices[(j + 11)] = y2;
					vertices[(j + 13)] = u2;
					vertices[(j + 14)] = v2;
					vertices[(j + 15)] = x2;
					vertices[(j + 16)] = y2;
					vertices[(j + 18)] = u2;
					vertices[(j + 19)] = v2;
					vertices[(j + 20)] = x1;
					vertices[(j + 21)] = y1;
					vertices[(j + 23)] = u;
					vertices[(j + 24)] = v;
					vertices[(j + 25)] = x2;
					vertices[(j + 26)] = y1;
					vertices[(j + 28)] = u2;
					vertices[(j + 29)] = v;
					j += 30;
					quadCount++;
				}
				x += glyph.advance;
				previous = glyph;
				charIndex++;
			}
		}
		textEntity.setCharactersToDraw(quadCount);
		markDirty();
	}

	@Override
	public void setColor( text.TextEntity textEntity )
	{
		float[] vertices = this.vertexData;
		float color = textEntity.getColor().toPackedFloat();
		// Only the quads written by the last layoutText are recoloured.
		int quadCount = textEntity.getCharactersToDraw();
		int j = 0;
		for (int quad = 0; quad < quadCount; quad++)
		{
			vertices[(j + 2)] = color;
			vertices[(j + 7)] = color;
			vertices[(j + 12)] = color;
			vertices[(j + 17)] = color;
			vertices[(j + 22)] = color;
			vertices[(j + 27)] = color;
			j += 30;
		}
		markDirty();
	}
}

/*
 * Vertex buffer contract for writing a text entity's glyph quads and colour.
 */
package text;

public abstract interface TextLayout extends vbo.VertexBuffer
{
	public abstract void layoutText(text.TextEntity textEntity);

	public abstract void setColor(text.TextEntity textEntity);
}

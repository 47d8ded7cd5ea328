package text;

/**
 * Writes a text entity's glyph quads into the vertex buffer. Colour is written separately.
 */
public abstract interface TextLayout extends vbo.VertexBuffer
{
	public abstract void layoutText(entity.TextEntity textEntity);

	public abstract void setColor(entity.TextEntity textEntity);
}

package engine.shape;

import entity.Entity;
import render.RenderContext;

/** Stand-in for the game engine's plain coloured rectangle. */
public class FillRectangle extends Entity {
    public FillRectangle(float x, float y, float width, float height, RenderContext context) {
        super(x, y, width, height);
    }
}

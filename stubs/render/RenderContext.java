package render;

/** Stand-in for the game engine's vertex buffer manager: it keeps no GPU state. */
public class RenderContext {
}

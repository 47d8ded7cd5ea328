package align;

/** Stand-in for the game engine's text alignment. */
public enum HorizontalAlign {
    LEFT,
    CENTER,
    RIGHT
}

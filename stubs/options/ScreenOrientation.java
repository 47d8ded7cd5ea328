package options;

/** Stand-in for the game engine's screen orientations. */
public enum ScreenOrientation {
    PORTRAIT_FIXED,
    LANDSCAPE_FIXED
}

package options;

/** Stand-in for the game engine's wake lock options. */
public enum WakeLockOptions {
    SCREEN_ON
}

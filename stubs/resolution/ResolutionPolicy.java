package resolution;

/** Stand-in for the game engine's resolution policy: the view fills the screen. */
public class ResolutionPolicy {
}

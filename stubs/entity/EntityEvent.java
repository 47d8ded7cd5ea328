package entity;

/**
 * Stand-in for the game engine's entity interface: what level handlers and modifier listeners
 * receive. Entity implements it.
 */
public interface EntityEvent {
}

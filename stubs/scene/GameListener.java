package scene;

import input.TouchEvent;

/** Stand-in for the game engine's scene touch listener: touches no touch area took. */
public interface GameListener {
    boolean onTouch(GameScene scene, TouchEvent event);
}

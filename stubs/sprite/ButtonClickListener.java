package sprite;

/** Stand-in for the game engine's button click listener. */
public interface ButtonClickListener {
    void onClick(SpriteBase button, float x, float y);
}

package background;

import entity.Entity;

/** Stand-in for the game engine's background layer: an entity and how fast it scrolls. */
public class Placement {
    private final float factor;
    private final Entity entity;

    public Placement(float factor, Entity entity) {
        this.factor = factor;
        this.entity = entity;
    }

}

package modifier;

import entity.Entity;

/** Stand-in for the game engine's scale modifier. */
public class ScaleModifier extends TweenModifier {
    public ScaleModifier(float duration, float from, float to) {
        super(duration, from, to);
    }

    @Override
    void apply(Entity entity, float t) {
        entity.setScale(value(t));
    }
}

package modifier;

import entity.Entity;

/** Stand-in for the game engine's rotation modifier, in degrees. */
public class RotateModifier extends TweenModifier {
    public RotateModifier(float duration, float from, float to) {
        super(duration, from, to);
    }

    @Override
    void apply(Entity entity, float t) {
        entity.setRotation(value(t));
    }
}

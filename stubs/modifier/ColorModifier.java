package modifier;

import entity.Entity;

/** Stand-in for the game engine's fade modifier: it changes the alpha. */
public class ColorModifier extends TweenModifier {
    public ColorModifier(float duration, float from, float to) {
        super(duration, from, to);
    }

    @Override
    void apply(Entity entity, float t) {
        entity.setAlpha(value(t));
    }
}

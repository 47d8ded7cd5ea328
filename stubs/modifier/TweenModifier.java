/*
 * Nothing plays; AndEngine's Music drives an Android MediaPlayer.
 */
package modifier;

import entity.Entity;

/**
 * Stand-in for the game engine's single-value modifiers: sets a property from its start to its
 * end value over the duration.
 */
abstract class TweenModifier extends Modifier {
    final float from;
    final float to;

    TweenModifier(float duration, float from, float to) {
        super(duration);
        this.from = from;
        this.to = to;
    }

    @Override
    protected float advance(float seconds, Object target) {
        float used = Math.min(seconds, duration - elapsed);
        elapsed += used;
        float t = duration <= 0 ? 1f : elapsed / duration;
        apply((Entity) target, t);
        if (elapsed >= duration) {
            finish();
        }
        return used;
    }

    float value(float t) {
        return from + (to - from) * t;
    }

    abstract void apply(Entity entity, float t);
}

package modifier;

import entity.Entity;

/** Stand-in for the game engine's move modifier: from one point to another. */
public class MoveModifier extends TweenModifier {
    private final float fromY;
    private final float toY;

    public MoveModifier(float duration, float fromX, float fromY, float toX, float toY) {
        super(duration, fromX, toX);
        this.fromY = fromY;
        this.toY = toY;
    }

    @Override
    void apply(Entity entity, float t) {
        entity.setPosition(value(t), fromY + (toY - fromY) * t);
    }
}

package modifier;

import entity.Entity;

/** Stand-in for the game engine's move-by modifier: shifts its target by a distance. */
public class TranslateModifier extends TweenModifier {
    private final float byY;
    private float startX;
    private float startY;

    public TranslateModifier(float duration, float byX, float byY) {
        super(duration, 0, byX);
        this.byY = byY;
    }

    @Override
    protected void onStarted(Object target) {
        startX = ((Entity) target).getX();
        startY = ((Entity) target).getY();
    }

    @Override
    void apply(Entity entity, float t) {
        entity.setPosition(startX + value(t), startY + byY * t);
    }
}

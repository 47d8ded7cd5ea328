package modifier;

/** Stand-in for the game engine's sequence modifier: runs its parts in turn. */
public class SequenceModifier extends Modifier {
    private final Modifier[] parts;
    private int current;

    public SequenceModifier(Modifier... parts) {
        super(total(parts));
        this.parts = parts;
    }

    private static float total(Modifier[] parts) {
        float sum = 0;
        for (Modifier part : parts) {
            sum += part.getDuration();
        }
        return sum;
    }

    public int getCount() { return parts.length; }

    @Override
    public void reset() {
        super.reset();
        current = 0;
        for (Modifier part : parts) {
            part.reset();
        }
    }

    @Override
    protected float advance(float seconds, Object target) {
        float used = 0;
        while (current < parts.length) {
            used += parts[current].onUpdate(seconds - used, target);
            if (!parts[current].isFinished()) {
                break;
            }
            current++;
        }
        if (current >= parts.length) {
            finish();
        }
        return used;
    }
}

package modifier;

/** Stand-in for the game engine's parallel modifier: runs its parts together. */
public class ModifierBase extends Modifier {
    private final Modifier[] parts;

    public ModifierBase(Modifier... parts) {
        super(longest(parts));
        this.parts = parts;
    }

    private static float longest(Modifier[] parts) {
        float max = 0;
        for (Modifier part : parts) {
            max = Math.max(max, part.getDuration());
        }
        return max;
    }

    @Override
    public void reset() {
        super.reset();
        for (Modifier part : parts) {
            part.reset();
        }
    }

    @Override
    protected float advance(float seconds, Object target) {
        float used = 0;
        boolean all = true;
        for (Modifier part : parts) {
            used = Math.max(used, part.onUpdate(seconds, target));
            all &= part.isFinished();
        }
        if (all) {
            finish();
        }
        return used;
    }
}

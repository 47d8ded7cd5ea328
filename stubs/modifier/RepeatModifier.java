package modifier;

/** Stand-in for the game engine's loop modifier: runs its part count times, -1 for ever. */
public class RepeatModifier extends Modifier {
    private final int count;
    private final Modifier part;
    private int done;

    /**
     * The loopListener argument is never stored or called in this stub, whereas the engine's loop
     * modifier tells its loop listener as each loop starts and finishes.
     */
    public RepeatModifier(ActionListener listener, int count, ActionListener loopListener, Modifier part) {
        super(count < 0 ? Float.POSITIVE_INFINITY : count * part.getDuration());
        this.count = count;
        this.part = part;
        setListener(listener);
    }

    @Override
    public void reset() {
        super.reset();
        done = 0;
        part.reset();
    }

    @Override
    protected float advance(float seconds, Object target) {
        float used = 0;
        while (count < 0 || done < count) {
            used += part.onUpdate(seconds - used, target);
            if (!part.isFinished()) {
                break;
            }
            done++;
            part.reset();
            if (seconds - used <= 0 || part.getDuration() <= 0) {
                break;
            }
        }
        if (count >= 0 && done >= count) {
            finish();
        }
        return used;
    }
}

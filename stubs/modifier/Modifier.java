package modifier;

/**
 * Stand-in for the game engine's entity modifier: changes its target over a duration, tells its
 * listener when it starts and when it finishes.
 */
public abstract class Modifier {
    protected final float duration;
    protected float elapsed;
    private boolean started;
    private boolean finished;
    private ActionListener listener;

    protected Modifier(float duration) {
        this.duration = duration;
    }

    public float getDuration() { return duration; }
    public boolean isFinished() { return finished; }
    public void setListener(ActionListener listener) { this.listener = listener; }

    public void reset() {
        elapsed = 0;
        started = false;
        finished = false;
    }

    /** Advances by up to seconds and returns the seconds used. */
    @SuppressWarnings("unchecked")
    public float onUpdate(float seconds, Object target) {
        if (finished) {
            return 0;
        }
        if (!started) {
            started = true;
            onStarted(target);
            if (listener != null) {
                listener.release(this, target);
            }
        }
        float used = advance(seconds, target);
        if (finished) {
            onFinished(target);
        }
        return used;
    }

    protected void finish() {
        finished = true;
    }

    /** The finish hook; tells the listener. */
    @SuppressWarnings("unchecked")
    protected void onFinished(Object target) {
        if (listener != null) {
            listener.press(this, target);
        }
    }

    protected void onStarted(Object target) {
    }

    /** Moves the target on by up to seconds, calls finish() at the end, and returns the seconds used. */
    protected abstract float advance(float seconds, Object target);
}

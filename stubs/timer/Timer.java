package timer;

/**
 * Stand-in for the game engine's update timer: calls its listener once the interval has passed,
 * again and again when it repeats, until it is cancelled.
 */
public class Timer {
    private final float interval;
    private final boolean repeat;
    private final TimerListener listener;
    private float elapsed;
    private boolean done;

    public Timer(float interval, TimerListener listener) {
        this(interval, false, listener);
    }

    public Timer(float interval, boolean repeat, TimerListener listener) {
        this.interval = interval;
        this.repeat = repeat;
        this.listener = listener;
    }

    public void cancel() {
        done = true;
    }

    /** Cancelled, or fired once without repeating. */
    public boolean isDone() {
        return done;
    }

    public void onUpdate(float seconds) {
        if (done) {
            return;
        }
        elapsed += seconds;
        while (!done && elapsed >= interval) {
            elapsed -= interval;
            if (!repeat) {
                done = true;
            }
            listener.onTick(this);
        }
    }
}

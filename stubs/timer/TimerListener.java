package timer;

/** Stand-in for the game engine's timer callback. */
public interface TimerListener {
    void onTick(Timer timer);
}

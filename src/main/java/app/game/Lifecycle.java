package app.game;

/**
 * onStop is the counterpart of onStart.
 */
public interface Lifecycle {
    void onGameCompleted();
    void onRewardRequested();
}

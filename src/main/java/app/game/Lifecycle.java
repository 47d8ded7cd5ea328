package app.game;

/**
 * onGameCompleted follows a completed level; onRewardRequested asks for a rewarded ad.
 */
public interface Lifecycle {
    void onGameCompleted();
    void onRewardRequested();
}

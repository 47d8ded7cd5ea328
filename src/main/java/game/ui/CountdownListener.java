/*
 * Callback invoked once a CountdownText has counted up to its target.
 */
package game.ui;

public interface CountdownListener {
    void onCountdownFinished();
}

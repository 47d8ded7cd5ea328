package game.ui;

import app.game.ResourceManager;
import timer.Timer;
import timer.TimerListener;

class CountdownTimerCallback implements TimerListener {

    final CountdownText owner;

    /**
     * Create a new callback.
     */
    /*package*/ CountdownTimerCallback(CountdownText owner) {
        this.owner = owner;
    }

    @Override
    public void onTick(Timer pTimer) {
        owner.tickCount++;
        // Every tenth tick plays the scoring sound and resets the counter.
        if (owner.tickCount % 10 == 0) {
            owner.tickCount = 0;
            ResourceManager.getInstance().playScoring();
        }
        int increment;
        // Adds 0 to tickStep-1 per tick, so a tick may add nothing. For example, a duration of 300
        // gives a step of 10 and increments of 0 to 9.
        increment = owner.random.nextInt(owner.tickStep);
        owner.elapsed += increment;
        if (owner.elapsed < owner.totalDuration) {
            owner.setText("" + owner.elapsed);
        } else {
            // Clamps so the last text shows exactly totalDuration, and stops the timer before the
            // listener runs.
            owner.elapsed = owner.totalDuration;
            owner.setText("" + owner.elapsed);
            pTimer.cancel();
            owner.scene.unregisterTimer(pTimer);
            if (owner.listener != null) {
                owner.listener.onCountdownFinished();
            }
        }
    }
}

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
        // Adds 1 to tickStep per tick, so every tick counts on. For example, a duration of 300
        // gives a step of 10 and increments of 1 to 10.
        increment = owner.random.nextInt(owner.tickStep) + 1;
        owner.elapsed += increment;
        if (owner.elapsed < owner.totalDuration) {
            owner.setText("" + owner.elapsed);
        } else {
            // Clamps so the last text shows exactly totalDuration, and stops the timer before the
            // listener runs.
            owner.elapsed = owner.totalDuration;
            owner.setText("" + owner.elapsed);
            pTimer.cancel();
            owner.stage.unregisterTimer(pTimer);
            if (owner.listener != null) {
                owner.listener.onCountdownFinished();
            }
        }
    }
}

/*
 * Shows a number climbing from zero to a target in random steps. start resets the counters and
 * registers a repeating timer. The timer's CountdownTimerCallback reads and updates the fields
 * shared here, sets the text on each tick, and notifies the listener when the target is reached.
 */
package game.ui;

import org.andengine.opengl.font.Font;
import render.RenderContext;
import org.andengine.engine.Engine;
import text.TextEntity;
import text.TextOptions;
import timer.Timer;

import java.util.Random;

public class CountdownText extends TextEntity {

    Random random;
    CountdownListener listener;
    int totalDuration;
    int tickCount;
    int elapsed;
    int tickStep;
    Engine stage;
    private Timer timer;
    private float originX, originY;

    public CountdownText(Engine stage, float posX, float posY, Font font, CharSequence text, int capacity,
            TextOptions options, RenderContext renderContext) {
        super(posX, posY, font, text, capacity, options, renderContext);
        this.stage = stage;
        originX = posX;
        originY = posY;
        setBlendingEnabled(true);
        setColor(0.15294118f, .0f, 0.46666667f);
        setText("");
        random = new Random();
    }

    public void setListener(CountdownListener listener) {
        this.listener = listener;
    }

    public void start(int duration) {
        elapsed = 0;
        totalDuration = duration;
        // Largest random increment per tick: 300 gives 10, and anything below 30, such as 20 / 30
        // = 0, is raised to 1.
        tickStep = Math.max(1, duration / 30);

        tickCount = 0;
        // Stops a previous run, so a restart never leaves two timers advancing the same counter.
        if (timer != null) {
            timer.cancel();
            stage.unregisterTimer(timer);
        }

        timer = new Timer(0.01f, true, new CountdownTimerCallback(this));
        stage.registerTimer(timer);
    }


}

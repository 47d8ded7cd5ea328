package engine;

import options.EngineOptions;
import org.andengine.engine.Engine;

/** Stand-in for the game engine's fixed frame rate engine. */
public class FpsEngine extends Engine {
    private final int framesPerSecond;

    public FpsEngine(EngineOptions options, int framesPerSecond) {
        super(options);
        this.framesPerSecond = framesPerSecond;
    }

    @Override
    protected long getFrameMillis() {
        return 1000L / framesPerSecond;
    }
}

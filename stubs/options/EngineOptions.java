package options;

import camera.Camera;
import resolution.ResolutionPolicy;

/** Stand-in for the game engine's options. */
public class EngineOptions {
    private final boolean fullscreen;
    private final ScreenOrientation orientation;
    private final ResolutionPolicy resolutionPolicy;
    private final Camera camera;
    private final AudioOptions audioOptions = new AudioOptions();
    private WakeLockOptions wakeLockOptions;

    public EngineOptions(boolean fullscreen, ScreenOrientation orientation, ResolutionPolicy resolutionPolicy, Camera camera) {
        this.fullscreen = fullscreen;
        this.orientation = orientation;
        this.resolutionPolicy = resolutionPolicy;
        this.camera = camera;
    }

    public Camera getCamera() { return camera; }
    public AudioOptions getAudioOptions() { return audioOptions; }
    public void setWakeLockOptions(WakeLockOptions options) { wakeLockOptions = options; }
}

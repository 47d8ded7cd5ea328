package options;

import camera.Camera;
import resolution.ResolutionPolicy;

/** Stand-in for the game engine's options: the camera and the audio options are what it uses. */
public class EngineOptions {
    private final Camera camera;
    private final AudioOptions audioOptions = new AudioOptions();

    public EngineOptions(boolean fullscreen, ScreenOrientation orientation, ResolutionPolicy resolutionPolicy, Camera camera) {
        this.camera = camera;
    }

    public Camera getCamera() { return camera; }
    public AudioOptions getAudioOptions() { return audioOptions; }

    /** The screen stays on as the device's own setting; no device exists here. */
    public void setWakeLockOptions(WakeLockOptions options) { }
}

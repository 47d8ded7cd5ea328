package options;

/** Stand-in for the game engine's audio options. */
public class AudioOptions {
    private boolean needsSound;
    private boolean needsMusic;

    public void setNeedsSound(boolean needsSound) { this.needsSound = needsSound; }
    public void setNeedsMusic(boolean needsMusic) { this.needsMusic = needsMusic; }
}

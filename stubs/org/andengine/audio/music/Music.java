package org.andengine.audio.music;

/** Stand-in for the game engine's music track: it keeps the player's state, as no device plays it. */
public class Music {
    private final MusicManager manager;
    private final String path;
    private boolean playing;
    private boolean paused;
    private boolean released;
    private boolean looping;
    private float volume = 1f;

    Music(MusicManager manager, String path) {
        this.manager = manager;
        this.path = path;
        manager.add(this);
    }

    public boolean isPlaying() { return playing; }
    public boolean isPaused() { return paused; }
    public boolean isReleased() { return released; }
    public void setLooping(boolean looping) { this.looping = looping; }
    public void setVolume(float volume) { this.volume = volume; }

    public void play() {
        // A released track ignores this here; AndEngine's Music throws a MusicReleasedException.
        if (!released) {
            playing = true;
            paused = false;
        }
    }

    public void resume() {
        play();
    }

    public void pause() {
        if (!released) {
            playing = false;
            paused = true;
        }
    }

    public void stop() {
        playing = false;
        paused = false;
    }

    public void release() {
        stop();
        released = true;
        manager.remove(this);
    }
}

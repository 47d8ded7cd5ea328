package org.andengine.audio.sound;

/** Stand-in for the game engine's sound: no sound device exists here, so it counts its plays. */
public class Sound {
    private final SoundManager manager;
    private final String path;
    private boolean released;
    private int playCount;

    Sound(SoundManager manager, String path) {
        this.manager = manager;
        this.path = path;
        manager.add(this);
    }

    public String getPath() { return path; }
    /**
     * Always true here; AndEngine's turns true once SoundPool finishes loading the sound.
     */
    public boolean isLoaded() { return true; }
    public boolean isReleased() { return released; }
    public int getPlayCount() { return playCount; }

    public void play() {
        if (!released) {
            playCount++;
        }
    }

    public void release() {
        released = true;
        manager.remove(this);
    }
}

package org.andengine.audio.sound;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the game engine's sound manager: the sounds not yet released. */
public class SoundManager {
    private final List<Sound> sounds = new ArrayList<>();

    void add(Sound sound) { sounds.add(sound); }
    void remove(Sound sound) { sounds.remove(sound); }
    public List<Sound> getSounds() { return sounds; }
}

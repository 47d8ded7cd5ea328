package org.andengine.audio.music;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the game engine's music manager: the tracks not yet released. */
public class MusicManager {
    private final List<Music> tracks = new ArrayList<>();

    void add(Music music) { tracks.add(music); }
    void remove(Music music) { tracks.remove(music); }
    public List<Music> getTracks() { return tracks; }
}

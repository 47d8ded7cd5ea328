package org.andengine.audio.music;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

/** Stand-in for the game engine's music factory: tracks from assets. */
public final class MusicFactory {
    private static String assetBasePath = "";

    private MusicFactory() {
    }

    public static void setAssetBasePath(String path) {
        assetBasePath = path;
    }

    public static Music createMusicFromAsset(MusicManager manager, Context context, String name) throws IOException {
        // Only opens the asset and reads one byte, where AndEngine creates and prepares a
        // MediaPlayer from it.
        try (InputStream in = context.getAssets().open(assetBasePath + name)) {
            in.read();
        }
        return new Music(manager, assetBasePath + name);
    }
}

package org.andengine.audio.sound;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

/** Stand-in for the game engine's sound factory: sounds from assets. */
public final class SoundFactory {
    private static String assetBasePath = "";

    private SoundFactory() {
    }

    public static void setAssetBasePath(String path) {
        assetBasePath = path;
    }

    public static Sound createSoundFromAsset(SoundManager manager, Context context, String name) throws IOException {
        // Loads nothing into SoundPool here, unlike AndEngine's factory.
        try (InputStream in = context.getAssets().open(assetBasePath + name)) {
            in.read();
        }
        return new Sound(manager, assetBasePath + name);
    }
}

package org.andengine.opengl.font;

import android.content.res.AssetManager;

import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;

import java.io.IOException;
import java.io.InputStream;

/** Stand-in for the game engine's font factory: fonts from TTF assets. */
public final class FontFactory {
    private static String assetBasePath = "";

    private FontFactory() {
    }

    public static void setAssetBasePath(String path) {
        assetBasePath = path;
    }

    /** Opens the asset; a missing one fails as the engine's does, unchecked. */
    public static Font createFromAsset(FontManager fontManager, TextureManager textureManager, int textureWidth,
            int textureHeight, TextureOptions options, AssetManager assets, String name, float size,
            boolean antiAlias, int color) {
        // Texture manager, options, anti-aliasing and color are ignored; AndEngine's factory
        // builds a font texture from them.
        try (InputStream in = assets.open(assetBasePath + name)) {
            if (in.read() < 0) {
                throw new IllegalStateException("empty font " + name);
            }
        } catch (IOException e) {
            throw new IllegalStateException("font " + name + " not found", e);
        }
        return new Font(fontManager, textureWidth, textureHeight, size);
    }
}

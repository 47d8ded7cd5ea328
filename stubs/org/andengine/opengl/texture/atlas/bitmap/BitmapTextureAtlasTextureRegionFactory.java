package org.andengine.opengl.texture.atlas.bitmap;

import android.content.Context;
import android.content.res.AssetManager;

import org.andengine.opengl.texture.bitmap.AssetBitmapTexture;
import org.andengine.opengl.texture.region.ITextureRegion;

import java.io.IOException;

/** Stand-in for the game engine's atlas region factory: regions from PNG assets. */
public final class BitmapTextureAtlasTextureRegionFactory {
    private static String assetBasePath = "";

    private BitmapTextureAtlasTextureRegionFactory() {
    }

    public static void setAssetBasePath(String path) {
        assetBasePath = path;
    }

    public static ITextureRegion createFromAsset(BuildableBitmapTextureAtlas atlas, Context context, String name)
            throws IOException {
        return createFromAsset(atlas, context.getAssets(), name);
    }

    public static ITextureRegion createFromAsset(BuildableBitmapTextureAtlas atlas, AssetManager assets, String name)
            throws IOException {
        // Only the PNG size is read, and no pixels, unlike AndEngine, which loads the image into
        // the atlas.
        int[] size = AssetBitmapTexture.readPngSize(assets, assetBasePath + name);
        return atlas.add(size[0], size[1]);
    }
}

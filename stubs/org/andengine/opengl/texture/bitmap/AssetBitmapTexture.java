package org.andengine.opengl.texture.bitmap;

import android.content.res.AssetManager;

import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

/** Stand-in for the game engine's asset texture: its size comes from the PNG file's header. */
public class AssetBitmapTexture implements ITexture {
    private final TextureManager textureManager;
    private final String path;
    private final int width;
    private final int height;

    public AssetBitmapTexture(TextureManager textureManager, AssetManager assets, String path) throws IOException {
        this(textureManager, assets, path, TextureOptions.DEFAULT);
    }

    public AssetBitmapTexture(TextureManager textureManager, AssetManager assets, String path, TextureOptions options)
            throws IOException {
        this.textureManager = textureManager;
        this.path = path;
        int[] size = readPngSize(assets, path);
        this.width = size[0];
        this.height = size[1];
    }

    /** Width and height of a PNG asset, from its IHDR chunk. */
    public static int[] readPngSize(AssetManager assets, String path) throws IOException {
        try (InputStream in = assets.open(path)) {
            DataInputStream data = new DataInputStream(in);
            byte[] header = new byte[16];
            data.readFully(header);
            // A non-PNG asset fails here, unlike AndEngine, which decodes any format Android's
            // BitmapFactory reads, such as JPEG.
            if ((header[1] != 'P' || header[2] != 'N' || header[3] != 'G')) {
                throw new IOException(path + " is not a PNG file");
            }
            return new int[] {data.readInt(), data.readInt()};
        }
    }

    public int getWidth() { return width; }
    public int getHeight() { return height; }

    public void load() {
        textureManager.load(this);
    }
}

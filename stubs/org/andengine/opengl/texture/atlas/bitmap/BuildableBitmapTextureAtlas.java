package org.andengine.opengl.texture.atlas.bitmap;

import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder;
import org.andengine.opengl.texture.region.ITextureRegion;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the game engine's buildable atlas: regions are placed when it is built. */
public class BuildableBitmapTextureAtlas {
    private final TextureManager textureManager;
    private final int width;
    private final int height;
    /**
     * Only the region sizes are kept, and no bitmap pixels are gathered or packed into a texture,
     * unlike AndEngine's atlas.
     */
    private final List<int[]> sizes = new ArrayList<>();
    private final List<ITextureRegion> regions = new ArrayList<>();
    private boolean built;

    public BuildableBitmapTextureAtlas(TextureManager textureManager, int width, int height) {
        this.textureManager = textureManager;
        this.width = width;
        this.height = height;
    }

    ITextureRegion add(int regionWidth, int regionHeight) {
        ITextureRegion region = new ITextureRegion(this, 0, 0, regionWidth, regionHeight);
        sizes.add(new int[] {regionWidth, regionHeight});
        regions.add(region);
        return region;
    }

    public List<ITextureRegion> getRegions() { return regions; }

    public void build(ITextureAtlasBuilder builder) throws ITextureAtlasBuilder.TextureAtlasBuilderException {
        int[][] places = builder.place(width, height, sizes.toArray(new int[0][]));
        for (int i = 0; i < places.length; i++) {
            regions.get(i).setTexturePosition(places[i][0], places[i][1]);
        }
        built = true;
    }

    public void load() {
        if (!built) {
            throw new IllegalStateException("build the atlas before loading it");
        }
        textureManager.load(this);
    }
}

package org.andengine.opengl.texture.atlas.buildable.builder;

/**
 * Stand-in for the game engine's atlas builder: places the regions in rows, left to right, with
 * the given spacing.
 */
public class BlackPawnTextureAtlasBuilder implements ITextureAtlasBuilder {
    private final int border;
    private final int spacing;
    private final int padding;

    public BlackPawnTextureAtlasBuilder(int border, int spacing, int padding) {
        this.border = border;
        this.spacing = spacing;
        this.padding = padding;
    }

    @Override
    public int[][] place(int width, int height, int[][] sizes) throws TextureAtlasBuilderException {
        int[][] places = new int[sizes.length][];
        int x = border;
        int y = border;
        int rowHeight = 0;
        // Rows in given order here, unlike AndEngine's builder, which sorts the sources and packs
        // them into a binary tree of free rectangles.
        for (int i = 0; i < sizes.length; i++) {
            int w = sizes[i][0] + 2 * padding;
            int h = sizes[i][1] + 2 * padding;
            if (x + w > width - border) {
                x = border;
                y += rowHeight + spacing;
                rowHeight = 0;
            }
            if (x + w > width - border || y + h > height - border) {
                throw new TextureAtlasBuilderException("region " + i + " does not fit the atlas");
            }
            places[i] = new int[] {x + padding, y + padding};
            x += w + spacing;
            rowHeight = Math.max(rowHeight, h);
        }
        return places;
    }
}

package text;

import align.HorizontalAlign;

/** Stand-in for the game engine's text options. */
public class TextOptions {
    private final HorizontalAlign align;

    public TextOptions(HorizontalAlign align) {
        this.align = align;
    }

    public HorizontalAlign getHorizontalAlign() {
        return align;
    }
}

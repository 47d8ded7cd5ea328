/*
 * Pools text entities, showing each one handed out and hiding each one returned.
 */
package game.ui;

import align.HorizontalAlign;
import org.andengine.opengl.font.Font;
import pool.ObjectPool;
import render.RenderContext;
import text.TextEntity;
import text.TextOptions;

public class TextPool extends ObjectPool<TextEntity> {

    private Font font;
    private RenderContext renderContext;

    public TextPool(Font font, RenderContext renderContext) {
        super(0, 6, 56);
        this.font = font;
        this.renderContext = renderContext;
    }

    /**
     * Runs on each obtained entity, making it visible and updating again.
     */
    @Override
    protected void onObtain(TextEntity pP) {
        showText(pP);
    }

    @Override
    protected void onRecycle(TextEntity pP) {
        hideText(pP);
    }

    @Override
    protected TextEntity allocate() {
        // New entities start empty and left-aligned, with a capacity argument of 10.
        return new TextEntity(0, 0, font, "", 10, new TextOptions(HorizontalAlign.LEFT), renderContext);
    }

    protected void showText(TextEntity pT) {
        pT.setVisible(true);
        pT.setIgnoreUpdate(false);
    }

    protected void hideText(TextEntity pT) {
        pT.setVisible(false);
        pT.setIgnoreUpdate(true);
        // Dropping modifiers and update handlers keeps a recycled entity from carrying animations
        // into its next use.
        pT.clearModifiers();
        pT.clearUpdateHandlers();
    }
}

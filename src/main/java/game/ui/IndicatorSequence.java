package game.ui;

import entity.EntityEvent;
import modifier.Modifier;
import modifier.ModifierBase;

/**
 * A modifier sequence that hides the progress indicator once it has finished.
 */
/*package*/ class IndicatorSequence extends ModifierBase {

    final ProgressBar owner;

    /**
     * Create a new indicator sequence.
     */
    /*package*/ IndicatorSequence(ProgressBar owner, Modifier...modifiers) {
        super(modifiers);
        this.owner = owner;
    }

    protected void onModifierFinished(EntityEvent pEntityEvent) {
        // Hides the fill when the sequence ends, so the indicator shows only while it animates.
        owner.resetIndicator();
    }

    @Override
    protected void onFinished(Object item) {
        // Assumes the item is an EntityEvent; anything else throws ClassCastException.
        onModifierFinished((EntityEvent) item);
    }
}

/*
 * Modifier whose finish is routed to onChoice, which runs the base finish, plays the connected
 * sound and checks the screen's starCount to open the result.
 */
package app.menu;

import modifier.Modifier;
import modifier.ModifierBase;
import entity.EntityEvent;

class SecondStarHandler extends ModifierBase {
	
	final GameplayScreen screen;
	
	SecondStarHandler(GameplayScreen screen, Modifier... modifiers){
		super(modifiers);
		this.screen = screen;
	}
	
    @Override
    protected void onFinished(Object target) {
        // This cast assumes every target is an EntityEvent; anything else throws
        // ClassCastException.
        onChoice((EntityEvent)target);
    }

    protected void onChoice(EntityEvent event) {
        // This calls ModifierBase's finish rather than the override above, so onChoice is not
        // entered again.
        super.onFinished(event);
        this.screen.assets.playConnected();
        // The result appears only when starCount is exactly 2.
        if (this.screen.starCount == 2) this.screen.showResult();
    }
    
}

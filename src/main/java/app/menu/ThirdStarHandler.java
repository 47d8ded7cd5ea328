/*
 * Modifier whose finish hook plays the connected sound and shows the result once the gameplay
 * screen's star count equals 3.
 */
package app.menu;

import modifier.Modifier;
import modifier.ModifierBase;
import entity.EntityEvent;

class ThirdStarHandler extends ModifierBase {
	
	final GameplayScreen screen;
	
	ThirdStarHandler(GameplayScreen screen, Modifier... modifiers){
		super(modifiers);
		this.screen = screen;
	}
	
    @Override
    protected void onFinished(Object target) {
        // The target must be an EntityEvent, or the cast throws.
        onChoice((EntityEvent)target);
    }

    protected void onChoice(EntityEvent event) {
        super.onFinished(event);
        this.screen.assets.playConnected();
        if (this.screen.starCount == 3) this.screen.showResult();
    }
    
}

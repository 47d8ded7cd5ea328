/*
 * ActionListener whose press hides the screen's combo label; release does nothing, so only the
 * press side of the pulse affects the screen.
 */
package app.menu;

import entity.EntityEvent;
import modifier.ActionListener;
import modifier.Modifier;

/**
 * Hides the combo label when its pulse ends.
 */
class PulseEndListener implements ActionListener<EntityEvent> {
	
	final PuzzleLevelScreen screen;
	
	PulseEndListener(PuzzleLevelScreen screen){
		this.screen = screen;
	}
	
	@Override
	public void press(Modifier source, EntityEvent event) {
		this.screen.hideComboLabel();
	}
	
	@Override
	public void release(Modifier source, EntityEvent event) {}
	
}

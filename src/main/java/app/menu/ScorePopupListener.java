/*
 * Listener bound to one score text. Press delegates to handlePress, which posts a ButtonAction
 * wrapping this listener to the screen's stage, and release delegates to handleRelease, which does
 * nothing. Because the handle methods are public, callers can trigger the same behaviour without
 * the ActionListener interface. scoreText is stored but never read in this class.
 */
package app.menu;

import modifier.ActionListener;
import modifier.Modifier;
import text.TextEntity;
import entity.EntityEvent;

class ScorePopupListener implements ActionListener<EntityEvent> {
	
	final PuzzleLevelScreen screen;
	TextEntity scoreText;
	
	public ScorePopupListener(PuzzleLevelScreen screen, TextEntity scoreText){
		this.screen = screen;
		this.scoreText = scoreText;
	}
	
    /** Handle button presses. */
    @Override
    public void press(Modifier source, EntityEvent event) {
        handlePress(source, event);
    }

    /**
     * Schedules the score text to be released back to the pool and hidden.
     */
    public void handlePress(Modifier source, EntityEvent event) {
        // The release and hide go through stage.post as a ButtonAction instead of running inside
        // this press callback.
        this.screen.stage.post(new ButtonAction(this));
    }

    /**
     * Releases do nothing; only a press returns the button to the pool.
     */
    public void handleRelease(Modifier source, EntityEvent event) {}

    @Override
    public void release(Modifier source, EntityEvent event) {
        handleRelease(source, event);
    }
    
}

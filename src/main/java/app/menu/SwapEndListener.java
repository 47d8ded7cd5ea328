/*
 * Bound to one matched pair, its points and whether a hint produced it. Press hides both sprites
 * and stops their updates, then shows the points at the second sprite's position and adds them to
 * progress. The game state is checked last.
 */
package app.menu;

import entity.EntityEvent;
import modifier.ActionListener;
import modifier.Modifier;
import sprite.BitmapSprite;

/**
 * When a matched pair's path ends, the pair leaves the screen and its points show and count.
 */
class SwapEndListener implements ActionListener<EntityEvent> {
	
	final PuzzleLevelScreen screen;
	final BitmapSprite first;
	final BitmapSprite second;
	final int points;
	final boolean fromHint;
	
	SwapEndListener(PuzzleLevelScreen screen, BitmapSprite first, BitmapSprite second, int points, boolean fromHint){
		this.screen = screen;
		this.first = first;
		this.second = second;
		this.points = points;
		this.fromHint = fromHint;
	}
	
	@Override
	public void press(Modifier source, EntityEvent event) {
		first.setVisible(false);
		first.setIgnoreUpdate(true);
		second.setVisible(false);
		second.setIgnoreUpdate(true);
		this.screen.showFloatingScore(second.getX(), second.getY(), points);
		this.screen.updateProgressText(points);
		// A hint may be used again once its pair has gone.
		if (fromHint) this.screen.hintBusy = false;
		// This runs only after the pair is hidden and its points are added, so the check already
		// sees this match.
		this.screen.checkGameOver();
	}
	
	@Override
	public void release(Modifier source, EntityEvent event) {}
	
}

/*
 * MoveModifier that keeps its usual finish and then asks the screen to check the board. The base
 * finish runs first, so the move is complete before the check.
 */
package app.menu;

import modifier.MoveModifier;

/**
 * The first move of a shuffle; when it ends the board is checked for a pair.
 */
class SwapMoveModifier extends MoveModifier {
	
	final PuzzleLevelScreen screen;
	
	SwapMoveModifier(PuzzleLevelScreen screen, float duration, float fromX, float fromY, float toX, float toY){
		super(duration, fromX, fromY, toX, toY);
		this.screen = screen;
	}
	
	@Override
	protected void onFinished(Object target) {
		super.onFinished(target);
		this.screen.checkGameOver();
	}
	
}

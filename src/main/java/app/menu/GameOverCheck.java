/*
 * Runnable bound to one level screen. Each run reads the board's remaining count once and takes
 * exactly one branch: it either saves progress or reshuffles.
 */
package app.menu;

/**
 * Runs when no pair connects: with no tile left the level is won, otherwise the tiles are
 * shuffled again without spending a prop.
 */
class GameOverCheck implements Runnable {
	
	final PuzzleLevelScreen screen;
	
	GameOverCheck(PuzzleLevelScreen screen){
		this.screen = screen;
	}
	
	@Override
	public void run() {
		if (this.screen.board.countSingles() == 0) this.screen.saveProgress();
		else this.screen.shuffleBoard(false, false);
	}
	
}

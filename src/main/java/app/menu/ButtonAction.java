package app.menu;

/**
 * Runnable that returns the listener's score text to the popup pool and hides it.
 */
class ButtonAction implements Runnable {
	
	final ScorePopupListener listener;
	
	ButtonAction(ScorePopupListener listener){
		this.listener = listener;
	}
	
	@Override
	public void run() {
		this.listener.screen.popupPool.release(this.listener.scoreText);
        this.listener.scoreText.hide();
	}
	
}

package app.menu;

/**
 * Runnable that returns the listener's button to the popup pool and hides it.
 */
class ButtonAction implements Runnable {
	
	final ButtonListener listener;
	
	ButtonAction(ButtonListener listener){
		this.listener = listener;
	}
	
	@Override
	public void run() {
		this.listener.screen.popupPool.release(this.listener.button);
        this.listener.button.hide();
	}
	
}

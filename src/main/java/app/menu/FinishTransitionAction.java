/*
 * Posted runnable that starts the star animation on the listener's gameplay screen.
 */
package app.menu;

class FinishTransitionAction implements Runnable {
	
	final TransitionListener listener;
	
	FinishTransitionAction(TransitionListener listener){
		this.listener = listener;
	}
	
	@Override
	public void run() {
		this.listener.screen.animateStars();
	}
	
}

/*
 * Timer listener that, on a tick, cancels its timer, registers it with the engine and posts the
 * star animation.
 */
package app.menu;

import timer.Timer;
import timer.TimerListener;

class TransitionListener implements TimerListener {
	
	final GameplayScreen screen;
	
	TransitionListener(GameplayScreen screen){
		this.screen = screen;
	}
	
   @Override
   public void onTick(Timer timer) {
        timer.cancel();
        this.screen.stage.registerTimer(timer);
        this.screen.stage.post(new FinishTransitionAction(this));
   }
	
}

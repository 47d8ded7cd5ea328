/*
 * Abstract screen that stores the activity, its engine, the camera, the screen navigator and the
 * resource holder for its subclasses. Each subclass supplies the lifecycle hooks, and it may
 * override the back handling.
 */
package app.menu;

import scene.GameScene;
import activity.GameActivity;
import org.andengine.engine.Engine;
import camera.Camera;
import app.game.ResourceManager;
import app.game.ScreenManager;

public abstract class BaseScreen extends GameScene {
	
	protected GameActivity game;
	protected Engine stage;
    protected Camera viewport;
    protected ScreenManager navigator;
	protected ResourceManager assets;
    	
	public BaseScreen(GameActivity game, Camera viewport, ScreenManager navigator, ResourceManager assets){
		this.game = game;
		// The engine is read from the activity rather than passed in, so `stage` always belongs to
		// the same activity as `game`.
		this.stage = game.getStage();
		this.viewport = viewport;
	    this.navigator = navigator;
	    this.assets = assets;
	}
    
	/**
	 * By default the back press is reported as not handled (false). An override that handles it
	 * returns true, as LevelSelectScreen does after opening the menu.
	 */
	public boolean onBack(){
		return false;
	}
	
    //============================================================
    // Lifecycle
    //============================================================
	
	public abstract void onEnter();
	
	public abstract void buildUi();
	
	public abstract void onShow();
	
	public abstract void onHide();
	
	// ===== Pause / Resume =====
	public abstract void onPause();
	
	public abstract void onResume();
	

}

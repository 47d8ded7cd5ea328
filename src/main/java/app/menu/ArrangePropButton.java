/*
 * Turns a tap on this sprite into a shuffle request on its level screen, but only while
 * canInteract allows it and the event is then consumed. Any other touch, or a tap while blocked,
 * falls through to BitmapSprite's handling.
 */
package app.menu;

import input.TouchEvent;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import render.RenderContext;
import sprite.BitmapSprite;

/**
 * The shuffle prop's button: a tap uses the prop while the board takes input.
 */
class ArrangePropButton extends BitmapSprite {
	
	final PuzzleLevelScreen screen;
	
	ArrangePropButton(PuzzleLevelScreen screen, float x, float y, float width, float height, TiledTextureRegion texture, RenderContext context){
		super(x, y, width, height, texture, context);
		this.screen = screen;
	}
	
	@Override
	public boolean onTouch(TouchEvent event, float x, float y) {
		if (event.isTap() && screen.canInteract()) {
			screen.shuffleBoard(false, true);
			return true;
		}
		return super.onTouch(event, x, y);
	}
	
}

/*
 * Board tile sprite whose tag holds its board index. A qualifying tap shifts the screen's two-slot
 * selection and asks the screen to try the pair.
 */
package app.menu;

import input.TouchEvent;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import render.RenderContext;
import sprite.BitmapSprite;

/**
 * A tile on the board. A tap on a playable one makes it the newest selection and tries the pair.
 */
class TileSprite extends BitmapSprite {
	
	final PuzzleLevelScreen screen;
	
	TileSprite(PuzzleLevelScreen screen, float x, float y, TiledTextureRegion texture, RenderContext context){
		super(x, y, texture, context);
		this.screen = screen;
	}
	
	@Override
	public boolean onTouch(TouchEvent event, float x, float y) {
		// Blocks and tiles on their way out carry tag -1 and take no tap.
		if (event.isTap() && getTag() >= 0 && screen.canInteract()) {
			// The old newest selection becomes the older one. For example, taps on 5 then 9 leave
			// selectedIndex 5 and secondSelectedIndex 9, and tapping 9 again gives 9 and 9.
			screen.selectedIndex = screen.secondSelectedIndex;
			screen.secondSelectedIndex = getTag();
			screen.trySwap();
			return true;
		}
		return super.onTouch(event, x, y);
	}
	
}

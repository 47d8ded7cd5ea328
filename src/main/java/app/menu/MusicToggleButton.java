/*
 * A menu sprite that flips the music setting when tapped, then redraws its own frame through the
 * DifficultyMenuScreen that created it.
 */
package app.menu;

import org.andengine.opengl.texture.region.TiledTextureRegion;
import render.RenderContext;
import app.game.GameSettings;
import sprite.BitmapSprite;
import input.TouchEvent;

//------------------------------------------------------------------------------------------------

class MusicToggleButton extends BitmapSprite
{
    /**
     * Kept so the touch handler can reach the owning screen's assets, game and refreshMusicToggle.
     */
    final DifficultyMenuScreen owner;

    //------------------------------------------------------------------------------------------------

    MusicToggleButton(DifficultyMenuScreen owner, float x, float y, TiledTextureRegion texture, RenderContext context)
    {
        super(x, y, texture, context);
        this.owner = owner;
    }

    //------------------------------------------------------------------------------------------------

    @Override
    public boolean onTouch(TouchEvent event, float x, float y)
    {
        // Only a tap toggles; any other touch falls through to BitmapSprite's handling, and its
        // result is returned.
        if(event.isTap())
        {
            // Flips the assets' music flag, stores it with setMusicOn, and refreshMusicToggle
            // reads that same flag. updateMusic applies the change at once.
            boolean musicOn = owner.assets.isMusicEnabled();
            GameSettings.setMusicOn(owner.game, !musicOn);
            // Assets must hold the new value before refreshMusicToggle runs, because that method
            // reads assets to pick the frame.
            owner.assets.setMusicEnabled(!musicOn);
            owner.assets.updateMusic();
            owner.refreshMusicToggle();
            return true;
        }
        return super.onTouch(event, x, y);
    }
}

/*
 * A menu sprite that flips the sound-effects setting when tapped, then redraws its own frame
 * through the DifficultyMenuScreen that created it.
 */
package app.menu;

import org.andengine.opengl.texture.region.TiledTextureRegion;
import render.RenderContext;
import app.game.GameSettings;
import sprite.BitmapSprite;
import input.TouchEvent;

//------------------------------------------------------------------------------------------------

class SoundToggleButton extends BitmapSprite
{
    /**
     * Kept so the touch handler can reach the owning screen's assets, game and refreshSoundToggle.
     */
    final DifficultyMenuScreen owner;

    //------------------------------------------------------------------------------------------------

    SoundToggleButton(DifficultyMenuScreen owner, float x, float y, TiledTextureRegion texture, RenderContext context)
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
            // Flips the assets' sound flag, stores it with setSoundOn, and refreshSoundToggle
            // reads the same sound flag so the frame matches.
            boolean soundOn = owner.assets.isSoundEnabled();
            GameSettings.setSoundOn(owner.game, !soundOn);
            owner.assets.setSoundEnabled(!soundOn);
            // Unlike the music toggle, no updateMusic call follows; a click plays instead, after
            // the new flag is already stored.
            owner.assets.playClick();
            owner.refreshSoundToggle();
            return true;
        }
        return super.onTouch(event, x, y);
    }
}

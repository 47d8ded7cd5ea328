/*
 * Gives LevelSelectScreen the easy tier and its heading; the constructor only forwards its
 * arguments to the base screen.
 */
package app.menu;

import com.evlanor.game.sweetcup.R;

import activity.GameActivity;
import camera.Camera;
import app.game.LevelTier;
import app.game.ResourceManager;
import app.game.ScreenManager;

public class EasyLevelScreen extends LevelSelectScreen
{
    //------------------------------------------------------------------------------------------------

    public EasyLevelScreen(GameActivity context, Camera viewport, ScreenManager navigator, ResourceManager assets)
    {
        super(context, viewport, navigator, assets);
    }

    //------------------------------------------------------------------------------------------------

    @Override
    public LevelTier getDifficulty()
    {
        return LevelTier.EASY;
    }

    //------------------------------------------------------------------------------------------------

    @Override
    public String getTitle()
    {
        // Reuses the level_easy string that labels the easy button on DifficultyMenuScreen, so the
        // selector heading and the menu button read the same.
        return game.getString(R.string.level_easy);
    }

    //------------------------------------------------------------------------------------------------
}

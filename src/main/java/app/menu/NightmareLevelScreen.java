package app.menu;

import platform.GameContext;
import engine.Stage;
import app.game.Difficulty;
import app.game.ResourceManager;
import app.game.ScreenManager;

/**
 * Level selector for the nightmare pack; it only supplies the difficulty and the title, and the
 * menu and GameplayScreen.onBack open it for NIGHTMARE.
 */
public class NightmareLevelScreen extends LevelSelectScreen
{
    //------------------------------------------------------------------------------------------------

    public NightmareLevelScreen(GameContext context, Stage stage, ScreenManager navigator, ResourceManager assets)
    {
        super(context, stage, navigator, assets);
    }

    //------------------------------------------------------------------------------------------------

    @Override
    public Difficulty getDifficulty()
    {
        return Difficulty.NIGHTMARE;
    }

    //------------------------------------------------------------------------------------------------

    @Override
    public String getTitle()
    {
        // Uses the same string resource as the menu's nightmare button.
        return game.getString(R.string.level_nightmare);
    }

    //------------------------------------------------------------------------------------------------
}

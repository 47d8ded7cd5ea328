package app.menu;

import platform.GameContext;
import engine.Stage;
import app.game.Difficulty;
import app.game.ResourceManager;
import app.game.ScreenManager;

/**
 * Level selector for the easy pack; it only supplies the difficulty and the title, and the menu
 * and GameplayScreen.onBack open it for EASY.
 */
public class EasyLevelScreen extends LevelSelectScreen
{
    //------------------------------------------------------------------------------------------------

    public EasyLevelScreen(GameContext context, Stage stage, ScreenManager navigator, ResourceManager assets)
    {
        super(context, stage, navigator, assets);
    }

    //------------------------------------------------------------------------------------------------

    @Override
    public Difficulty getDifficulty()
    {
        return Difficulty.EASY;
    }

    //------------------------------------------------------------------------------------------------

    @Override
    public String getTitle()
    {
        // Uses the same string resource as the menu's easy button.
        return game.getString(R.string.level_easy);
    }

    //------------------------------------------------------------------------------------------------
}

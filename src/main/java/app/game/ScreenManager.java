/*
 * Builds UI screens and puts one on the engine at a time. Each open method makes a new screen,
 * calls onEnter and then buildUi, keeps it in a field and passes it to switchTo. switchTo hides
 * and pauses the outgoing screen, shows and resumes the new one, then hands it to the engine. A
 * play screen gets a Difficulty and GameMode derived from the requested location. The complete
 * screen is filled with scores before it is shown, then the level is logged and the optional
 * listener is told.
 */
package app.game;

import app.menu.BaseScreen;
import app.menu.DifficultyMenuScreen;
import app.menu.EasyLevelScreen;
import app.menu.GameplayScreen;
import app.menu.HardLevelScreen;
import app.menu.MediumLevelScreen;
import app.menu.NightmareLevelScreen;
import app.menu.PuzzleLevelScreen;
import activity.GameActivity;
import org.andengine.engine.Engine;
import camera.Camera;

/**
 * Central navigator between UI screens.
 *
 * Moves between the menu, play screen, and complete screen.
 */
public class ScreenManager {
    private Camera viewport;
    /**
     * The screen last passed to switchTo; null until the first switch, which is why switchTo
     * checks prev before hiding it.
     */
    private BaseScreen current;
    private Engine stage;
    private ResourceManager assets;
    private BaseScreen menuScreen;
    /**
     * These screen fields hold only the latest instance of each kind; every open call builds a new
     * one and overwrites the field instead of reusing it.
     */
    private BaseScreen playScreen;
    private GameplayScreen completeScreen;
    private BaseScreen easyLevelSelector;
    private BaseScreen mediumLevelSelector;
    private BaseScreen hardLevelSelector;
    private BaseScreen nightmareLevelSelector;
    private GameActivity context;
    /**
     * Location paired with current; only switchTo writes it.
     */
    private GameScreen screen;
    /**
     * Optional callback target; while it is null, notifyListener and completeLevel fire nothing.
     */
    private Lifecycle listener;

    /**
     * Creates the navigator.
     *
     * @param ctx asset tools for screens
     * @param viewport camera the screens lay out in
     * @param assets shared fonts, textures and sounds
     */
    public ScreenManager(GameActivity ctx, Camera viewport, ResourceManager assets) {
        this.assets = assets;
        this.context = ctx;
        // The engine is fetched once here; every later switchTo shows screens through this
        // reference.
        this.stage = ctx.getStage();
        this.viewport = viewport;
    }

    /**
     * Swaps to a new screen.
     *
     * @param next screen to show
     * @param loc location enum
     */
    private void switchTo(BaseScreen next, GameScreen loc) {
        // current and screen are set together, so getCurrent and the recorded location name the
        // same screen. next must not be null because next.onShow() dereferences it.
        BaseScreen prev = current;
        // The outgoing screen gets onHide and onPause before the new one receives onShow and
        // onResume.
        if (prev != null) {
            prev.onHide();
            prev.onPause();
        }

        current = next;
        screen = loc;
        next.onShow();
        next.onResume();
        // The engine receives the screen only after its own show and resume callbacks have run.
        stage.show(current);
    }

    /**
     * Reports a completed level to analytics.
     */
    private void trackProgress(Difficulty difficulty, int levelIndex, int stars) {
        // The name joins a difficulty prefix and the index, so HARD with index 3 gives "Hard-3";
        // BEGGINER matches no test and yields "Unknown-" without any index.
        String levelName = difficulty == Difficulty.EASY ? "Easy-" + levelIndex
                : difficulty == Difficulty.MEDIUM ? "Medium-" + levelIndex
                : difficulty == Difficulty.HARD ? "Hard-" + levelIndex
                : difficulty == Difficulty.NIGHTMARE ? "Nightmare-" + levelIndex : "Unknown-";
        Analytics.logLevelComplete(levelName, stars);
    }

    /**
     * Notify listener onRewardRequested.
     */
    public void notifyListener() {
        // Skipped silently when no listener has been registered.
        if (listener != null) {
            listener.onRewardRequested();
        }
    }

    /**
     * Retrieves the current screen.
     */
    public BaseScreen getCurrent() {
        return current;
    }

    /**
     * Launches a level through difficulty flow.
     */
    public BaseScreen playLevel(LevelTier tier, int levelIndex) {
        // Each tier picks its matching PLAY_ location and passes its own level index through; the
        // default branch returns null without switching screens.
        switch (tier) {
            default:
                return null;

            case EASY:
                return createPlayScreen(GameScreen.PLAY_EASY, tier, levelIndex);

            case MEDIUM:
                return createPlayScreen(GameScreen.PLAY_MEDIUM, tier, levelIndex);

            case HARD:
                return createPlayScreen(GameScreen.PLAY_HARD, tier, levelIndex);

            case NIGHTMARE:
                return createPlayScreen(GameScreen.PLAY_NIGHTMARE, tier, levelIndex);
        }
    }

    /**
     * Opens the screen for the requested target.
     */
    public BaseScreen openScreen(GameScreen target) {
        // Play targets open at level index 0, and COMPLETE or any target without a case returns
        // null with the current screen left in place.
        switch (target) {
            default:
                return null;

            case MENU:
                return openMenu();

            case PLAY_BEGINNER:
            // PLAY_BEGINNER reuses the EASY tier, but createPlayScreen sends it through its
            // default branch, so it runs with BEGGINER difficulty while still carrying
            // LevelTier.EASY.
            case PLAY_EASY:
                return createPlayScreen(target, LevelTier.EASY, 0);

            case PLAY_MEDIUM:
                return createPlayScreen(target, LevelTier.MEDIUM, 0);

            case PLAY_HARD:
                return createPlayScreen(target, LevelTier.HARD, 0);

            case PLAY_NIGHTMARE:
                return createPlayScreen(target, LevelTier.NIGHTMARE, 0);

            case EASY_LEVEL_SELECTOR:
                return openEasyLevelSelector();

            case MEDIUM_LEVEL_SELECTOR:
                return openMediumLevelSelector();

            case HARD_LEVEL_SELECTOR:
                return openHardLevelSelector();
                
            case NIGHTMARE_LEVEL_SELECTOR:
                return openNightmareLevelSelector();
        }
    }

    /**
     * Registers a lifecycle callback.
     */
    public void setListener(Lifecycle listener) {
        this.listener = listener;
    }

    /**
     * Creates and shows the play screen.
     */
    public BaseScreen createPlayScreen(GameScreen requested, LevelTier tier, int levelIndex) {
        Difficulty difficulty;
        GameMode mode;
        // Every branch picks CLASSIC mode, so only the difficulty varies. Any location without its
        // own case, such as PLAY_BEGINNER or MENU, gets BEGGINER.
        switch (requested) {
            case PLAY_EASY:
                difficulty = Difficulty.EASY;
                mode = GameMode.CLASSIC;
                break;
                
            case PLAY_MEDIUM:
                difficulty = Difficulty.MEDIUM;
                mode = GameMode.CLASSIC;
                break;
                
            case PLAY_HARD:
                difficulty = Difficulty.HARD;
                mode = GameMode.CLASSIC;
                break;
                
            case PLAY_NIGHTMARE:
                difficulty = Difficulty.NIGHTMARE;
                mode = GameMode.CLASSIC;
                break;
                
            default:
                difficulty = Difficulty.BEGGINER;
                mode = GameMode.CLASSIC;
                break;
        }
        BaseScreen ps = new PuzzleLevelScreen(context, viewport, this, assets, difficulty, mode, tier, levelIndex);
        // The screen is entered and its UI built before switchTo, so it is fully built when onShow
        // runs.
        ps.onEnter();
        ps.buildUi();
        playScreen = ps;
        // The requested location, not the tier, is what switchTo records as the current location.
        switchTo(ps, requested);
        return ps;
    }

    /**
     * Opens the complete screen.
     */
    public BaseScreen completeLevel(LevelTier tier, Difficulty difficulty, int levelCount, int levelIndex, int score, int previousBest, int stars, int newTileIndex) {
        // Built as a GameplayScreen; the cast below is needed to reach its score and level
        // setters.
        BaseScreen cs = new GameplayScreen(context, viewport, this, assets);
        cs.onEnter();
        cs.buildUi();
        completeScreen = (GameplayScreen) cs;

        // The setters run after buildUi but before switchTo, so the screen already holds tier,
        // scores, stars and level data when it is shown.
        completeScreen.setDifficulty(tier);
        completeScreen.setScores(score, previousBest);
        completeScreen.setStarCount(stars);
        completeScreen.setLevelData(difficulty, levelCount, levelIndex, newTileIndex);
        switchTo(cs, GameScreen.COMPLETE);
        // Analytics is keyed by the Difficulty argument, not the tier, so the logged name follows
        // difficulty's prefix rules.
        trackProgress(difficulty, levelIndex, stars);

        // Read into a local once, so the null check and the call use the same reference.
        Lifecycle cb = listener;
        if (cb != null) {
            // onGameCompleted fires only after the complete screen is shown and the level is logged.
            cb.onGameCompleted();
        }

        return cs;
    }

    /**
     * Opens the selector.
     */
    public BaseScreen openEasyLevelSelector() {
        // Each selector open discards the previous selector instance of that tier and shows a
        // freshly built one.
        easyLevelSelector = new EasyLevelScreen(context, viewport, this, assets);
        easyLevelSelector.onEnter();
        easyLevelSelector.buildUi();
        switchTo(easyLevelSelector, GameScreen.EASY_LEVEL_SELECTOR);
        return easyLevelSelector;
    }

    /**
     * Opens the selector.
     */
    public BaseScreen openHardLevelSelector() {
        hardLevelSelector = new HardLevelScreen(context, viewport, this, assets);
        hardLevelSelector.onEnter();
        hardLevelSelector.buildUi();
        switchTo(hardLevelSelector, GameScreen.HARD_LEVEL_SELECTOR);
        return hardLevelSelector;
    }

    /**
     * Opens the selector.
     */
    public BaseScreen openMediumLevelSelector() {
        mediumLevelSelector = new MediumLevelScreen(context, viewport, this, assets);
        mediumLevelSelector.onEnter();
        mediumLevelSelector.buildUi();
        switchTo(mediumLevelSelector, GameScreen.MEDIUM_LEVEL_SELECTOR);
        return mediumLevelSelector;
    }

    /**
     * The menu is rebuilt on every call, like the selectors, and is also what openScreen returns
     * for MENU.
     */
    public BaseScreen openMenu() {
        menuScreen = new DifficultyMenuScreen(context, viewport, this, assets);
        menuScreen.onEnter();
        menuScreen.buildUi();
        switchTo(menuScreen, GameScreen.MENU);
        return menuScreen;
    }
    
    public BaseScreen openNightmareLevelSelector() {
        nightmareLevelSelector = new NightmareLevelScreen(context, viewport, this, assets);
        nightmareLevelSelector.onEnter();
        nightmareLevelSelector.buildUi();
        switchTo(nightmareLevelSelector, GameScreen.NIGHTMARE_LEVEL_SELECTOR);
        return nightmareLevelSelector;
    }
}

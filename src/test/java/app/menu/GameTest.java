/*
 * Plays the real game under Robolectric on a 480 by 800 dp screen. Each test builds
 * FindCardActivity and moves the main looper's clock forward with idle, so timers and animations
 * run. Entities are reached by turning scene coordinates into down and up MotionEvents on the root
 * view. Helpers collect direct children by class, find loaded sounds by path, open a level through
 * the menu, find a tile by board index and play the hint pair; win repeats that until the scene
 * changes. Assertions read the board, GameSettings, LevelManager records and the ad, analytics and
 * sound counters.
 */
package app.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.evlanor.game.sweetcup.FindCardActivity;
import com.evlanor.game.sweetcup.R;
import com.google.android.gms.ads.AdView;

import app.game.CellState;
import app.game.GameSettings;
import app.game.LevelTier;
import camera.Camera;
import entity.Entity;
import game.ui.CountdownText;
import game.ui.ScaledTextSprite;
import app.game.ResourceManager;
import com.google.firebase.analytics.FirebaseAnalytics;
import sprite.RectangleSprite;
import game.ui.StateButton;
import sprite.BitmapSprite;
import sprite.SpriteBase;
import levels.LevelManager;
import levels.LevelRecord;
import org.andengine.audio.sound.Sound;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.rewarded.RewardedAd;
import scene.GameScene;
import text.TextEntity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The game's jobs, played through FindCardActivity as a player would. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp")
public class GameTest {
    /**
     * Set by start, or set directly by tests that must look before the menu appears.
     */
    ActivityController<FindCardActivity> controller;
    FindCardActivity activity;

    /**
     * setup takes the activity through create, start and resume; 1.5 s of clock then carries it
     * past the splash to the menu.
     */
    void start() {
        controller = Robolectric.buildActivity(FindCardActivity.class).setup();
        activity = controller.get();
        idle(1.5);
    }

    /**
     * Advances only the main looper's clock. The cast truncates, so 1.05 s becomes 1050 ms.
     */
    static void idle(double seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
    }

    GameScene screen() {
        return activity.engine.getScene();
    }

    void touch(float x, float y) {
        View view = activity.findViewById(R.id.rootContainer);
        Camera camera = activity.engine.getCamera();
        // Scales scene coordinates to view pixels and flips y, since scene y counts up from the
        // bottom. With a view the camera's size, y 0 lands on the view's bottom edge and y equal
        // to the camera height lands on pixel row 0.
        float px = x * view.getWidth() / camera.getWidth();
        float py = (camera.getHeight() - y) * view.getHeight() / camera.getHeight();
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same time and spot form a tap; the 50 ms idle lets the scene
        // handle it before the next step.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, px, py, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, px, py, 0));
        idle(0.05);
    }

    void tap(Entity entity) {
        // Taps at the entity's own x and y, so it hits only if that point lies inside the entity's
        // touch area.
        touch(entity.getX(), entity.getY());
    }

    void back() {
        // Calls onKeyDown directly, skipping dispatchKeyEvent and the up event.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        idle(0.05);
    }

    /**
     * Looks only at direct children, in child order, so indexes such as get(0) follow the order in
     * which the scene added them.
     */
    static <T> List<T> find(Entity parent, Class<T> type) {
        List<T> found = new ArrayList<>();
        for (Entity child : parent.getChildren()) {
            if (type.isInstance(child)) {
                found.add(type.cast(child));
            }
        }
        return found;
    }

    Sound sound(String path) {
        for (Sound sound : activity.engine.getSoundManager().getSounds()) {
            if (sound.getPath().equals(path)) {
                return sound;
            }
        }
        // Returns null until a sound with that path has been loaded.
        return null;
    }


    PuzzleLevelScreen play(int level) {
        // The first menu button opens the first tier, then the level button at that index is
        // tapped. The cast fails if the level is locked and the selector stays.
        tap(find(screen(), ScaledTextSprite.class).get(0));
        tap(find(screen(), StateButton.class).get(level));
        return (PuzzleLevelScreen) screen();
    }

    TileSprite tile(PuzzleLevelScreen level, int index) {
        for (TileSprite tile : find(level, TileSprite.class)) {
            // Tags hold board indexes; the method returns null when no tile carries the index.
            if (tile.getTag() == index) {
                return tile;
            }
        }
        return null;
    }

    void matchHint(PuzzleLevelScreen level) {
        // Tapping hintA and then hintB makes them the two selections, which tries the pair.
        int a = level.board.getHintA();
        int b = level.board.getHintB();
        tap(tile(level, a));
        tap(tile(level, b));
    }

    GameplayScreen win(PuzzleLevelScreen level) {
        // Up to 200 rounds of 0.6 s, 120 s of clock in all, stopping as soon as the scene changes.
        // A pair is played only when no shuffle runs and a hint exists.
        for (int i = 0; i < 200 && screen() == level; i++) {
            if (!level.shuffling && level.board.getHintB() >= 0) {
                matchHint(level);
            }
            idle(0.6);
        }
        idle(0.5);
        // Throws ClassCastException if the level was not won within the rounds.
        return (GameplayScreen) screen();
    }

    int props() {
        return GameSettings.getPropsHint(activity) + GameSettings.getPropsArrange(activity) + GameSettings.getPropsTimer(activity);
    }

    @Test
    public void startShowsSplashThenMenuAndRequestsBannerOnce() {
        controller = Robolectric.buildActivity(FindCardActivity.class).setup();
        activity = controller.get();
        // Right after setup only the splash is up: two children, the first 128 wide.
        assertEquals(2, screen().getChildren().size());
        assertEquals(128f, screen().getChildren().get(0).getWidth(), 0f);
        idle(1.5);
        assertTrue(screen() instanceof DifficultyMenuScreen);
        // One banner whose ad unit id comes from a string resource, requested once; a pause and
        // resume must not add a second view.
        ViewGroup ads = activity.findViewById(R.id.ads);
        assertEquals(1, ads.getChildCount());
        AdView banner = (AdView) ads.getChildAt(0);
        assertEquals(activity.getString(R.string.exit_label), banner.getAdUnitId());
        assertEquals(1, banner.getRequestCount());
        controller.pause().resume();
        assertEquals(1, ads.getChildCount());
    }

    @Test
    public void menuButtonsOpenTheirTiersAndBackLeaves() {
        start();
        LevelTier[] tiers = LevelTier.values();
        for (int i = 0; i < tiers.length; i++) {
            // Menu buttons are in tier order, so button i opens the selector for tier i.
            tap(find(screen(), ScaledTextSprite.class).get(i));
            assertEquals(tiers[i], ((LevelSelectScreen) screen()).getDifficulty());
            back();
            assertTrue(screen() instanceof DifficultyMenuScreen);
        }
        // Back on the menu, sent as a full key down and up, finishes the activity.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void togglesStoreTheSettingShowTheFrameAndDriveMusicAndClick() {
        start();
        SoundToggleButton sound = find(screen(), SoundToggleButton.class).get(0);
        MusicToggleButton music = find(screen(), MusicToggleButton.class).get(0);
        Sound click = sound("sfx/click_button.ogg");
        // Turning sound off changes the stored setting and ResourceManager but leaves music on;
        // frame 0 shows off and frame 1 shows on.
        tap(sound);
        assertFalse(GameSettings.isSoundOn(activity));
        assertFalse(ResourceManager.getInstance().isSoundEnabled());
        assertTrue(ResourceManager.getInstance().isMusicEnabled());
        assertEquals(0, sound.getFrame());
        assertEquals(1, music.getFrame());
        int clicks = click.getPlayCount();
        // With sound off, the music toggle plays no click.
        tap(music);
        assertEquals(clicks, click.getPlayCount());
        assertFalse(GameSettings.isMusicOn(activity));
        assertEquals(0, music.getFrame());
        assertFalse(app.game.ResourceManager.getInstance().music.isPlaying());
        tap(music);
        assertTrue(app.game.ResourceManager.getInstance().music.isPlaying());
        assertEquals(1, music.getFrame());
        // The tap that turns sound back on plays exactly one click.
        tap(sound);
        assertTrue(GameSettings.isSoundOn(activity));
        assertEquals(clicks + 1, click.getPlayCount());
        assertEquals(1, sound.getFrame());
    }

    @Test
    public void selectorShowsLevelsAndStartsUnlockedOnes() {
        start();
        // The records are saved before the easy selector is opened.
        LevelManager manager = new LevelManager(activity);
        ArrayList<LevelRecord> records = manager.getRecords(LevelTier.EASY);
        // The first record gets three stars and the second is unlocked.
        records.get(0).setStars(3);
        records.get(1).markUnlocked(true);
        manager.saveRecords(records, LevelTier.EASY);
        tap(find(screen(), ScaledTextSprite.class).get(0));
        List<StateButton> buttons = find(screen(), StateButton.class);
        assertEquals(24, buttons.size());
        // Unlocked levels show their number and locked ones an empty label.
        assertEquals("1", find(buttons.get(0), TextEntity.class).get(0).getText().toString());
        assertEquals("2", find(buttons.get(1), TextEntity.class).get(0).getText().toString());
        assertEquals("", find(buttons.get(2), TextEntity.class).get(0).getText().toString());
        BitmapSprite stars = find(buttons.get(0), BitmapSprite.class).get(0);
        assertTrue(stars.isVisible());
        // Three stars show as frame 2 of the star sprite; a record without stars hides the sprite.
        assertEquals(2, stars.getFrame());
        assertFalse(find(buttons.get(1), BitmapSprite.class).get(0).isVisible());
        GameScene selector = screen();
        // A locked level ignores the tap and the selector stays.
        tap(buttons.get(2));
        assertSame(selector, screen());
        // Taps every child whose class is exactly SpriteBase, which takes the selector back to the
        // menu.
        for (SpriteBase button : find(screen(), SpriteBase.class)) {
            if (button.getClass() == SpriteBase.class) {
                tap(button);
            }
        }
        assertTrue(screen() instanceof DifficultyMenuScreen);
        tap(find(screen(), ScaledTextSprite.class).get(0));
        back();
        assertTrue(screen() instanceof DifficultyMenuScreen);
        tap(find(screen(), ScaledTextSprite.class).get(0));
        tap(find(screen(), StateButton.class).get(1));
        assertTrue(screen() instanceof PuzzleLevelScreen);
        // Replaces the stored medium records with six raw entries while a level is open, committed
        // before the medium selector is built.
        activity.getSharedPreferences("level_manager", 0).edit()
                .putString("LevelRecordMEDIUM", "0:0:1:0;1:0:1:0;2:0:0:0;3:0:0:0;4:0:1:0;5:0:1:0").commit();
        // Back opens the pause popup, back again leaves to the easy selector, and a third back
        // reaches the menu.
        back();
        back();
        back();
        tap(find(screen(), ScaledTextSprite.class).get(1));
        buttons = find(screen(), StateButton.class);
        // The medium selector shows one button per stored entry, six here, with the last numbered
        // 6.
        assertEquals(6, buttons.size());
        assertEquals("6", find(buttons.get(5), TextEntity.class).get(0).getText().toString());
    }

    @Test
    public void playDealsPairsShufflesInAndMatchesJoinedTiles() {
        start();
        PuzzleLevelScreen level = play(0);
        int moving = 0;
        for (TileSprite tile : find(level, TileSprite.class)) {
            // Every tile still carries modifiers on entry, so all 16 are moving in.
            moving += tile.getModifiers().isEmpty() ? 0 : 1;
        }
        assertEquals(16, moving);
        int[] perColour = new int[4];
        for (app.game.Cell[] row : level.board.getCells()) {
            for (app.game.Cell cell : row) {
                if (cell.state == CellState.SHOW) {
                    perColour[cell.marker.color]++;
                }
            }
        }
        for (int count : perColour) {
            assertEquals(0, count % 2);
        }
        // Three seconds let the dealing moves finish before the hint pair is played.
        idle(3);
        float time = level.board.getTimeLimit();
        int a = level.board.getHintA();
        int b = level.board.getHintB();
        TileSprite first = tile(level, a);
        matchHint(level);
        int cols = level.board.getCols();
        // The pair leaves the board at once, while its sprites stay visible until the path ends.
        assertEquals(CellState.EMPTY, level.board.getCells()[a / cols][a % cols].state);
        assertEquals(CellState.EMPTY, level.board.getCells()[b / cols][b % cols].state);
        idle(0.6);
        assertFalse(first.isVisible());
        // After 0.6 s the sprites are hidden and the score is at least 150. The limit is then
        // exactly 0.5 above the reading taken before the match.
        assertTrue(level.board.getMoves() >= 150);
        assertEquals(time + 0.5f, level.board.getTimeLimit(), 0.01f);
        assertEquals(14, level.board.countSingles());
        // Picks two tiles still on the board with different colours; the last such pair found is
        // kept.
        int x = -1;
        int y = -1;
        for (TileSprite one : find(level, TileSprite.class)) {
            for (TileSprite other : find(level, TileSprite.class)) {
                if (one.getTag() >= 0 && other.getTag() >= 0 && !level.board.isSameColor(one.getTag(), other.getTag())) {
                    x = one.getTag();
                    y = other.getTag();
                }
            }
        }
        tap(tile(level, x));
        // Tapping x twice makes it both selections, which never pair. The tap on y then shifts x
        // into the older slot.
        tap(tile(level, x));
        tap(tile(level, y));
        assertEquals(x, level.selectedIndex);
        assertEquals(y, level.secondSelectedIndex);
        // Still 14 tiles, so neither try removed anything.
        assertEquals(14, level.board.countSingles());
    }

    @Test
    public void propsAreSpentOnceEachAndNeverWithoutStock() {
        // One of each prop is stored before the activity starts.
        GameSettings.addPropsHint(RuntimeEnvironment.getApplication(), 1);
        GameSettings.addPropsArrange(RuntimeEnvironment.getApplication(), 1);
        GameSettings.addPropsTimer(RuntimeEnvironment.getApplication(), 1);
        start();
        PuzzleLevelScreen level = play(0);
        // Ten seconds so the dealing is over before the props are used.
        idle(10);
        int a = level.board.getHintA();
        int cols = level.board.getCols();
        // The hint prop removes the hint pair at once and spends the only one in stock.
        tap(find(level, HintPropButton.class).get(0));
        assertEquals(CellState.EMPTY, level.board.getCells()[a / cols][a % cols].state);
        assertEquals(0, GameSettings.getPropsHint(activity));
        idle(0.6);
        // With no hint stock left, the tap changes nothing and 14 tiles remain.
        tap(find(level, HintPropButton.class).get(0));
        assertEquals(14, level.board.countSingles());
        int[] before = colours(level);
        // The shuffle prop rearranges the colours and spends its stock. After 0.5 s, a second tap
        // with none left changes nothing.
        tap(find(level, ArrangePropButton.class).get(0));
        assertEquals(0, GameSettings.getPropsArrange(activity));
        assertFalse(java.util.Arrays.equals(before, colours(level)));
        idle(0.5);
        before = colours(level);
        tap(find(level, ArrangePropButton.class).get(0));
        assertTrue(java.util.Arrays.equals(before, colours(level)));
        float time = level.board.getTimeLimit();
        // The timer prop adds 5 s once; the second tap, with no stock, adds nothing.
        tap(find(level, TimerPropButton.class).get(0));
        assertEquals(time + 5, level.board.getTimeLimit(), 0.01f);
        assertEquals(0, GameSettings.getPropsTimer(activity));
        tap(find(level, TimerPropButton.class).get(0));
        assertEquals(time + 5, level.board.getTimeLimit(), 0.01f);
    }

    /**
     * Flattens the whole grid row by row, outer ring included; cells without a marker read -2.
     */
    static int[] colours(PuzzleLevelScreen level) {
        app.game.Cell[][] cells = level.board.getCells();
        int[] colours = new int[cells.length * cells[0].length];
        for (int i = 0; i < colours.length; i++) {
            app.game.Cell cell = cells[i / cells[0].length][i % cells[0].length];
            colours[i] = cell.marker == null ? -2 : cell.marker.color;
        }
        return colours;
    }

    @Test
    public void timeBarShrinksTicksAndTimeUpOffersMenuAndRetry() {
        start();
        PuzzleLevelScreen level = play(0);
        // The first child of the progress bar is the part that shrinks as time passes.
        Entity bar = find(level, game.ui.ProgressBar.class).get(0).getChildren().get(0);
        float full = bar.getWidth();
        idle(1.05);
        assertTrue(bar.getWidth() < full);
        Sound tick = sound("sfx/countdown.mp3");
        int ticks = tick.getPlayCount();
        // Runs until 11 s remain, with no countdown tick yet; five more seconds bring at least
        // four ticks.
        idle(level.board.getTimeLimit() - 11);
        assertEquals(ticks, tick.getPlayCount());
        idle(5);
        assertTrue(tick.getPlayCount() >= ticks + 4);
        // Seven more seconds pass the limit, so the time-up popup is open. Its last area restarts
        // the level as a new screen.
        idle(7);
        GameScene popup = level.getChildScene();
        assertNotNull(popup);
        assertTrue(popup.getTouchables().size() >= 2);
        tap(popup.getTouchables().get(popup.getTouchables().size() - 1));
        assertTrue(screen() instanceof PuzzleLevelScreen);
        assertTrue(screen() != level);
    }

    @Test
    public void pauseOpensPopupResumeClosesItAndSecondBackLeaves() {
        start();
        PuzzleLevelScreen level = play(0);
        SpriteBase pause = null;
        // The pause area is the touchable whose class is exactly SpriteBase; the last such match
        // is kept.
        for (Entity area : level.getTouchables()) {
            if (area.getClass() == SpriteBase.class) {
                pause = (SpriteBase) area;
            }
        }
        tap(pause);
        GameScene popup = level.getChildScene();
        // The pause popup has three areas, and the timer stands still for the 3 s it is open.
        assertEquals(3, popup.getTouchables().size());
        float time = level.board.getTimeLimit();
        idle(3);
        assertEquals(time, level.board.getTimeLimit(), 0f);
        // Area 1 resumes: the popup closes and the timer runs again.
        tap(popup.getTouchables().get(1));
        assertNull(level.getChildScene());
        idle(2.1);
        assertTrue(level.board.getTimeLimit() < time);
        // Back first opens the pause popup, and only a second back leaves to the easy selector.
        back();
        assertNotNull(level.getChildScene());
        back();
        assertTrue(screen() instanceof EasyLevelScreen);
    }

    @Test
    public void boardWithNoPairLeftIsShuffledWithoutAProp() {
        start();
        PuzzleLevelScreen level = play(0);
        idle(0.5);
        // Colours are written straight into the markers, and regenerate must then report no hint,
        // as asserted below.
        int[][] layout = {{0, 1, 2, 3}, {1, 3, 0, 2}, {3, 2, 1, 0}, {2, 3, 0, 1}};
        for (int r = 0; r < 4; r++) {
            for (int c = 0; c < 4; c++) {
                level.board.getCells()[r + 1][c + 1].marker.color = layout[r][c];
            }
        }
        level.board.regenerate();
        assertEquals(-1, level.board.getHintB());
        int[] stuck = colours(level);
        // Calling the check directly with no pair left starts a free shuffle. After 2 s the
        // colours differ, a hint exists, all 16 tiles remain and the shuffle stock stays 0.
        level.checkGameOver();
        idle(2);
        assertFalse(java.util.Arrays.equals(stuck, colours(level)));
        assertTrue(level.board.getHintB() >= 0);
        assertEquals(16, level.board.countSingles());
        assertEquals(0, GameSettings.getPropsArrange(activity));
    }

    /**
     * Returns every touchable of the result scene in order; a touchable that is not a SpriteBase
     * throws ClassCastException.
     */
    List<SpriteBase> resultButtons(GameScene result) {
        List<SpriteBase> buttons = new ArrayList<>();
        for (Entity area : result.getTouchables()) {
            buttons.add((SpriteBase) area);
        }
        return buttons;
    }

    @Test
    public void winningSavesUnlocksLogsAndShowsTheResult() {
        start();
        LevelManager manager = new LevelManager(activity);
        ArrayList<LevelRecord> records = manager.getRecords(LevelTier.EASY);
        // Unlocks the third easy level so that play can open it.
        records.get(2).markUnlocked(true);
        manager.saveRecords(records, LevelTier.EASY);
        int props = props();
        // The event count is taken before the win, so exactly one new event can be checked.
        int events = FirebaseAnalytics.getInstance(activity).getEvents().size();
        GameplayScreen result = win(play(2));
        LevelRecord record = manager.getRecords(LevelTier.EASY).get(2);
        assertTrue(record.getScore() > 0);
        assertTrue(manager.getRecords(LevelTier.EASY).get(3).isUnlocked());
        assertEquals(events + 1, FirebaseAnalytics.getInstance(activity).getEvents().size());
        assertEquals("complete", FirebaseAnalytics.getInstance(activity).getEvents().get(events));
        // The level parameter joins the tier name and the level index, "Easy-2" for index 2.
        assertEquals("Easy-2", FirebaseAnalytics.getInstance(activity).getParams().get(events).getString("level"));
        assertEquals(1, GameSettings.getCompleteCount(activity));
        idle(8);
        // After 8 s the result's counter has finished and shows the saved score.
        assertEquals(String.valueOf(record.getScore()), find(result, CountdownText.class).get(0).getText().toString());
        ResourceManager assets = ResourceManager.getInstance();
        CountdownText small = new CountdownText(activity.engine, 0, 0, assets.largeFont, "0123456789", 16,
                new text.TextOptions(align.HorizontalAlign.CENTER), activity.getRenderContext());
        // A separate counter started at 30 reads "30" after one second.
        small.start(30);
        idle(1);
        assertEquals("30", small.getText().toString());
        int stars = 0;
        boolean newTile = false;
        for (BitmapSprite sprite : find(result, BitmapSprite.class)) {
            // Counts visible star sprites from finishStars at frame 1; the count must equal the
            // saved stars, three here.
            stars += sprite.getTextureRegion() == assets.finishStars && sprite.isVisible() && sprite.getFrame() == 1 ? 1 : 0;
            newTile |= sprite.getTextureRegion() == assets.kawaiiTiles && sprite.getFrame() == 5;
        }
        assertEquals(record.getStars(), stars);
        assertEquals(3, stars);
        // The win grants exactly one prop, and a kawaiiTiles sprite at frame 5 appears on the
        // result.
        assertEquals(props + 1, props());
        assertTrue(newTile);
        boolean crown = false;
        for (RectangleSprite sprite : find(result, RectangleSprite.class)) {
            crown |= sprite.getTextureRegion() == assets.crown && sprite.isVisible();
        }
        assertTrue(crown);
        // Result button 2 opens a level screen.
        tap(resultButtons(result).get(2));
        assertTrue(screen() instanceof PuzzleLevelScreen);
    }

    @Test
    public void resultButtonsAndBackLeadOn() {
        start();
        win(play(0));
        idle(8);
        // Back on the result goes to the easy selector.
        back();
        assertTrue(screen() instanceof EasyLevelScreen);
        tap(find(screen(), StateButton.class).get(0));
        GameplayScreen result = win((PuzzleLevelScreen) screen());
        idle(8);
        // Button 1 also leads to a level screen, while button 0 returns to the menu.
        tap(resultButtons(result).get(1));
        assertTrue(screen() instanceof PuzzleLevelScreen);
        result = win((PuzzleLevelScreen) screen());
        idle(8);
        tap(resultButtons(result).get(0));
        assertTrue(screen() instanceof DifficultyMenuScreen);
    }

    @Test
    public void everyThirtiethGameShowsAnInterstitialTwoSecondsLater() {
        // 29 stored completions make this win the thirtieth.
        GameSettings.setCompleteCount(RuntimeEnvironment.getApplication(), 29);
        start();
        int shown = InterstitialAd.getShowCount();
        win(play(0));
        idle(1);
        // No interstitial 1 s after the win, one by 2.5 s, and the stored count is back to 0.
        assertEquals(shown, InterstitialAd.getShowCount());
        idle(1.5);
        assertEquals(shown + 1, InterstitialAd.getShowCount());
        assertEquals(0, GameSettings.getCompleteCount(activity));
    }

    @Test
    public void rewardButtonShowsRewardedAdAndGrantsProps() throws InterruptedException {
        start();
        PuzzleLevelScreen level = play(0);
        // Stops half a second before the limit.
        idle(level.board.getTimeLimit() - 0.5);
        // Waits on the real clock, not the looper, until its whole seconds are not a multiple of 3
        // and its millisecond part is at most 700.
        while ((System.currentTimeMillis() / 1000) % 3 == 0 || System.currentTimeMillis() % 1000 > 700) {
            Thread.sleep(50);
        }
        // One more second ends the time and opens a popup with three areas, the first being the
        // reward button.
        idle(1);
        List<Entity> areas = level.getChildScene().getTouchables();
        assertEquals(3, areas.size());
        int props = props();
        int shown = RewardedAd.getShowCount();
        int loads = RewardedAd.getLoadCount();
        tap(areas.get(0));
        assertEquals(shown + 1, RewardedAd.getShowCount());
        assertEquals(loads + 1, RewardedAd.getLoadCount());
        // The reward grants between 10 and 14 props in all, the toast names that number and the
        // button is hidden.
        assertTrue(props() - props >= 10 && props() - props <= 14);
        assertTrue(ShadowToast.getTextOfLatestToast().contains(String.valueOf(props() - props)));
        assertFalse(areas.get(0).isVisible());
    }

    @Test
    public void appPauseReleasesSoundsAndStopsMusicAndBackBeforeMenuIsSwallowed() {
        controller = Robolectric.buildActivity(FindCardActivity.class).setup();
        activity = controller.get();
        // Back during the splash must not finish the activity.
        back();
        assertFalse(activity.isFinishing());
        // Polls in 10 ms steps, up to 2 s of clock, until the click sound has loaded; the menu is
        // still not shown.
        for (int i = 0; i < 200 && sound("sfx/click_button.ogg") == null; i++) {
            idle(0.01);
        }
        assertFalse(screen() instanceof DifficultyMenuScreen);
        controller.pause().resume();
        idle(0.1);
        Sound connected = sound("sfx/connected.ogg");
        Sound selected = sound("sfx/selected.mp3");
        // Pausing releases the loaded sounds and drops the music, and resuming brings the menu up.
        controller.pause();
        assertTrue(connected.isReleased());
        assertTrue(selected.isReleased());
        assertNull(ResourceManager.getInstance().music);
        controller.resume();
        assertTrue(screen() instanceof DifficultyMenuScreen);
    }
}

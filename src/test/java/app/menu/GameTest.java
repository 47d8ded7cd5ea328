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
import game.ui.ScaledTextSprite;
import game.ui.StateButton;
import levels.LevelManager;
import levels.LevelRecord;
import org.andengine.audio.sound.Sound;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import scene.GameScene;
import text.TextEntity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The game's jobs, played through FindCardActivity as a player would. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp")
public class GameTest {
    ActivityController<FindCardActivity> controller;
    FindCardActivity activity;

    void start() {
        controller = Robolectric.buildActivity(FindCardActivity.class).setup();
        activity = controller.get();
        idle(1.5);
    }

    static void idle(double seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
    }

    GameScene screen() {
        return activity.engine.getScene();
    }

    void touch(float x, float y) {
        View view = activity.findViewById(R.id.rootContainer);
        Camera camera = activity.engine.getCamera();
        float px = x * view.getWidth() / camera.getWidth();
        float py = (camera.getHeight() - y) * view.getHeight() / camera.getHeight();
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, px, py, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, px, py, 0));
        idle(0.05);
    }

    void tap(Entity entity) {
        touch(entity.getX(), entity.getY());
    }

    void back() {
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        idle(0.05);
    }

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
        return null;
    }

    @Test
    public void startShowsSplashThenMenuAndRequestsBannerOnce() {
        controller = Robolectric.buildActivity(FindCardActivity.class).setup();
        activity = controller.get();
        assertEquals(2, screen().getChildren().size());
        assertEquals(128f, screen().getChildren().get(0).getWidth(), 0f);
        idle(1.5);
        assertTrue(screen() instanceof DifficultyMenuScreen);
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
            tap(find(screen(), ScaledTextSprite.class).get(i));
            assertEquals(tiers[i], ((LevelSelectScreen) screen()).getDifficulty());
            back();
            assertTrue(screen() instanceof DifficultyMenuScreen);
        }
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
        tap(sound);
        assertFalse(GameSettings.isSoundOn(activity));
        assertEquals(0, sound.getFrame());
        int clicks = click.getPlayCount();
        tap(music);
        assertEquals(clicks, click.getPlayCount());
        assertFalse(GameSettings.isMusicOn(activity));
        assertEquals(0, music.getFrame());
        assertFalse(app.game.ResourceManager.getInstance().music.isPlaying());
        tap(music);
        assertTrue(app.game.ResourceManager.getInstance().music.isPlaying());
        assertEquals(1, music.getFrame());
        tap(sound);
        assertTrue(GameSettings.isSoundOn(activity));
        assertEquals(clicks + 1, click.getPlayCount());
        assertEquals(1, sound.getFrame());
    }
}

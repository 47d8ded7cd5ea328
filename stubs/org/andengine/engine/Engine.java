package org.andengine.engine;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import camera.Camera;
import input.TouchEvent;
import options.EngineOptions;
import org.andengine.audio.music.MusicManager;
import org.andengine.audio.sound.SoundManager;
import org.andengine.opengl.font.FontManager;
import org.andengine.opengl.texture.TextureManager;
import scene.GameScene;
import timer.Timer;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the game engine: while it runs it posts its update on the main looper; each update
 * runs the posted runnables, the timers and the shown scene by the time that has passed.
 */
public class Engine {
    private final EngineOptions options;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Runnable> posted = new ArrayList<>();
    private final List<Timer> timers = new ArrayList<>();
    private final TextureManager textureManager = new TextureManager();
    private final FontManager fontManager = new FontManager();
    private final SoundManager soundManager = new SoundManager();
    private final MusicManager musicManager = new MusicManager();
    private GameScene scene;
    private boolean running;
    private long lastUpdate;
    /**
     * Updates run on the main looper every 16 ms here, unlike AndEngine, which runs them on its
     * own update thread.
     */
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!running) {
                return;
            }
            long now = SystemClock.uptimeMillis();
            onUpdate((now - lastUpdate) / 1000f);
            lastUpdate = now;
            handler.postDelayed(this, getFrameMillis());
        }
    };

    public Engine(EngineOptions options) {
        this.options = options;
    }

    protected long getFrameMillis() {
        return 16;
    }

    public void start() {
        if (!running) {
            running = true;
            lastUpdate = SystemClock.uptimeMillis();
            handler.postDelayed(tick, getFrameMillis());
        }
    }

    public void stop() {
        running = false;
        handler.removeCallbacks(tick);
    }

    public Camera getCamera() { return options.getCamera(); }
    public GameScene getScene() { return scene; }
    public void show(GameScene scene) { this.scene = scene; }
    public TextureManager getTextureManager() { return textureManager; }
    public FontManager getFontManager() { return fontManager; }
    public SoundManager getSoundManager() { return soundManager; }
    public MusicManager getMusicManager() { return musicManager; }

    /** Runs once on the next update. */
    public void post(Runnable runnable) {
        posted.add(runnable);
    }

    public void registerTimer(Timer timer) {
        if (!timer.isDone()) {
            timers.add(timer);
        }
    }

    public void unregisterTimer(Timer timer) {
        timers.remove(timer);
    }

    public boolean onTouch(TouchEvent event) {
        return scene != null && scene.onSceneTouch(event);
    }

    public void onUpdate(float seconds) {
        List<Runnable> now = new ArrayList<>(posted);
        posted.clear();
        for (Runnable runnable : now) {
            runnable.run();
        }
        for (Timer timer : new ArrayList<>(timers)) {
            timer.onUpdate(seconds);
            if (timer.isDone()) {
                timers.remove(timer);
            }
        }
        if (scene != null) {
            scene.onUpdate(seconds);
        }
    }
}

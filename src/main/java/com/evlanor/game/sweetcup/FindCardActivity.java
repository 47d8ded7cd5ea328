/*
 * Runs the game's Android activity: it configures the engine and a 480-wide camera, shows a splash
 * scene, and when a splash timer fires it loads resources through ResourceManager and opens the
 * menu via ScreenManager. Completed games are counted and saved in GameSettings; at 30 a delayed
 * message goes to InterstitialHandler, which shows a loaded interstitial and resets the count. A
 * rewarded ad is loaded at startup and shown on request, granting random props. Helper callback
 * classes hold this activity and write its package-private ad and controller fields, so those
 * fields also change from ad SDK callbacks.
 */
package com.evlanor.game.sweetcup;

import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.KeyEvent;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;

import activity.GameActivity;
import org.andengine.opengl.texture.bitmap.AssetBitmapTexture;
import org.andengine.audio.music.Music;
import camera.Camera;
import color.Color;
import engine.FpsEngine;
import org.andengine.engine.Engine;
import app.game.Analytics;
import app.game.GameSettings;
import app.game.Lifecycle;
import app.game.ResourceManager;
import app.game.ScreenManager;
import input.TouchEvent;
import options.EngineOptions;
import options.ScreenOrientation;
import options.WakeLockOptions;
import resolution.ResolutionPolicy;
import scene.GameListener;
import scene.GameScene;
import sprite.RectangleSprite;
import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.TextureRegionFactory;
import timer.Timer;

import java.io.IOException;

public class FindCardActivity extends GameActivity implements GameListener, Lifecycle {
    private GameScene splashScene;
    private Camera camera;

    private LinearLayout adContainer;

    private ITextureRegion splashIconImage;
    private ITextureRegion splashTextImage;

    private final boolean enabled = true;

    /**
     * Delay in milliseconds between reaching the game limit and sending message 2; 2000 means two
     * seconds.
     */
    private long messageDelay = 2000;

    /**
     * Completed games between interstitials; loadInterstitial starts loading once the count
     * reaches maxActions - 2, which is 28.
     */
    private final long maxActions = 30;
    /**
     * Games completed since the last interstitial. It is restored from GameSettings in
     * initHandler, saved on each completion below the limit, and reset to 0 in showInterstitial.
     */
    private int actionCount;

    /**
     * Bound to the looper of the thread that runs initHandler.
     */
    private Handler uiHandler;

    /**
     * Null until setupGame runs, which is why the key, suspend, restore and enter handlers check
     * it first.
     */
    ScreenManager gameController;

    /**
     * Camera size in design units. scaledHeight starts at 800 and updateScale may raise it;
     * paddingBottom keeps the extra height that was added.
     */
    float designWidth = 480;
    float scaledHeight = 800;
    float paddingBottom = 0.0f;

    /**
     * Set by InterstitialLoadCallback and cleared by InterstitialDismissCallback; showInterstitial
     * returns early while it is null.
     */
    InterstitialAd interstitialAd;
    /**
     * Set by RewardedLoadCallback and cleared by RewardedAdCallback on dismissal; ShowRewardedTask
     * checks it before calling showRewardedAd.
     */
    RewardedAd rewardedAd = null;

    // Extends the camera height so the 480x800 design fills taller screens.
    private void updateScale() {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        float scaleX = metrics.widthPixels / 480f;
        float scaleY = metrics.heightPixels / 800f;
        // Only a screen taller than 480:800 adds height. Example 1080x2340: scaleX 2.25, scaleY
        // 2.925, padding (2340 - 1800) / 2.25 = 240, so scaledHeight becomes 1040. A wider screen
        // leaves 800.
        if (scaleX <= scaleY) {
            float padding = (metrics.heightPixels - 800f * scaleX) / scaleX;
            if (padding > 0) {
                scaledHeight = 800f + padding;
                paddingBottom = padding;
            }
        }
    }

    /**
     * Requires a loaded rewardedAd. Its only caller is ShowRewardedTask, which checks for null on
     * the UI thread first.
     */
    final void showRewardedAd() {
        rewardedAd.show(this, new RewardListener(this));
    }

    /**
     * Turns the pixel width into dp for the adaptive banner, for example 1080 px at density 3
     * gives 360.
     */
    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        int adWidth = (int) (widthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * The reward-ready flag is cleared before loading, so it only turns true when
     * RewardedLoadCallback receives an ad.
     */
    private void initAds() {
        MobileAds.initialize(this, new AdInitListener(this));
        GameSettings.setRewardReady(this, false);
        loadRewardedAd();
    }

    /**
     * Restoring the count lets progress toward the next interstitial survive restarts; loading
     * right away prepares an ad if the saved count is already 28 or more.
     */
    private void initHandler() {
        actionCount = GameSettings.getCompleteCount(this);
        uiHandler = new InterstitialHandler(this, Looper.myLooper());

        // -------load ad------
        loadInterstitial();
    }

    final void loadInterstitial() {
        // Returns without loading below 28: a count of 27 loads nothing, 28 starts a load.
        if (actionCount < maxActions - 2) {
            return;
        }
        FullScreenContentCallback callback = new InterstitialDismissCallback(this);
        String pid = Analytics.getInterstitialUnitId(this);
        InterstitialAd.load(this, pid, new AdRequest.Builder().build(), new InterstitialLoadCallback(this, callback));
    }

    final void loadRewardedAd() {
        FullScreenContentCallback callback = new RewardedAdCallback(this);
        String pid = Analytics.getRewardedUnitId(this);
        RewardedAd.load(this, pid, new AdRequest.Builder().build(), new RewardedLoadCallback(this, callback));
    }

    /**
     * Resumes only when music is enabled, exists, is not released and is paused.
     */
    private void resumeSound() {
        if (!ResourceManager.getInstance().isMusicEnabled()) {
            return;
        }
        Music music = ResourceManager.getInstance().music;
        if (music == null || music.isReleased()) {
            return;
        }
        if (music.isPaused()) {
            music.resume();
        }
    }

    /**
     * Runs once from GameSetupListener after the splash. The engine must be handed to
     * ResourceManager before the loads. Music is paused right after it loads, the listener routes
     * onGameCompleted and onRewardRequested here, and opening the menu is queued with engine.post.
     */
    final void setupGame() {
        ResourceManager.getInstance().setEngine(engine);
        ResourceManager.getInstance().loadSettings(this);
        ResourceManager.getInstance().loadSounds(this);
        ResourceManager.getInstance().loadMusic(this);
        ResourceManager.getInstance().loadTextures(this);
        ResourceManager.getInstance().loadFonts(this);
        pauseSound();
        gameController = new ScreenManager(this, camera, ResourceManager.getInstance());
        gameController.setListener(this);
        engine.post(new MenuRunnable(this));
    }

    private void pauseSound() {
        if (!ResourceManager.getInstance().isMusicEnabled()) {
            return;
        }
        Music music = ResourceManager.getInstance().music;
        if (music == null || music.isReleased()) {
            return;
        }
        if (!music.isPaused()) {
            music.pause();
        }
    }

    /**
     * With no ad loaded it returns and keeps the count at or above 30, so the next completion
     * sends the message again. Otherwise the count is reset and saved before the ad shows.
     */
    final void showInterstitial() {
        if (interstitialAd == null) {
            return;
        }
        actionCount = 0;
        GameSettings.setCompleteCount(this, actionCount);
        interstitialAd.show(this);
    }

    /**
     * Hands the show to ShowRewardedTask on the UI thread, where rewardedAd is checked for null.
     */
    private void showRewardedOnUiThread() {
        runOnUiThread(new ShowRewardedTask(this));
    }


    @Override
    protected void bindViews() {
        super.bindViews();
        // The banner is added to this container in onEnter, so the views must be bound before
        // that.
        adContainer = findViewById(R.id.ads);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.base_game;
    }

    @Override
    protected int getContainerId() {
        return R.id.rootContainer;
    }

    @Override
    protected void loadResources() throws IOException {
        // Regions are taken from each texture before load(); createScene reads their widths and
        // heights.
        ITexture iconSource = new AssetBitmapTexture(engine.getTextureManager(), getAssets(), "gfx/splash_icon.png");
        splashIconImage = TextureRegionFactory.extractFromTexture(iconSource);
        iconSource.load();
        ITexture textSource = new AssetBitmapTexture(engine.getTextureManager(), getAssets(), "gfx/splash_text.png");
        splashTextImage = TextureRegionFactory.extractFromTexture(textSource);
        textSource.load();
    }

    @Override
    protected GameScene createScene() {
        splashScene = new GameScene();
        splashScene.setBackground(new Color(0, 0, 0));

        RectangleSprite iconImage = new RectangleSprite(camera.getWidth() / 2f, camera.getHeight() / 2f,
                splashIconImage.getWidth(), splashIconImage.getHeight(), splashIconImage, getRenderContext());
        iconImage.setCullingEnabled(true);
        splashScene.addChild(iconImage);

        // The text sits below the icon's edge: its y is the icon center minus half the icon height
        // minus 30, so with an 800-high camera and a 200-high icon it is 400 - 100 - 30 = 270.
        RectangleSprite textImage = new RectangleSprite(camera.getWidth() / 2f, iconImage.getY() - iconImage.getHeight() / 2f - 30,
                splashTextImage.getWidth(), splashTextImage.getHeight(), splashTextImage, getRenderContext());
        textImage.setCullingEnabled(true);
        splashScene.addChild(textImage);

        // When this timer fires, GameSetupListener runs setupGame.
        splashScene.registerTimer(new Timer(1.0f, new GameSetupListener(this)));
        return splashScene;
    }

    /**
     * The RewardItem is ignored. The type comes from the clock in milliseconds mod 3 and the
     * amount from 10 plus the clock mod 5, giving 10 to 14; at 1234 ms that gives ARRANGE with 14.
     * The two clock reads are separate calls.
     */
    public void grantReward(RewardItem item) {
        String type;
        int rnd = (int) (System.currentTimeMillis() % 3);
        int amount = 10 + (int) (System.currentTimeMillis() % 5);
        if (rnd == 0) {
            type = "TIMER";
            GameSettings.addPropsTimer(this, amount);
        } else if (rnd == 1) {
            type = "ARRANGE";
            GameSettings.addPropsArrange(this, amount);
        } else {
            type = "HINT";
            GameSettings.addPropsHint(this, amount);
        }
        Toast.makeText(this, getString(R.string.toast_ad_reward, amount, type), Toast.LENGTH_LONG).show();
    }

    @Override
    public void onGameCompleted() {
        actionCount++;
        // Below the limit the count is saved; at the limit it is not saved here, because
        // showInterstitial resets and saves it.
        if (actionCount >= maxActions) {
            // message 2 makes InterstitialHandler show the interstitial
            uiHandler.sendEmptyMessageDelayed(2, messageDelay);
        } else {
            GameSettings.setCompleteCount(this, actionCount);
        }
    }

    @Override
    public boolean onTouch(GameScene scene, TouchEvent e) {
        // Recycles the event and returns false so the touch is not consumed.
        e.recycle();
        return false;
    }

    @Override
    public void onRewardRequested() {
        showRewardedOnUiThread();
    }

    /**
     * updateScale must run before the camera is built because the camera height is scaledHeight;
     * initHandler binds uiHandler to this thread's looper. The screen is fixed to portrait and
     * kept on, and sound and music are enabled.
     */
    @Override
    public EngineOptions onCreateEngineOptions() {
        initAds();
        Analytics.init(this);
        initHandler();
        updateScale();
        camera = new Camera(0, 0, designWidth, scaledHeight);
        EngineOptions engineOptions = new EngineOptions(true, ScreenOrientation.PORTRAIT_FIXED, new ResolutionPolicy(), camera);
        engineOptions.setWakeLockOptions(WakeLockOptions.SCREEN_ON);
        engineOptions.getAudioOptions().setNeedsSound(true);
        engineOptions.getAudioOptions().setNeedsMusic(true);

        return engineOptions;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back is swallowed while no screen is open, for example during the splash, and
            // whenever the current screen's onBack returns true; otherwise the default handling
            // runs.
            if (gameController == null || gameController.getCurrent() == null) {
                return true;
            }
            if (gameController.getCurrent().onBack()) {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected synchronized void onResume() {
        super.onResume();
    }

    @Override
    public Engine createEngine(EngineOptions options) {
        return new FpsEngine(options, 60);
    }

    /**
     * Hides and pauses the current screen, then releases sounds and stops music; onRestore loads
     * the sounds again.
     */
    @Override
    public synchronized void onSuspend() {
        super.onSuspend();
        if (gameController != null && gameController.getCurrent() != null) {
            gameController.getCurrent().onHide();
            gameController.getCurrent().onPause();
        }
        ResourceManager.getInstance().releaseSounds();
        ResourceManager.getInstance().stopMusic();
    }

    @Override
    public synchronized void onRestore() {
        super.onRestore();
        // Resumes music only if it is still paused and not released.
        resumeSound();
        if (gameController != null) {
            // Loads again the sounds that onSuspend released.
            ResourceManager.getInstance().loadSounds(this);
            if (gameController.getCurrent() != null) {
                gameController.getCurrent().onResume();
            }
        }
    }

    /**
     * Makes the banner get created only on the first onEnter; later calls only pause sound and the
     * current screen.
     */
    private boolean bannerLoaded = false;
    @Override
    public synchronized void onEnter() {
        super.onEnter();
        pauseSound();
        if (gameController != null) {
            if (gameController.getCurrent() != null) {
                gameController.getCurrent().onPause();
            }
        }
        if (!bannerLoaded) {
            AdView adView = new AdView(this);
            String pid = Analytics.getBannerUnitId(this);
            adView.setAdUnitId(pid);
            adContainer.addView(adView);
            AdRequest adRequest = new AdRequest.Builder().build();
            AdSize adSize = getAdSize();
            adView.setAdSize(adSize);
            adView.loadAd(adRequest);
        }
        bannerLoaded = true;

    }
}

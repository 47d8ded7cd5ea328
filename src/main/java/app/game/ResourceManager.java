/*
 * Process-wide holder, reached through getInstance, of the fonts, texture regions, sound effects
 * and background music that the screens draw and play. The loaders fill public fields from asset
 * files through the stored Engine's font, texture, sound and music managers, and each resource is
 * loaded as soon as it is created. If an asset read or an atlas build fails, the error is printed
 * and the affected fields stay unassigned. loadSettings copies the saved music and sound switches
 * into memory, the play methods check the sound switch before each effect, and updateMusic starts
 * or pauses the looping track to match the music switch. stopMusic and releaseSounds free the
 * audio.
 */
package app.game;

import android.content.Context;

import org.andengine.audio.music.Music;
import org.andengine.audio.music.MusicFactory;
import org.andengine.audio.sound.Sound;
import org.andengine.audio.sound.SoundFactory;
import org.andengine.engine.Engine;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.atlas.bitmap.BuildableBitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder;
import org.andengine.opengl.texture.bitmap.AssetBitmapTexture;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.TextureRegionFactory;
import org.andengine.opengl.texture.region.TiledTextureRegion;

import java.io.IOException;

/**
 * Holds the fonts, textures, sounds and music used across all screens. setEngine must store the
 * Engine before any load method runs, because every loader reads scene's managers.
 */
public class ResourceManager {
    /**
     * Created on the first getInstance call and returned by every later call.
     */
    private static ResourceManager instance;

    /**
     * The Engine whose managers every loader uses. It is null until setEngine runs, so a loader
     * called before then fails at its first manager lookup.
     */
    public Engine scene;

    /**
     * All three fonts share the same white, antialiased style at different sizes: 48 for regular,
     * 32 for bold and 96 for large. loadFonts fills them.
     */
    public Font regularFont;
    public Font boldFont;
    public Font largeFont;

    /**
     * Single-image regions, each covering one whole standalone texture made in loadTextures.
     */
    public ITextureRegion header;
    public ITextureRegion menuGround;
    public ITextureRegion cloudGround;
    public ITextureRegion smallTreeGround;
    public ITextureRegion bigTreeGround;
    /**
     * Full-screen backgrounds are standalone textures too, each from its own gfx/ file.
     */
    public ITextureRegion playGround;
    public ITextureRegion board;
    /**
     * The progress bar background and indicator are separate standalone textures.
     */
    public ITextureRegion progressBackground;
    public ITextureRegion progressIndicator;


    /**
     * Tiled regions split into equal frames: the music and sound buttons are 2 by 1, kawaiiTiles
     * is 5 by 5 for 25 frames, and propsTiles is 3 by 1.
     */
    public TiledTextureRegion musicButton;
    public TiledTextureRegion soundButton;
    public TiledTextureRegion kawaiiTiles;
    public TiledTextureRegion propsTiles;

    /**
     * Two frames in one row, cut from the finish star image.
     */
    public TiledTextureRegion finishStars;

    /**
     * Three frames in one row.
     */
    public TiledTextureRegion levelMarkStars; // level mark
    /**
     * These three share one packed 512 by 512 atlas.
     */
    public ITextureRegion levelMarkNormal; // level mark
    public ITextureRegion levelMarkPressed; // level mark
    public ITextureRegion levelMarkLocked; // level mark
    /**
     * Packed together in their own atlas, as is each later normal and pressed pair.
     */
    public ITextureRegion buttonNormal;
    public ITextureRegion buttonPressed;
    public ITextureRegion pauseButtonNormal; // pause button normal
    public ITextureRegion pauseButtonPressed; // pause button pressed
    public ITextureRegion backButtonNormal; // back button normal
    public ITextureRegion backButtonPressed; // back button pressed
    /**
     * A standalone texture, unlike the finish button pairs, which are packed in atlases.
     */
    public ITextureRegion finishWindow;
    public ITextureRegion finishMenuNormal;
    public ITextureRegion finishMenuPressed;
    public ITextureRegion finishRestartNormal;
    public ITextureRegion finishRestartPressed;

    public ITextureRegion finishNextNormal;
    public ITextureRegion finishNextPressed;

    public ITextureRegion finishResumeNormal;
    public ITextureRegion finishResumePressed;

    public ITextureRegion finishExitNormal;
    public ITextureRegion finishExitPressed;

    public ITextureRegion rewardButtonNormal; // reward button normal
    public ITextureRegion rewardButtonPressed; // reward button pressed
    public ITextureRegion crown; // crown

    // text
    public ITextureRegion scoreLabel; // score
    /**
     * Like the score label, these are standalone textures loaded from their own label images.
     */
    public ITextureRegion recordLabel; // best
    public ITextureRegion levelLabel; // level
    public ITextureRegion pausedLabel; // paused
    public ITextureRegion gameOverLabel; // game over


    /**
     * These effects are private and play only through the play methods, which check soundEnabled
     * first.
     */
    private Sound clickSound;
    private Sound connectedSound;
    private Sound selectedSound;
    private Sound propsTimerSound;
    private Sound propsArrangeSound;
    private Sound propsHintSound;
    private Sound finishSound;
    private Sound finishRecordSound;
    private Sound finishPropsSound;
    private Sound countdownSound;
    private Sound countdownFinishSound;
    private Sound scoringSound;


    /**
     * In-memory switches copied from GameSettings by loadSettings. The setters change only these
     * fields and write nothing back to the preferences.
     */
    private boolean musicEnabled;
    private boolean soundEnabled;

    /**
     * Null until loadMusic succeeds, and null again after stopMusic. updateMusic does nothing
     * while it is null or released.
     */
    public Music music;

    /**
     * Package-private, so code outside app.game reaches the object through getInstance.
     */
    ResourceManager() {
    }

    public static ResourceManager getInstance() {
        if (instance==null) instance = new ResourceManager();
        return instance;
    }

    /**
     * Skips a missing or already released player. Otherwise it pauses the player only if it is
     * playing, then always stops and releases it, after which the player cannot be played again.
     */
    private void stopMusicPlayer(Music player) {
        if (player==null) return;
        if (player.isReleased()) return;

        if (player.isPlaying()) {
            player.pause();
        }
        player.stop();
        player.release();
    }

    /**
     * Releases a sound only if it exists, has finished loading and was not released before, so a
     * second releaseSounds call frees nothing twice.
     */
    private void releaseSound(Sound sound) {
        if (sound==null) return;
        if (!sound.isLoaded()) return;
        if (sound.isReleased()) return;
        sound.release();
    }

    /**
     * Clearing the field after release keeps updateMusic and later stopMusic calls away from the
     * freed player. loadMusic must run again before any music can play.
     */
    public synchronized void stopMusic() {
        stopMusicPlayer(music);
        music = null;
    }
    /**
     * The fields still point at the released sounds; only a new loadSounds call assigns fresh
     * ones.
     */
    public synchronized void releaseSounds() {
        releaseSound(clickSound);
        releaseSound(connectedSound);
        releaseSound(selectedSound);
        releaseSound(propsTimerSound);
        releaseSound(propsArrangeSound);
        releaseSound(propsHintSound);
        releaseSound(finishSound);
        releaseSound(finishRecordSound);
        releaseSound(finishPropsSound);
        releaseSound(countdownSound);
        releaseSound(countdownFinishSound);
        releaseSound(scoringSound);
    }

    public boolean isSoundEnabled() { return soundEnabled; }
    public boolean isMusicEnabled() { return musicEnabled; }

    /**
     * Each font gets its own 512 by 512 bilinear texture with antialiasing and a white colour, and
     * is loaded right after it is created.
     */
    public synchronized void loadFonts(Context context) {
        // The base path is static in FontFactory, so the file names below resolve under font/ in
        // the assets.
        FontFactory.setAssetBasePath("font/");

        boldFont = FontFactory.createFromAsset(scene.getFontManager(), scene.getTextureManager(), 512, 512, TextureOptions.BILINEAR, context.getAssets(), "LDFComicSansBold.ttf", 32, true, 0xffffffff);
        boldFont.load();

        // The regular and large fonts use the same font file, at sizes 48 and 96.
        regularFont = FontFactory.createFromAsset(scene.getFontManager(), scene.getTextureManager(), 512, 512, TextureOptions.BILINEAR, context.getAssets(), "LDFComicSans.ttf", 48, true, 0xffffffff);
        regularFont.load();

        largeFont = FontFactory.createFromAsset(scene.getFontManager(), scene.getTextureManager(), 512, 512, TextureOptions.BILINEAR, context.getAssets(), "LDFComicSans.ttf", 96, true, 0xffffffff);
        largeFont.load();

    }
    /**
     * Prepares the track but does not start it; updateMusic starts it when music is enabled. On an
     * IOException the trace is printed and music keeps its previous value.
     */
    public synchronized void loadMusic(Context context) {
        MusicFactory.setAssetBasePath("sfx/");
        try {
            // The track comes from the Engine's music manager, so setEngine must have run first.
            music = MusicFactory.createMusicFromAsset(scene.getMusicManager(), context, "music.ogg");
            music.setLooping(true);
            // Plays at half volume, and looping makes the track restart by itself when it ends.
            music.setVolume(0.5f);
        } catch (IOException e) {
            e.printStackTrace();
        }


    }
    /**
     * Because of the GameSettings defaults, both switches come back on if they were never saved.
     */
    public synchronized void loadSettings(Context context) {
        musicEnabled = GameSettings.isMusicOn(context);
        soundEnabled = GameSettings.isSoundOn(context);
    }
    /**
     * All twelve effects are created inside one try block. An IOException on any file skips every
     * assignment after it, and those fields keep their earlier value.
     */
    public synchronized void loadSounds(Context context) {
        // Uses the same sfx/ base path that loadMusic sets.
        SoundFactory.setAssetBasePath("sfx/");
        try {
            clickSound = SoundFactory.createSoundFromAsset(scene.getSoundManager(), context, "click_button.ogg");
            connectedSound = SoundFactory.createSoundFromAsset(scene.getSoundManager(), context, "connected.ogg");
            // Most effects are ogg files, but selected, countdown and scoring are mp3.
            selectedSound = SoundFactory.createSoundFromAsset(scene.getSoundManager(), context, "selected.mp3");

            propsTimerSound = SoundFactory.createSoundFromAsset(scene.getSoundManager(), context, "props_timer.ogg");
            propsArrangeSound = SoundFactory.createSoundFromAsset(scene.getSoundManager(), context, "props_arrange.ogg");
            propsHintSound = SoundFactory.createSoundFromAsset(scene.getSoundManager(), context, "props_hint.ogg");


            finishSound = SoundFactory.createSoundFromAsset(scene.getSoundManager(), context, "finish.ogg");
            finishRecordSound = SoundFactory.createSoundFromAsset(scene.getSoundManager(), context, "finish_record.ogg");
            finishPropsSound = SoundFactory.createSoundFromAsset(scene.getSoundManager(), context, "finish_props.ogg");

            countdownSound = SoundFactory.createSoundFromAsset(scene.getSoundManager(), context, "countdown.mp3");
            countdownFinishSound = SoundFactory.createSoundFromAsset(scene.getSoundManager(), context, "countdown_finish.ogg");
            scoringSound = SoundFactory.createSoundFromAsset(scene.getSoundManager(), context, "scoring.mp3");



        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    /**
     * Uses two schemes. Each standalone image becomes its own AssetBitmapTexture with a region
     * covering all of it. The buttons and level marks are packed in pairs, or a trio, into 512 by
     * 512 buildable atlases. Each texture or atlas is loaded in the same step that creates it.
     */
    public synchronized void loadTextures(Context context) {
        try {
            // Only this texture uses the default TextureOptions; every other texture passes
            // BILINEAR.
            ITexture headerTextureAsset = new AssetBitmapTexture(scene.getTextureManager(), context.getAssets(), "gfx/gameheader.png");
            header = TextureRegionFactory.extractFromTexture(headerTextureAsset);
            headerTextureAsset.load();

            ITexture soundButtonTextureAsset = new AssetBitmapTexture(scene.getTextureManager(), context.getAssets(), "gfx/sound_button_tiled.png", TextureOptions.BILINEAR);
            // 2 columns by 1 row, which gives two equal frames from one image.
            soundButton = TextureRegionFactory.extractTiledFromTexture(soundButtonTextureAsset, 2, 1);
            soundButtonTextureAsset.load();

            ITexture musicButtonTextureAsset = new AssetBitmapTexture(scene.getTextureManager(), context.getAssets(), "gfx/music_button_tiled.png", TextureOptions.BILINEAR);
            musicButton = TextureRegionFactory.extractTiledFromTexture(musicButtonTextureAsset, 2, 1);
            musicButtonTextureAsset.load();

            ITexture boardTextureAsset = new AssetBitmapTexture(scene.getTextureManager(), context.getAssets(), "gfx/board_background.png", TextureOptions.BILINEAR);
            board = TextureRegionFactory.extractFromTexture(boardTextureAsset);
            boardTextureAsset.load();

            ITexture menuGroundTextureAsset = new AssetBitmapTexture(scene.getTextureManager(), context.getAssets(), "gfx/menu_ground.png", TextureOptions.BILINEAR);
            menuGround = TextureRegionFactory.extractFromTexture(menuGroundTextureAsset);
            menuGroundTextureAsset.load();

            ITexture cloudGroundTextureAsset = new AssetBitmapTexture(scene.getTextureManager(), context.getAssets(), "gfx/cloud_ground.png", TextureOptions.BILINEAR);
            cloudGround = TextureRegionFactory.extractFromTexture(cloudGroundTextureAsset);
            cloudGroundTextureAsset.load();

            ITexture smallTreeGroundTextureAsset = new AssetBitmapTexture(scene.getTextureManager(), context.getAssets(), "gfx/small_tree_ground.png", TextureOptions.BILINEAR);
            smallTreeGround = TextureRegionFactory.extractFromTexture(smallTreeGroundTextureAsset);
            smallTreeGroundTextureAsset.load();

            ITexture bigTreeGroundTextureAsset = new AssetBitmapTexture(scene.getTextureManager(), context.getAssets(), "gfx/big_tree_ground.png", TextureOptions.BILINEAR);
            bigTreeGround = TextureRegionFactory.extractFromTexture(bigTreeGroundTextureAsset);
            bigTreeGroundTextureAsset.load();

            ITexture playGroundTextureAsset = new AssetBitmapTexture(scene.getTextureManager(), context.getAssets(), "gfx/play_ground.png", TextureOptions.BILINEAR);
            playGround = TextureRegionFactory.extractFromTexture(playGroundTextureAsset);
            playGroundTextureAsset.load();

            ITexture kawaiiTilesTextureAsset = new AssetBitmapTexture(scene.getTextureManager(), context.getAssets(), "gfx/kawaii_tiled.png", TextureOptions.BILINEAR);
            // A 5 by 5 grid, which gives 25 equal frames from one image.
            kawaiiTiles = TextureRegionFactory.extractTiledFromTexture(kawaiiTilesTextureAsset, 5, 5);
            kawaiiTilesTextureAsset.load();

            ITexture scoreTextureAsset = new AssetBitmapTexture(scene.getTextureManager(), context.getAssets(), "gfx/score_label.png", TextureOptions.BILINEAR);
            scoreLabel = TextureRegionFactory.extractFromTexture(scoreTextureAsset);
            scoreTextureAsset.load();

            ITexture recordTextureAsset = new AssetBitmapTexture(scene.getTextureManager(), context.getAssets(), "gfx/record_label.png", TextureOptions.BILINEAR);
            recordLabel = TextureRegionFactory.extractFromTexture(recordTextureAsset);
            recordTextureAsset.load();

            ITexture levelTextureAsset = new AssetBitmapTexture(scene.getTextureManager(), context.getAssets(), "gfx/level_label.png", TextureOptions.BILINEAR);
            levelLabel = TextureRegionFactory.extractFromTexture(levelTextureAsset);
            levelTextureAsset.load();

            ITexture pausedTextureAsset = new AssetBitmapTexture(scene.getTextureManager(), context.getAssets(), "gfx/paused_label.png", TextureOptions.BILINEAR);
            pausedLabel = TextureRegionFactory.extractFromTexture(pausedTextureAsset);
            pausedTextureAsset.load();

            ITexture gameOverTextureAsset = new AssetBitmapTexture(scene.getTextureManager(), context.getAssets(), "gfx/game_over_label.png", TextureOptions.BILINEAR);
            gameOverLabel = TextureRegionFactory.extractFromTexture(gameOverTextureAsset);
            gameOverTextureAsset.load();

            ITexture crownTextureAsset = new AssetBitmapTexture(scene.getTextureManager(), context.getAssets(), "gfx/crown.png", TextureOptions.BILINEAR);
            crown = TextureRegionFactory.extractFromTexture(crownTextureAsset);
            crownTextureAsset.load();

            ITexture progressBackgroundTextureAsset = new AssetBitmapTexture(scene.getTextureManager(), context.getAssets(), "gfx/progress_background.png", TextureOptions.BILINEAR);
            progressBackground = TextureRegionFactory.extractFromTexture(progressBackgroundTextureAsset);
            progressBackgroundTextureAsset.load();

            ITexture progressIndicatorTextureAsset = new AssetBitmapTexture(scene.getTextureManager(), context.getAssets(), "gfx/progress_indicator.png", TextureOptions.BILINEAR);
            progressIndicator = TextureRegionFactory.extractFromTexture(progressIndicatorTextureAsset);
            progressIndicatorTextureAsset.load();

            ITexture propsTilesTextureAsset = new AssetBitmapTexture(scene.getTextureManager(), context.getAssets(), "gfx/props_tiled.png", TextureOptions.BILINEAR);
            // Three frames in one row.
            propsTiles = TextureRegionFactory.extractTiledFromTexture(propsTilesTextureAsset, 3, 1);
            propsTilesTextureAsset.load();

            ITexture finishWindowTextureAsset = new AssetBitmapTexture(scene.getTextureManager(), context.getAssets(), "gfx/finish_window.png", TextureOptions.BILINEAR);
            finishWindow = TextureRegionFactory.extractFromTexture(finishWindowTextureAsset);
            finishWindowTextureAsset.load();

            ITexture finishStarsTextureAsset = new AssetBitmapTexture(scene.getTextureManager(), context.getAssets(), "gfx/finish_star_tiled.png", TextureOptions.BILINEAR);
            finishStars = TextureRegionFactory.extractTiledFromTexture(finishStarsTextureAsset, 2, 1);
            finishStarsTextureAsset.load();

            ITexture levelMarkTiledTextureAsset = new AssetBitmapTexture(scene.getTextureManager(), context.getAssets(), "gfx/level_mark_star_tiled.png", TextureOptions.BILINEAR);
            levelMarkStars = TextureRegionFactory.extractTiledFromTexture(levelMarkTiledTextureAsset, 3, 1);
            levelMarkTiledTextureAsset.load();




            BuildableBitmapTextureAtlas levelMarkTextureAtlas;

            // Because of this base path, the atlas file names below carry no gfx/ prefix, while
            // the standalone textures above give full paths.
            BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");

            // Regions get their places only when build runs. So all three images must be added
            // before build, and build must come before load.
            levelMarkTextureAtlas = new BuildableBitmapTextureAtlas(scene.getTextureManager(), 512, 512);
            // This call passes the application Context, while the next two pass the AssetManager;
            // both forms read the named asset file.
            levelMarkNormal = BitmapTextureAtlasTextureRegionFactory.createFromAsset(levelMarkTextureAtlas, context.getApplicationContext(), "level_mark_normal.png");
            levelMarkPressed = BitmapTextureAtlasTextureRegionFactory.createFromAsset(levelMarkTextureAtlas, context.getAssets(), "level_mark_pressed.png");
            levelMarkLocked = BitmapTextureAtlasTextureRegionFactory.createFromAsset(levelMarkTextureAtlas, context.getAssets(), "level_mark_locked.png");

            // Packs the images with no border, spacing or padding. A TextureAtlasBuilderException,
            // for example when the images do not fit the atlas, goes to the catch below.
            levelMarkTextureAtlas.build(new BlackPawnTextureAtlasBuilder(0, 0, 0));
            levelMarkTextureAtlas.load();

            // Holds the generic button's normal and pressed images.
            BuildableBitmapTextureAtlas textureAtlas = new BuildableBitmapTextureAtlas(scene.getTextureManager(), 512, 512);
            buttonNormal = BitmapTextureAtlasTextureRegionFactory.createFromAsset(textureAtlas, context.getApplicationContext(), "button_normal.png");
            buttonPressed = BitmapTextureAtlasTextureRegionFactory.createFromAsset(textureAtlas, context.getAssets(), "button_pressed.png");
            textureAtlas.build(new BlackPawnTextureAtlasBuilder(0, 0, 0));
            textureAtlas.load();

            // Each button pair gets its own atlas, and this local is reassigned for every next
            // pair.
            BuildableBitmapTextureAtlas finishWindowTextureAtlas = new BuildableBitmapTextureAtlas(scene.getTextureManager(), 512, 512);
            finishMenuNormal = BitmapTextureAtlasTextureRegionFactory.createFromAsset(finishWindowTextureAtlas, context.getApplicationContext(), "finish_button_menu_normal.png");
            finishMenuPressed = BitmapTextureAtlasTextureRegionFactory.createFromAsset(finishWindowTextureAtlas, context.getAssets(), "finish_button_menu_pressed.png");
            finishWindowTextureAtlas.build(new BlackPawnTextureAtlasBuilder(0, 0, 0));
            finishWindowTextureAtlas.load();

            // Reassigning the local only drops its reference to the previous atlas, which has
            // already been built and loaded.
            finishWindowTextureAtlas = new BuildableBitmapTextureAtlas(scene.getTextureManager(), 512, 512);
            finishRestartNormal = BitmapTextureAtlasTextureRegionFactory.createFromAsset(finishWindowTextureAtlas, context.getApplicationContext(), "finish_button_restart_normal.png");
            finishRestartPressed = BitmapTextureAtlasTextureRegionFactory.createFromAsset(finishWindowTextureAtlas, context.getAssets(), "finish_button_restart_pressed.png");
            finishWindowTextureAtlas.build(new BlackPawnTextureAtlasBuilder(0, 0, 0));
            finishWindowTextureAtlas.load();

            finishWindowTextureAtlas = new BuildableBitmapTextureAtlas(scene.getTextureManager(), 512, 512);
            finishNextNormal = BitmapTextureAtlasTextureRegionFactory.createFromAsset(finishWindowTextureAtlas, context.getApplicationContext(), "finish_button_next_normal.png");
            finishNextPressed = BitmapTextureAtlasTextureRegionFactory.createFromAsset(finishWindowTextureAtlas, context.getAssets(), "finish_button_next_pressed.png");
            finishWindowTextureAtlas.build(new BlackPawnTextureAtlasBuilder(0, 0, 0));
            finishWindowTextureAtlas.load();

            finishWindowTextureAtlas = new BuildableBitmapTextureAtlas(scene.getTextureManager(), 512, 512);
            finishResumeNormal = BitmapTextureAtlasTextureRegionFactory.createFromAsset(finishWindowTextureAtlas, context.getApplicationContext(), "finish_button_resume_normal.png");
            finishResumePressed = BitmapTextureAtlasTextureRegionFactory.createFromAsset(finishWindowTextureAtlas, context.getAssets(), "finish_button_resume_pressed.png");
            finishWindowTextureAtlas.build(new BlackPawnTextureAtlasBuilder(0, 0, 0));
            finishWindowTextureAtlas.load();

            finishWindowTextureAtlas = new BuildableBitmapTextureAtlas(scene.getTextureManager(), 512, 512);
            finishExitNormal = BitmapTextureAtlasTextureRegionFactory.createFromAsset(finishWindowTextureAtlas, context.getApplicationContext(), "finish_button_exit_normal.png");
            finishExitPressed = BitmapTextureAtlasTextureRegionFactory.createFromAsset(finishWindowTextureAtlas, context.getAssets(), "finish_button_exit_pressed.png");
            finishWindowTextureAtlas.build(new BlackPawnTextureAtlasBuilder(0, 0, 0));
            finishWindowTextureAtlas.load();

            // The pause, back and reward pairs also reuse this local, each in a new atlas.
            finishWindowTextureAtlas = new BuildableBitmapTextureAtlas(scene.getTextureManager(), 512, 512);
            pauseButtonNormal = BitmapTextureAtlasTextureRegionFactory.createFromAsset(finishWindowTextureAtlas, context.getApplicationContext(), "pause_button_normal.png");
            pauseButtonPressed = BitmapTextureAtlasTextureRegionFactory.createFromAsset(finishWindowTextureAtlas, context.getAssets(), "pause_button_pressed.png");
            finishWindowTextureAtlas.build(new BlackPawnTextureAtlasBuilder(0, 0, 0));
            finishWindowTextureAtlas.load();

            finishWindowTextureAtlas = new BuildableBitmapTextureAtlas(scene.getTextureManager(), 512, 512);
            backButtonNormal = BitmapTextureAtlasTextureRegionFactory.createFromAsset(finishWindowTextureAtlas, context.getApplicationContext(), "back_button_normal.png");
            backButtonPressed = BitmapTextureAtlasTextureRegionFactory.createFromAsset(finishWindowTextureAtlas, context.getAssets(), "back_button_pressed.png");
            finishWindowTextureAtlas.build(new BlackPawnTextureAtlasBuilder(0, 0, 0));
            finishWindowTextureAtlas.load();

            finishWindowTextureAtlas = new BuildableBitmapTextureAtlas(scene.getTextureManager(), 512, 512);
            rewardButtonNormal = BitmapTextureAtlasTextureRegionFactory.createFromAsset(finishWindowTextureAtlas, context.getApplicationContext(), "reward_button_normal.png");
            rewardButtonPressed = BitmapTextureAtlasTextureRegionFactory.createFromAsset(finishWindowTextureAtlas, context.getAssets(), "reward_button_pressed.png");
            finishWindowTextureAtlas.build(new BlackPawnTextureAtlasBuilder(0, 0, 0));
            finishWindowTextureAtlas.load();


        } catch (final IOException e) {
            e.printStackTrace();
        } catch (final ITextureAtlasBuilder.TextureAtlasBuilderException e) {
            e.printStackTrace();
        }
    }


    /**
     * Each play method expects loadSounds to have assigned its effect, and does nothing while
     * soundEnabled is false.
     */
    public void playClick() {
        if (soundEnabled) clickSound.play();
    }

    public void playConnected() {
        if (soundEnabled) connectedSound.play();
    }

    public void playCountdownFinish() {
        if (soundEnabled) countdownFinishSound.play();
    }

    public void playCountdown() {
        if (soundEnabled) countdownSound.play();
    }

    public void playFinishProps() {
        if (soundEnabled) finishPropsSound.play();
    }

    public void playFinishRecord() {
        if (soundEnabled) finishRecordSound.play();
    }

    public void playFinish() {
        if (soundEnabled) finishSound.play();
    }


    public void playPropsArrange() {
        if (soundEnabled) propsArrangeSound.play();
    }
    public void playPropsHint() {
        if (soundEnabled) propsHintSound.play();
    }
    public void playPropsTimer() {
        if (soundEnabled) propsTimerSound.play();
    }

    public void playScoring() {
        if (soundEnabled) scoringSound.play();
    }

    public void playSelected() {
        if (soundEnabled) selectedSound.play();
    }

    /**
     * Affects only later play calls; an effect that is already playing is not stopped.
     */
    public void setSoundEnabled(boolean enabled) {
        this.soundEnabled = enabled;
    }

    /**
     * Takes effect on the next updateMusic call, and nothing is saved to GameSettings.
     */
    public void setMusicEnabled(boolean enabled) {
        this.musicEnabled = enabled;
    }

    /**
     * Only later loader calls use the new Engine; resources that are already loaded are left as
     * they are.
     */
    public void setEngine(Engine scene) {
        this.scene = scene;
    }

    /**
     * Brings playback in line with musicEnabled. It starts the track if music is enabled and the
     * track is idle, pauses it if music is disabled and it is playing, and does nothing without a
     * usable player. Pausing instead of stopping lets the next play resume the track.
     */
    public void updateMusic() {
        if (music==null) return;
        if (music.isReleased()) return;

        if (musicEnabled) {
            if (!music.isPlaying()) {
                music.play();
            }
        } else {
            if (music.isPlaying()) {
                music.pause();
            }
        }
    }
}

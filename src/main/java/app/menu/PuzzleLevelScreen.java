/*
 * Runs one level of a tile-pairing puzzle. buildUi loads the level's record and config, builds a
 * Board model and a grid of sprites whose tags hold flat indices (row * columnCount + col), then
 * shuffles the tiles in from the frame centre. A tapped pair held in selectedIndex and
 * secondSelectedIndex reaches Board.findMatch through trySwap, or autoMatchHint supplies the pair.
 * A match removes the pair from the model, raises the combo and animates a path with up to two
 * corner points before a listener takes over. A Timer registered last drives onTick, which counts
 * the level clock down, ends the game at zero and lets the combo lapse after three ticks without a
 * match; the pause or time-up overlay is a child scene that freezes ticks while open, and
 * saveProgress stores the best score, stars and the next level's unlock before handing results to
 * the navigator.
 */
package app.menu;

import shape.ShapeBuilder;
import app.game.Board;
import app.game.Cell;
import app.game.CellState;
import app.game.GameMode;
import app.game.GameScreen;
import app.game.GameSettings;
import app.game.ResourceManager;
import app.game.ScreenManager;
import app.game.Difficulty;
import app.game.LevelTier;
import app.game.MoveResult;
import align.HorizontalAlign;
import background.Backdrop;
import background.Placement;
import color.Color;
import entity.Entity;
import activity.GameActivity;
import modifier.ColorModifier;
import modifier.Modifier;
import modifier.ModifierBase;
import modifier.MoveModifier;
import modifier.RotateModifier;
import modifier.ScaleModifier;
import modifier.RepeatModifier;
import modifier.SequenceModifier;
import modifier.TranslateModifier;
import camera.Camera;
import render.RenderContext;
import scene.GameScene;
import engine.shape.FillRectangle;
import sprite.BitmapSprite;
import sprite.ButtonClickListener;
import sprite.RectangleSprite;
import sprite.SpriteBase;
import text.TextEntity;
import text.TextOptions;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import timer.Timer;
import timer.TimerListener;
import game.ui.ProgressBar;
import game.ui.TextPool;
import levels.LevelConfig;
import levels.LevelManager;
import levels.LevelRecord;
import java.util.ArrayList;
import java.util.Random;

/**
 * Serves as the timer listener for the level clock and the click listener for the pause and
 * overlay buttons; cell and prop sprites are built with this screen and reach it directly.
 */
public class PuzzleLevelScreen extends BaseScreen implements TimerListener, ButtonClickListener {
    private SpriteBase rewardButton;
    /**
     * Flat cell indices (row * columnCount + col) of the first and second tapped cells, -1 when
     * none; both go back to -1 once a match starts animating or a shuffle runs.
     */
    int secondSelectedIndex = -1, selectedIndex = -1;
    private int rowCount, columnCount;
    private SpriteBase pauseButton, menuButton, resumeButton, retryButton;
    /**
     * Sprites indexed [row][col] over the full board size; border rows and columns and EMPTY cells
     * stay null, and entries are swapped along with the board model during a shuffle.
     */
    private BitmapSprite[][] cells;
    /**
     * Grid geometry set by buildGrid and reused by getCellX and getCellY so that path points line
     * up with sprite centres.
     */
    private float cellGap = 1.0f, cellHeight, cellSpriteWidth, cellSpriteHeight, cellWidth, gridOriginX, gridOriginY;
    private TextEntity scoreLabel, bestScoreLabel, comboLabel, hintCountLabel, arrangeCountLabel, timerCountLabel, levelLabel;
    private ProgressBar progressSlider;
    private ShapeBuilder matchAnimator;
    /**
     * One wobble modifier shared by all cells, so at most one cell carries it; it is removed from
     * one sprite and reset before being added to another.
     */
    private RepeatModifier selectionMarker;
    private ModifierBase comboAnimation;
    public TextPool popupPool;
    private LevelManager levelManager;
    private ArrayList levels;
    /**
     * nextRecord stays null when this is the last level of the tier, which saveProgress relies on
     * to skip unlocking.
     */
    private LevelRecord levelRecord, nextRecord = null;
    private LevelConfig levelConfig;
    /**
     * Reused output object that Board.findMatch fills with the match type and corner coordinates.
     */
    private MoveResult swapResult;
    Board board;
    private Difficulty playDifficulty;
    private GameMode mode;
    private LevelTier difficulty;
    private GameScene endScreen;
    private RectangleSprite pauseMessage, timeUpMessage;
    private StringBuilder textBuilder;
    /**
     * comboTimer counts the ticks left before the streak lapses; comboStreak counts the matches in
     * the current streak and feeds computeScore.
     */
    private int comboTimer = 0, comboStreak = 0;
    private int levelIndex;
    private RectangleSprite levelIcon, scoreIcon, bestIcon, boardFrame;
    private BitmapSprite timerButton, arrangeButton, hintButton;
    private float comboX, comboY;
    private boolean timerPropBusy = false;
    /**
     * shuffling guards shuffleBoard against re-entry, hintBusy guards autoMatchHint, and locked
     * makes canInteract return false.
     */
    boolean shuffling = false, hintBusy = false, locked = false;
    /**
     * endScreenOpen is true while the pause or time-up overlay is shown; timeUp records that the
     * clock ran out and changes what the back key does.
     */
    private boolean endScreenOpen = false, timeUp = false;

    /**
     * Only stores the level choice; loading the level and building the scene happen in buildUi.
     */
    public PuzzleLevelScreen(GameActivity game, Camera viewport, ScreenManager manager,
                             ResourceManager resources, Difficulty playDifficulty, GameMode mode,
                             LevelTier difficulty, int levelIndex) {
        super(game, viewport, manager, resources);
        this.playDifficulty = playDifficulty;
        this.mode = mode;
        this.difficulty = difficulty;
        this.levelIndex = levelIndex;
    }

    private void updateTimerLabel() {
        timerCountLabel.setText(String.format("%d", GameSettings.getPropsTimer(game)));
    }

    /**
     * Each match restarts the three-tick window in which another match extends the streak, then
     * shows the new count.
     */
    private void incrementCombo() {
        comboTimer = 3;
        comboStreak++;
        updateComboText();
    }

    /**
     * Adds a match's points, shows the total that board.addMoves returns as the score and grants
     * half a unit of time. With a streak above one it adds 0.2 per whole hundred points,
     * truncated: 620 points give 6 * 0.2 = 1.2 and add 1, while 250 points give 0.4 and add
     * nothing.
     */
    final void updateProgressText(int points) {
        textBuilder.setLength(0);
        textBuilder.append(board.addMoves(points));
        scoreLabel.setText(textBuilder.toString());
        board.addTime(0.5f);
        if (comboStreak > 1) {
            float bonusFactor = 0.2f;
            float bonus = (points / 100) * bonusFactor;
            if (bonus >= 1) board.addTime((int) bonus);
        }
    }

    private void addRewardButton(GameScene popup, RenderContext renderContext) {
        // The reward button is offered only when GameSettings reports a reward ready and at least
        // one of the three prop counts is below 80.
        if (!GameSettings.isRewardReady(game)) return;
        if (GameSettings.getPropsArrange(game) >= 80
                && GameSettings.getPropsTimer(game) >= 80
                && GameSettings.getPropsHint(game) >= 80)
            return;
        // Skip the offer whenever the current second is divisible by three
        long now = System.currentTimeMillis();
        if ((now / 1000) % 3 == 0) return;
        float buttonX = viewport.getWidth() / 2.0f;
        // endY sits 50 units past timeUpMessage's Y plus its height, so timeUpMessage must already
        // exist; only the time-up branch of showEndScreen calls this. The button is created at the
        // viewport height, then moved over 0.5 from startY, one button height past endY, to endY.
        float endY = timeUpMessage.getY() + timeUpMessage.getHeight() + 50.0f;
        float startY = endY + assets.rewardButtonNormal.getHeight();
        popup.addTouchable(rewardButton = new SpriteBase(buttonX, viewport.getHeight(),
                assets.rewardButtonNormal, assets.rewardButtonPressed, renderContext, this));
        rewardButton.addModifier(new ModifierBase(new Modifier[]{
                new MoveModifier(0.5f, buttonX, startY, buttonX, endY),
                new ColorModifier(0.5f, 0.1f, 1.0f)
        }));
        popup.addChild(rewardButton);
    }

    /**
     * Stops the wobble on the first tapped cell and sets it upright, then restarts the shared
     * marker on the second cell if one is set; the indices themselves stay unchanged.
     */
    private void clearSelection() {
        if (selectedIndex >= 0) {
            // Flat indices decode with / and %: with 10 columns, index 23 is row 2, column 3.
            BitmapSprite prevCell = cells[selectedIndex / columnCount]
                    [selectedIndex % columnCount];
            prevCell.removeModifier(selectionMarker);
            prevCell.clearModifiers();
            prevCell.setRotation(0.0f);
        }
        if (secondSelectedIndex >= 0) {
            BitmapSprite selected = cells[secondSelectedIndex / columnCount]
                    [secondSelectedIndex % columnCount];
            selectionMarker.reset();
            selected.addModifier(selectionMarker);
        }
    }

    /**
     * Base score by match type (1 gives 120, 2 gives 130, any other value 100) plus 50 per streak
     * step. trySwap and autoMatchHint raise the streak before animateSwap calls this, so a first
     * type-2 match scores 130 + 1 * 100 / 2 = 180.
     */
    private int computeScore(int combo, int streak) {
        int streakScore;
        streakScore = (combo == 1) ? 120 : (combo == 2) ? 130 : 100;
        return streakScore + (streak * 100 / 2);
    }

    /**
     * Same x formula buildGrid uses for sprite centres, so a corner on column 0 or columnCount - 1
     * lands one cell beyond the outer tiles.
     */
    private float getCellX(int col) {
        return gridOriginX + (col - 1) * cellWidth + col * cellGap;
    }

    /**
     * Matches the y formula in buildGrid: rows grow downward from gridOriginY, and the gap is
     * subtracted once rather than per row.
     */
    private float getCellY(int row) {
        return gridOriginY - ((row - 1) * cellHeight + cellGap);
    }

    /**
     * Sets a coloured backdrop holding the header image at the top and adds two decorative sprites
     * near the bottom; it reads only textures and the viewport, so it can run first in buildUi.
     */
    private void buildTitleBanner(float viewportWidth, float viewportHeight, RenderContext renderContext) {
        Backdrop outline = new Backdrop(0.0f, 0.0f, 0.0f, 5.0f);
        outline.setColor(0.30980393f, 0.69411767f, 0.94509804f);

        ITextureRegion titleBackground = assets.cloudGround;
        RectangleSprite header = new RectangleSprite(0.0f, viewportHeight - titleBackground.getHeight() / 2.0F,
                titleBackground, renderContext);
        header.setOrigin(0.0f, 0.0f);
        outline.addChild(new Placement(-5.0f, header));
        setBackground(outline);

        ITextureRegion titleTxt = assets.playGround;
        addChild(new RectangleSprite(viewport.getWidth() / 2.0f, titleTxt.getHeight() / 2.0F,
                titleTxt.getWidth(), titleTxt.getHeight(), titleTxt, renderContext));

        ITextureRegion cornerTexture = assets.smallTreeGround;
        addChild(new RectangleSprite(cornerTexture.getWidth() / 2.0F, cornerTexture.getHeight() / 2.0F + 50.0F,
                cornerTexture.getWidth(), cornerTexture.getHeight(), cornerTexture, renderContext));
    }

    /**
     * Must run before addInfoLabels, which attaches comboAnimation to the combo label, and before
     * any selection or match uses selectionMarker or matchAnimator.
     */
    private void initAnimations() {
        matchAnimator = new ShapeBuilder();

        // One wobble cycle is four 0.25 steps, from 0 to 30 to 0 to -30 to 0 degrees, so a full
        // swing takes 1.0 time unit.
        Modifier[] selectionModifiers = new Modifier[]{
                new RotateModifier(0.25f, 0.0f, 30.0f),
                new RotateModifier(0.25f, 30.0f, 0.0f),
                new RotateModifier(0.25f, 0.0f, -30.0f),
                new RotateModifier(0.25f, -30.0f, 0.0f)
        };
        SequenceModifier selectionAnim = new SequenceModifier(selectionModifiers);
        // Built with a count of -1 around the wobble sequence; this single instance is reset each
        // time it moves to another cell.
        selectionMarker = new RepeatModifier(null, -1, null, selectionAnim);

        // The combo label shrinks from scale 1 to 0.25 over 3.0 time units, and PulseEndListener
        // is handed this screen to act when it ends.
        Modifier[] boardAnimations = new Modifier[]{new ScaleModifier(3.0f, 1.0f, 0.25f)};
        comboAnimation = new ModifierBase(boardAnimations);
        comboAnimation.setListener(new PulseEndListener(this));
    }

    /**
     * Requires progressSlider, because the frame sits just under it, and board, rowCount and
     * columnCount from buildUi.
     */
    private void buildGrid() {
        RenderContext renderContext = game.getRenderContext();
        ITextureRegion frameTexture = assets.board;
        addChild(boardFrame = new RectangleSprite(viewport.getWidth() / 2.0f,
                progressSlider.getY() - progressSlider.getHeight() - frameTexture.getHeight() / 2.0F,
                frameTexture.getWidth(), frameTexture.getHeight(), frameTexture, renderContext));

        cellSpriteWidth = assets.kawaiiTiles.getTileWidth(0);
        cellSpriteHeight = assets.kawaiiTiles.getTileHeight(0);
        Cell[][] levelCells = board.getCells();
        cells = new BitmapSprite[rowCount][columnCount];
        // The board has a one-cell border on every side, so only count - 2 columns and rows get
        // sprites. The frame size, less 5 padding per side and the gaps, is split among them: a
        // 480-wide frame with 10 columns gives (480 - 10 - 9) / 8 = 57.625.
        cellWidth = ((boardFrame.getWidth() - 5.0f - 5.0f - (columnCount - 1) * cellGap) / (columnCount - 2));
        cellHeight = ((boardFrame.getHeight() - 5.0f - 5.0f - (rowCount - 1) * cellGap) / (rowCount - 2));

        // Scaling by the smaller ratio keeps the tile's aspect while making it fit both the cell
        // width and the cell height.
        float widthRatio = cellWidth / cellSpriteWidth;
        float heightRatio = cellHeight / cellSpriteHeight;
        float cellRatio = widthRatio < heightRatio ? widthRatio : heightRatio;

        // The origins are the centre of the first inner cell. gridOriginX is 5 padding plus half a
        // cell from x = 0, and gridOriginY is 5 padding plus half a cell below the frame's top
        // edge.
        gridOriginX = 5.0f + (cellWidth) / 2.0F;
        gridOriginY = (boardFrame.getY() + boardFrame.getHeight() / 2.0F - 5.0f) - cellHeight / 2.0F;

        float cellY;
        float cellX;
        // Rows and columns run from 1 through count - 2, which skips the border.
        for (int row = 1; row <= rowCount - 2; row++) {
            cellY = gridOriginY - ((row - 1) * cellHeight + cellGap);
            for (int col = 1; col <= columnCount - 2; col++) {
                Cell levelCell = levelCells[row][col];
                // EMPTY cells get no sprite and leave null in cells, which shuffleBoard checks
                // for.
                if (levelCell.state == CellState.EMPTY) continue;
                cellX = gridOriginX + (col - 1) * cellWidth + col * cellGap;
                TileSprite cellSprite = new TileSprite(this, cellX, cellY, assets.kawaiiTiles, renderContext);
                cellSprite.setScale(cellRatio);
                cellSprite.setFrame(levelCell.marker.tileIndex);
                cells[row][col] = cellSprite;

                // BLOCK cells are drawn but tagged -1 and not touchable, so shuffleBoard leaves
                // them in place. Every other cell is tagged with its flat index: row 2, column 3
                // with 10 columns gives 23.
                if (levelCell.state == CellState.BLOCK) {
                    cellSprite.setTag(-1);
                } else {
                    cellSprite.setTag(columnCount * row + col);
                    addTouchable(cellSprite);
                }
                addChild(cellSprite);
            }
        }
    }

    /**
     * Lays the level, score and best icons in a row along the top, each centred its own texture
     * width plus 30 right of the previous centre; addInfoLabels places its text under them, so
     * this must run first.
     */
    private void addInfoIcons() {
        RenderContext renderContext = game.getRenderContext();
        ITextureRegion levelIconTexture = assets.levelLabel;
        levelIcon = new RectangleSprite(15 + levelIconTexture.getWidth() / 2.0F,
                (viewport.getHeight() - levelIconTexture.getHeight() / 2.0F),
                levelIconTexture.getWidth(),
                levelIconTexture.getHeight(), levelIconTexture, renderContext);
        ITextureRegion scoreIconTexture = assets.scoreLabel;
        scoreIcon = new RectangleSprite(levelIcon.getX() + scoreIconTexture.getWidth() + 30.0f,
                levelIcon.getY(), scoreIconTexture.getWidth(),
                scoreIconTexture.getHeight(), scoreIconTexture, renderContext);
        ITextureRegion bestIconTexture = assets.recordLabel;
        bestIcon = new RectangleSprite(scoreIcon.getX() + bestIconTexture.getWidth() + 30.0f,
                levelIcon.getY(), bestIconTexture.getWidth(),
                bestIconTexture.getHeight(), bestIconTexture, renderContext);
        addChild(levelIcon);
        addChild(scoreIcon);
        addChild(bestIcon);
    }

    private void createPopupPool() {
        popupPool = new TextPool(assets.largeFont, game.getRenderContext());
    }

    /**
     * Pins the pause button to the top-right corner, 2 units in from both edges; a tap opens the
     * pause overlay through onClick.
     */
    private void addPauseButton() {
        RenderContext renderContext = game.getRenderContext();
        ITextureRegion pauseTexture = assets.pauseButtonNormal;
        ITextureRegion pausePressedTexture = assets.pauseButtonPressed;
        pauseButton = new SpriteBase(0.0f, 0.0f, pauseTexture, pausePressedTexture, renderContext);
        pauseButton.setClickListener(this);
        pauseButton.setX(viewport.getWidth() - pauseTexture.getWidth() / 2.0F - 2);
        pauseButton.setY(viewport.getHeight() - pauseTexture.getHeight() / 2.0F - 2);
        addTouchable(pauseButton);
        addChild(pauseButton);
    }

    private void createProgressSlider() {
        RenderContext renderContext = game.getRenderContext();
        ITextureRegion frameTexture = assets.progressBackground;
        progressSlider = new ProgressBar(viewport.getWidth() / 2.0f, viewport.getHeight() - 75.0f,
                frameTexture.getWidth(), frameTexture.getHeight(), frameTexture,
                assets.progressIndicator, renderContext);
        // The maximum and the starting progress are both the level's timer value, so the bar
        // starts full; onTick then feeds it the remaining time.
        progressSlider.setMax(levelConfig.getTimer());
        progressSlider.setProgress(levelConfig.getTimer());
        addChild(progressSlider);
    }

    /**
     * Places the hint, arrange and timer prop buttons right to left below the board frame, each
     * 1.5 button widths from the last, using frames 2, 1 and 0 of the props tiles. Each count
     * label sits at its button's X plus half its width and Y minus half its height. It needs
     * boardFrame, so it runs after buildGrid.
     */
    private void addCounters() {
        RenderContext renderContext = game.getRenderContext();
        TiledTextureRegion counterButton = assets.propsTiles;
        float counterX = viewport.getWidth() - counterButton.getWidth() - 5.0f;
        float counterOffset = boardFrame.getY() - boardFrame.getHeight() / 2.0F - counterButton.getHeight() / 2.0F - 5.0f;
        hintButton = new HintPropButton(this, counterX, counterOffset, counterButton.getWidth(), counterButton.getHeight(), counterButton, renderContext);
        hintButton.setFrame(2);
        hintCountLabel = new TextEntity(0.0f, 0.0f, assets.boldFont, "",
                3, new TextOptions(HorizontalAlign.LEFT), renderContext);
        hintCountLabel.setColor(0.6039216f, 0.105882354f, 0.2901961f);
        hintCountLabel.setX(hintButton.getX() + hintButton.getWidth() / 2.0f);
        hintCountLabel.setY(hintButton.getY() - hintButton.getHeight() / 2.0f);
        hintCountLabel.setOrigin(0.0f, 0.0f);
        arrangeButton = new ArrangePropButton(this, hintButton.getX() - counterButton.getWidth() * 1.5f, counterOffset, counterButton.getWidth(), counterButton.getHeight(), counterButton, renderContext);
        arrangeButton.setFrame(1);
        arrangeCountLabel = new TextEntity(0.0f, 0.0f, assets.boldFont, "",
                3, new TextOptions(HorizontalAlign.LEFT), renderContext);
        arrangeCountLabel.setColor(0.6039216f, 0.105882354f, 0.2901961f);
        arrangeCountLabel.setX(arrangeButton.getX() + arrangeButton.getWidth() / 2.0f);
        arrangeCountLabel.setY(arrangeButton.getY() - arrangeButton.getHeight() / 2.0f);
        arrangeCountLabel.setOrigin(0.0f, 0.0f);
        timerButton = new TimerPropButton(this, arrangeButton.getX() - counterButton.getWidth() * 1.5f, counterOffset, counterButton.getWidth(), counterButton.getHeight(), counterButton, renderContext);
        timerButton.setFrame(0);
        timerCountLabel = new TextEntity(0.0f, 0.0f, assets.boldFont, "",
                3, new TextOptions(HorizontalAlign.LEFT), renderContext);
        timerCountLabel.setColor(0.6039216f, 0.105882354f, 0.2901961f);
        timerCountLabel.setX(timerButton.getX() + timerButton.getWidth() / 2.0f);
        timerCountLabel.setY(timerButton.getY() - timerButton.getHeight() / 2.0f);
        timerCountLabel.setOrigin(0.0f, 0.0f);
        addTouchable(timerButton);
        addTouchable(arrangeButton);
        addTouchable(hintButton);
        addChild(timerButton);
        addChild(arrangeButton);
        addChild(hintButton);
        addChild(timerCountLabel);
        addChild(arrangeCountLabel);
        addChild(hintCountLabel);
        // The counts come from GameSettings, so they show the stored prop totals.
        updateTimerLabel();
        updateArrangeLabel();
        updateHintLabel();
    }

    /**
     * Puts the score, level and best text 10 units below their icons and builds the combo label
     * just under the board frame at (comboX, comboY); updateComboText moves it back there each
     * time it is shown.
     */
    private void addInfoLabels() {
        RenderContext renderContext = game.getRenderContext();
        scoreLabel = new TextEntity(0.0f, 0.0f, assets.boldFont, "",
                10, new TextOptions(HorizontalAlign.LEFT), renderContext);
        scoreLabel.setColor(0.6039216f, 0.105882354f, 0.2901961f);
        scoreLabel.setX(scoreIcon.getX());
        scoreLabel.setY(scoreIcon.getY() - scoreIcon.getHeight() / 2.0F - 10.0f);
        levelLabel = new TextEntity(0.0f, 0.0f, assets.boldFont, "",
                10, new TextOptions(HorizontalAlign.LEFT), renderContext);
        levelLabel.setColor(0.6039216f, 0.105882354f, 0.2901961f);
        levelLabel.setX(levelIcon.getX());
        levelLabel.setY(levelIcon.getY() - levelIcon.getHeight() / 2.0F - 10.0f);
        levelLabel.setText(GameSettings.getLevelLabel(difficulty, levelIndex));
        bestScoreLabel = new TextEntity(0.0f, 0.0f, assets.boldFont, "",
                10, new TextOptions(HorizontalAlign.LEFT), renderContext);
        bestScoreLabel.setColor(0.6039216f, 0.105882354f, 0.2901961f);
        bestScoreLabel.setX(bestIcon.getX());
        bestScoreLabel.setY(bestIcon.getY() - bestIcon.getHeight() / 2.0F - 10.0f);
        bestScoreLabel.setText(String.format("%d", levelRecord.getScore()));
        comboX = 5.0f;
        comboY = boardFrame.getY() - boardFrame.getHeight() / 2.0F - 40.0f;
        comboLabel = new TextEntity(comboX, comboY, assets.largeFont, "",
                128, new TextOptions(HorizontalAlign.LEFT), renderContext);
        // comboAnimation is attached now, but the label is hidden straight away with updates
        // ignored, so it stays frozen until the first match calls updateComboText.
        comboLabel.addModifier(comboAnimation);
        comboLabel.setColor(0.0f, 0.0f, 0.5019608f);
        comboLabel.setScale(0.75f);
        comboLabel.setWordWrap(true);
        comboLabel.setOrigin(0, 0.0f);
        hideComboLabel();
        addChild(scoreLabel);
        addChild(levelLabel);
        addChild(bestScoreLabel);
        addChild(comboLabel);
    }

    /**
     * Builds a fresh grow-and-shrink sequence on each call so each prop button gets its own
     * instance: 0.2 units scaling 1 to 0.6 with colour 1 to 1.5, then 0.2 units back.
     */
    private SequenceModifier createPulseAnimation() {
        Modifier[] growShrinkModifiers = new Modifier[]{
                new ModifierBase(new Modifier[]{
                        new ScaleModifier(0.2f, 1.0f, 0.6f),
                        new ColorModifier(0.2f, 1.0f, 1.5f)
                }),
                new ModifierBase(new Modifier[]{
                        new ScaleModifier(0.2f, 0.6f, 1.0f),
                        new ColorModifier(0.2f, 1.5f, 1.0f)
                })
        };
        return new SequenceModifier(growShrinkModifiers);
    }

    /**
     * Hiding the label and ignoring its updates also halts comboAnimation until updateComboText
     * re-adds it.
     */
    final void hideComboLabel() {
        comboLabel.setVisible(false);
        comboLabel.setIgnoreUpdate(true);
    }

    /**
     * Expects both selection indices to name live sprites and moveResult to hold the match just
     * found. It locks the two cells, clears the selection and sends the first cell along the path;
     * the end listener receives both cells, the score and fromHint.
     */
    private void animateSwap(MoveResult moveResult, boolean fromHint) {
        int firstRow = selectedIndex / columnCount;
        int firstCol = selectedIndex % columnCount;
        int secondRow = secondSelectedIndex / columnCount;
        int secondCol = secondSelectedIndex % columnCount;

        BitmapSprite firstCell = cells[firstRow][firstCol];
        BitmapSprite secondCell = cells[secondRow][secondCol];

        // Once untouchable and tagged -1, the pair cannot be tapped again and is skipped by
        // shuffleBoard while it animates.
        firstCell.removeModifier(selectionMarker);
        removeTouchable(firstCell);
        removeTouchable(secondCell);

        firstCell.setTag(-1);
        secondCell.setTag(-1);

        // The selection is cleared before the animation so that new taps start a fresh selection.
        selectedIndex = -1;
        secondSelectedIndex = -1;

        matchAnimator.reset();
        matchAnimator.setOrigin(firstCell.getX(), firstCell.getY());
        matchAnimator.setEnd(secondCell.getX(), secondCell.getY());

        // moveResult.type decides how many corners join the path: 0 adds none, 1 adds (x1, y1),
        // and 2 or more adds both. x values are columns and y values are rows.
        if (moveResult.type >= 1) matchAnimator.addPoint(getCellX(moveResult.x1), getCellY(moveResult.y1));
        if (moveResult.type >= 2) matchAnimator.addPoint(getCellX(moveResult.x2), getCellY(moveResult.y2));

        // Uses the streak that incrementCombo already raised for this match.
        int points = computeScore(moveResult.type, comboStreak);

        SequenceModifier selectionAnimations = matchAnimator.build();
        selectionAnimations.setListener(new SwapEndListener(this, firstCell, secondCell, points, fromHint));
        // Only the first cell moves along the path.
        firstCell.addModifier(selectionAnimations);
    }

    /**
     * Loads the next level's config and returns its tile count when that differs from this
     * level's, else -1; 12 here and 14 next returns 14. It is called only when nextRecord exists,
     * so levelIndex + 1 is a valid level.
     */
    private int computeNewTileIndex() {
        LevelConfig nextConfig = new LevelConfig(game, game.getRenderContext());
        nextConfig.load(difficulty, levelIndex + 1);
        int currentCount = levelConfig.getTiledCount();
        int nextCount = nextConfig.getTiledCount();
        return currentCount == nextCount ? -1 : nextCount;
    }

    /**
     * Blocks play while an overlay is open or locked is set; onTick uses it too, so the clock
     * stops then.
     */
    final boolean canInteract() {
        if (endScreenOpen) return false;
        return !locked;
    }

    /**
     * Ends a shuffle by clearing shuffling. A negative second hint index, which autoMatchHint also
     * treats as no pair, posts a GameOverCheck to the stage rather than checking inline.
     */
    final void checkGameOver() {
        shuffling = false;
        if (board.getHintB() < 0) {
            stage.post(new GameOverCheck(this));
        }
    }

    /**
     * Returns to the selector that matches this tier; a tier outside the four cases opens nothing.
     */
    private void openLevelSelector() {
        switch (difficulty) {
            case EASY:
                navigator.openScreen(GameScreen.EASY_LEVEL_SELECTOR);
                break;
            case MEDIUM:
                navigator.openScreen(GameScreen.MEDIUM_LEVEL_SELECTOR);
                break;
            case HARD:
                navigator.openScreen(GameScreen.HARD_LEVEL_SELECTOR);
                break;
            case NIGHTMARE:
                navigator.openScreen(GameScreen.NIGHTMARE_LEVEL_SELECTOR);
                break;
        }
    }

    /**
     * Order matters. The time bonus is added before the best score is compared, and previousBest
     * is read before it may be overwritten so that completeLevel gets both the old and the new
     * value.
     */
    final void saveProgress() {
        float remaining = board.getTimeLimit();
        // The cast applies to remaining before the multiply, so 7.9 units of time left adds 7 * 10
        // = 70.
        board.addMoves((int) remaining * 10);
        int currentMoves = board.getMoves();
        int previousBest = levelRecord.getScore();
        if (currentMoves > previousBest) levelRecord.setScore(currentMoves);

        int newTileIndex = -1;
        // The next level is unlocked only when it exists and is not yet completed. Otherwise
        // newTileIndex stays -1, as always on the last level, where nextRecord is null.
        if (nextRecord != null && !nextRecord.isUnlocked()) {
            nextRecord.markUnlocked(true);
            newTileIndex = computeNewTileIndex();
        }

        // Stars, like the score, only rise; all records of the tier are then saved together.
        int stars = board.getRating();
        if (stars > levelRecord.getStars()) levelRecord.setStars(stars);
        levelManager.saveRecords(levels, difficulty);
        navigator.completeLevel(difficulty, playDifficulty, levelManager.getLevelCount(difficulty),
                levelIndex, board.getMoves(), previousBest, stars, newTileIndex);
    }

    /**
     * Sets endScreenOpen first, which freezes onTick and play. It then builds a child scene with
     * an 80% black cover, the game-over or paused label, and a row of menu, resume and restart
     * buttons spaced one button width plus 20 apart. The timeUp parameter shadows the field of the
     * same name.
     */
    private void showEndScreen(boolean timeUp) {
        endScreenOpen = true;
        endScreen = new GameScene();
        endScreen.setBackgroundEnabled(false);
        endScreen.setInputEnabled(true);
        RenderContext renderContext = game.getRenderContext();

        FillRectangle bgShader = new FillRectangle(0.0f, 0.0f, viewport.getWidth(),
                viewport.getHeight(), renderContext);
        bgShader.setColor(0.0f, 0.0f, 0.0f);
        bgShader.setAlpha(0.8f);
        bgShader.setOrigin(0.0f, 0.0f);
        endScreen.addChild(bgShader);

        float spacing = assets.finishRestartNormal.getWidth();

        if (timeUp) {
            ITextureRegion timeUpTexture = assets.gameOverLabel;
            timeUpMessage = new RectangleSprite(viewport.getWidth() / 2.0f, 50.0f
                    + viewport.getHeight() / 2.0f, timeUpTexture.getWidth(),
                    timeUpTexture.getHeight(), timeUpTexture, renderContext);
            endScreen.addChild(timeUpMessage);
            addRewardButton(endScreen, renderContext);
        } else {
            ITextureRegion pausedTexture = assets.pausedLabel;
            pauseMessage = new RectangleSprite(viewport.getWidth() / 2.0f, viewport.getHeight() / 2.0f + 20.0f,
                    pausedTexture.getWidth(), pausedTexture.getHeight(), pausedTexture, renderContext);
            endScreen.addChild(pauseMessage);
        }

        float btnX = 25.0f + spacing / 2.0F;
        menuButton = new SpriteBase(btnX, (viewport.getHeight() / 2.0f - spacing),
                assets.finishMenuNormal, assets.finishMenuPressed, renderContext, this);
        endScreen.addTouchable(menuButton);
        endScreen.addChild(menuButton);

        resumeButton = new SpriteBase(menuButton.getX() + spacing + 20, menuButton.getY(),
                assets.finishResumeNormal, assets.finishResumePressed, renderContext, this);
        // On time up the resume button is still added for layout, but it is hidden and never made
        // touchable, so play cannot resume.
        if (timeUp) resumeButton.setVisible(false);
        else endScreen.addTouchable(resumeButton);
        endScreen.addChild(resumeButton);

        retryButton = new SpriteBase(resumeButton.getX() + spacing + 20, menuButton.getY(),
                assets.finishRestartNormal, assets.finishRestartPressed, renderContext, this);
        endScreen.addTouchable(retryButton);
        endScreen.addChild(retryButton);
        arrange(endScreen, false, true, true);
    }

    /**
     * Reached only through the resume button, which exists only on the pause overlay. The buttons
     * are nulled after being hidden so that onClick's identity checks no longer match them.
     */
    private void closeEndScreen() {
        endScreen.removeTouchable(menuButton);
        endScreen.removeTouchable(resumeButton);
        endScreen.removeTouchable(retryButton);
        menuButton.setVisible(false);
        menuButton.setIgnoreUpdate(true);
        menuButton = null;
        resumeButton.setVisible(false);
        resumeButton.setIgnoreUpdate(true);
        resumeButton = null;
        retryButton.setVisible(false);
        retryButton.setIgnoreUpdate(true);
        retryButton = null;
        clearRewardButton();
        clearChildScene();
        // Cleared last so that ticks and input resume only once the overlay is gone.
        endScreenOpen = false;
    }

    /**
     * A pair with no first cell, or the same cell twice, falls back to clearSelection. On a match
     * the pair leaves the board model and the streak rises before animateSwap, so the score counts
     * this match; a miss just moves the marker.
     */
    final void trySwap() {
        assets.playSelected();
        if (selectedIndex == -1 || selectedIndex == secondSelectedIndex) {
            clearSelection();
            return;
        }
        if (board.findMatch(selectedIndex, secondSelectedIndex, swapResult)) {
            board.removePair(selectedIndex, secondSelectedIndex);
            incrementCombo();
            animateSwap(swapResult, false);
        } else clearSelection();
    }

    /**
     * With fromCenter set, every tile flies in from the frame centre, as in buildUi's first call.
     * useProp charges one arrange prop and refuses when none are left.
     */
    final void shuffleBoard(boolean fromCenter, boolean useProp) {
        if (shuffling) return;
        if (useProp && GameSettings.getPropsArrange(game) <= 0) return;
        shuffling = true;
        // Collects the flat indices of tiles still in play; null cells, blocked cells and matched
        // cells (tag -1) are left out.
        ArrayList order = new ArrayList();
        for (int row = 1; row <= rowCount - 2; row++) {
            for (int col = 1; col <= columnCount - 2; col++) {
                Entity anim = cells[row][col];
                if (anim == null || anim.getTag() == -1) continue;
                order.add(anim.getTag());
            }
        }
        int size = order.size();
        // Two or fewer tiles are not shuffled, and shuffling is cleared here because no move runs.
        if (size <= 2) {
            shuffling = false;
            return;
        }
        // findValidOrder may reorder or trim order and returns how many leading entries take part.
        int distance = findValidOrder(order, size);

        float startX = boardFrame.getX();
        float startY = boardFrame.getY();
        Entity head, tail;

        // Pairs entries from both ends toward the middle, which reverses the first distance
        // entries: with distance 6 the pairs are (0,5), (1,4) and (2,3), and with an odd count the
        // middle entry stays.
        int half = distance - 1;
        for (int t = 0; t < half; t++, half--) {
            int a = (Integer) order.get(t);
            int b = (Integer) order.get(half);
            // The model and the sprite array are swapped together, and each sprite's tag is set to
            // its new index, so cells, tags and board stay in step.
            board.swapCells(a, b);
            BitmapSprite spriteA = cells[a / columnCount][a % columnCount];
            BitmapSprite spriteB = cells[b / columnCount][b % columnCount];
            cells[a / columnCount][a % columnCount] = spriteB;
            cells[b / columnCount][b % columnCount] = spriteA;
            head = spriteA;
            tail = spriteB;
            head.clearModifiers();
            head.setRotation(0.0f);
            head.setTag((Integer) order.get(half));
            tail.clearModifiers();
            tail.setRotation(0.0f);
            tail.setTag((Integer) order.get(t));
            float headX = head.getX(), headY = head.getY();
            float tailX = tail.getX(), tailY = tail.getY();

            // Only the first pair uses SwapMoveModifier, which holds this screen; the rest use a
            // plain MoveModifier. Each sprite moves to the other's old position, starting from the
            // frame centre when fromCenter is set.
            if (t == 0) {
                head.addModifier(new SwapMoveModifier(this, 0.3f,
                        (fromCenter ? startX : headX), (fromCenter ? startY : headY),
                        tailX, tailY));
            } else {
                head.addModifier(new MoveModifier(0.3f, (fromCenter ? startX : headX), (fromCenter ? startY : headY),
                        tailX, tailY));
            }
            tail.addModifier(new MoveModifier(0.3f, (fromCenter ? startX : tailX), (fromCenter ? startY : tailY),
                    headX, headY));
        }
        // The selection is dropped because its indices no longer name the same tiles. shuffling
        // stays set after this method; checkGameOver clears it.
        selectedIndex = secondSelectedIndex = -1;
        board.regenerate();
        assets.playPropsArrange();
        if (useProp) {
            GameSettings.addPropsArrange(game, -1);
            updateArrangeLabel();
            arrangeButton.clearModifiers();
            arrangeButton.addModifier(createPulseAnimation());
        }
    }

    /**
     * Uses the board's hint pair as the selection, first stopping the wobble on the current second
     * cell. On a match it follows trySwap's path with fromHint true and charges one hint prop. A
     * negative hint index or no hint props left does nothing.
     */
    final void autoMatchHint() {
        if (hintBusy) return;
        if (GameSettings.getPropsHint(game) <= 0) return;
        int indexA = board.getHintA();
        int indexB = board.getHintB();
        if (indexA < 0 || indexB < 0) return;
        hintBusy = true;

        if (secondSelectedIndex >= 0) {
            BitmapSprite deselected = cells[secondSelectedIndex / columnCount]
                    [secondSelectedIndex % columnCount];
            deselected.removeModifier(selectionMarker);
            deselected.clearModifiers();
            deselected.setRotation(0.0f);
        }
        selectedIndex = indexA;
        secondSelectedIndex = indexB;

        if (board.findMatch(indexA, indexB, swapResult)) {
            assets.playPropsHint();
            board.removePair(indexA, indexB);
            incrementCombo();
            GameSettings.addPropsHint(game, -1);
            animateSwap(swapResult, true);
            updateHintLabel();
            hintButton.clearModifiers();
            hintButton.addModifier(createPulseAnimation());
        }
    }

    /**
     * Spends one timer prop for 5 units of time and animates the button and the bar; with no props
     * left nothing changes.
     */
    final void useTimeProp() {
        if (timerPropBusy) return;
        if (GameSettings.getPropsTimer(game) > 0) {
            assets.playPropsTimer();
            board.addTime(5.0f);
            GameSettings.addPropsTimer(game, -1);
            updateTimerLabel();
            timerButton.clearModifiers();
            timerButton.addModifier(createPulseAnimation());
            progressSlider.animateFill();
        }
        timerPropBusy = false;
    }

    /**
     * Changes tiles in place and returns the number of leading entries that shuffleBoard should
     * reverse.
     */
    private int findValidOrder(ArrayList tiles, int listSize) {
        if (listSize == 4) {
            int i1 = (Integer) tiles.get(0);
            int i2 = (Integer) tiles.get(1);
            int i3 = (Integer) tiles.get(2);
            int i4 = (Integer) tiles.get(3);
            // Four tiles in a 2x2 block, such as 23, 24, 33 and 34 with 10 columns. If the top
            // pair or the left column share a colour, the third entry moves to the end, giving 23,
            // 24, 34, 33, so the reversal swaps 23 with 33 and 24 with 34 and trades the rows.
            if (i1 + 1 == i2 && i3 + 1 == i4 && i1 + columnCount == i3) {
                if (board.isSameColor(i1, i2)) {
                    int first = (Integer) tiles.remove(2);
                    tiles.add(first);
                    return 4;
                }
                if (board.isSameColor(i1, i3)) {
                    int first = (Integer) tiles.remove(2);
                    tiles.add(first);
                    return 4;
                }
                // Otherwise only the first two entries stay, so just the top pair trades places.
                tiles.remove(3);
                tiles.remove(2);
                return 2;
            }
        }
        // General case: 50 times a random entry moves to the end, and then all listSize entries
        // take part.
        Random perturber = new Random();
        for (int t = 0; t < 50; t++) {
            int first = (Integer) tiles.remove(perturber.nextInt(listSize));
            tiles.add(first);
        }
        return listSize;
    }

    /**
     * Does nothing when no reward button exists; otherwise it hides the button and drops the
     * reference so that onClick stops matching it.
     */
    private void clearRewardButton() {
        if (rewardButton != null) {
            rewardButton.setVisible(false);
            rewardButton.setIgnoreUpdate(true);
            rewardButton = null;
        }
    }

    /**
     * Resets the shared comboAnimation and re-attaches it so that it replays from the start, with
     * the label back at its home position, on every match.
     */
    private void updateComboText() {
        comboLabel.setVisible(true);
        comboLabel.setIgnoreUpdate(false);
        comboLabel.setX(comboX);
        comboLabel.setY(comboY);
        comboLabel.clearModifiers();
        comboAnimation.reset();
        comboLabel.addModifier(comboAnimation);
        comboLabel.setText("Combo " + comboStreak);
    }

    /**
     * Takes a text from popupPool; when the rise-and-shrink ends, its listener receives the
     * entity.
     */
    final void showFloatingScore(float x, float y, int amount) {
        TextEntity entity = (TextEntity) popupPool.obtain();
        entity.setText(amount + "");
        entity.setColor(Color.HIGHLIGHT);

        // Clamps x so the text stays inside the viewport width: with width 480 and half-width 30,
        // x 470 becomes 450 and x 10 becomes 30.
        float halfWidth = entity.getWidth()/2.0f;
        if (x < halfWidth) entity.setX(halfWidth);
        else if (x + halfWidth > viewport.getWidth()) entity.setX(viewport.getWidth() - halfWidth);
        else entity.setX(x);
        entity.setY(y);

        ModifierBase animation = new ModifierBase(new Modifier[]{
                new TranslateModifier(1.0f, 0.0f, 50.0f),
                new ScaleModifier(1.0f, 1.0f, 0.5f)
        });
        animation.setListener(new ScorePopupListener(this, entity));
        entity.addModifier(animation);
        addChild(entity);
    }

    private void updateArrangeLabel() {
        arrangeCountLabel.setText(String.format("%d", GameSettings.getPropsArrange(game)));
    }

    private void updateHintLabel() {
        hintCountLabel.setText(String.format("%d", GameSettings.getPropsHint(game)));
    }

    /**
     * Dispatch is by identity, and overlay buttons are null once closed, so a stale reference
     * matches nothing. Retry replays the level through the navigator; the reward button notifies
     * the navigator's listener and is then removed.
     */
    @Override
    public void onClick(SpriteBase entity, float touchX, float touchY) {
        assets.playClick();

        if (entity == pauseButton) {
            showEndScreen(false);
        } else if (entity == resumeButton) {
            closeEndScreen();
        } else if (entity == retryButton) {
            navigator.playLevel(difficulty, levelIndex);
        } else if (entity == menuButton) {
            navigator.openScreen(GameScreen.MENU);
        } else if (entity == rewardButton) {
            navigator.notifyListener();
            clearRewardButton();
        }
    }

    @Override
    public void onEnter() {

    }

    /**
     * Every path consumes the key. After time up it opens the level selector; otherwise the first
     * press opens the pause overlay and a press while the overlay is open goes to the selector.
     */
    @Override
    public boolean onBack() {
        if (timeUp) {
            openLevelSelector();
            return true;
        }
        if (!endScreenOpen) showEndScreen(false);
        else openLevelSelector();
        return true;
    }

    /**
     * The call order is required: records and config load before the board, the slider comes
     * before the grid, initAnimations and the grid come before the labels, and the grid comes
     * before the counters. levelIndex is clamped to the last level, and nextRecord is set only
     * when a later level exists.
     */
    @Override
    public void buildUi() {
        levelManager = new LevelManager(game);
        levels = levelManager.getRecords(difficulty);
        int levelCount = levelManager.getLevelCount(difficulty);
        if (levelIndex >= levelCount) levelIndex = levelCount-1;
        levelRecord = (LevelRecord) this.levels.get(levelIndex);
        if (levelIndex < levelManager.getLevelCount(difficulty) - 1)
            nextRecord = (LevelRecord) levels.get(levelIndex + 1);
        levelConfig = new LevelConfig(game, game.getRenderContext());
        levelConfig.load(difficulty, levelIndex);
        textBuilder = new StringBuilder(128);
        board = new Board(levelConfig, playDifficulty, mode, assets.kawaiiTiles);
        swapResult = new MoveResult();
        swapResult.reset();
        rowCount = board.getRows();
        columnCount = board.getCols();
        buildTitleBanner(viewport.getWidth(), viewport.getHeight(), game.getRenderContext());
        createProgressSlider();
        initAnimations();
        addInfoIcons();
        buildGrid();
        addInfoLabels();
        addCounters();
        addPauseButton();
        createPopupPool();
        // The first shuffle flies every tile in from the frame centre and costs no prop.
        shuffleBoard(true, false);
        // The timer is registered last, so onTick only runs once everything it touches exists.
        registerTimer(new Timer(1, true, this));
        setInputEnabled(true);
    }

    @Override
    public void onShow() {

    }

    @Override
    public void onHide() {

    }

    /**
     * Skips the whole tick while play is blocked, so the clock stands still behind the overlay.
     */
    @Override
    public void onTick(Timer timer) {
        if (!canInteract()) return;
        float rem = board.tickTimer();
        progressSlider.updateProgress(rem);
        // At zero the field timeUp is set for onBack and the game-over overlay opens; at 10 or
        // less a countdown sound plays each tick.
        if (rem <= 0) {
            // Game over
            timeUp = true;
            assets.playCountdownFinish();
            showEndScreen(true);
        } else if (rem <= 10) {
            assets.playCountdown();
        }
        boolean reset = false;
        // Decrements only while positive. A match sets it to 3, so the streak resets on the third
        // tick without another match.
        if (comboTimer > 0 && --comboTimer == 0) reset = true;
        if (reset) {
            comboStreak = 0;
            hideComboLabel();
        }
    }

    @Override
    public void onPause() {

    }

    @Override
    public void onResume() {

    }
}

package app.menu;

import java.util.Random;

import render.RenderContext;
import activity.GameActivity;
import camera.Camera;
import timer.Timer;
import entity.Entity;
import modifier.ColorModifier;
import modifier.ModifierBase;
import modifier.MoveModifier;
import modifier.RepeatModifier;
import modifier.RotateModifier;
import modifier.ScaleModifier;
import modifier.SequenceModifier;
import modifier.TranslateModifier;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.texture.region.ITextureRegion;
import background.Backdrop;
import background.Placement;
import sprite.BitmapSprite;
import sprite.RectangleSprite;
import sprite.SpriteBase;
import sprite.ButtonClickListener;
import game.ui.CountdownListener;
import game.ui.CountdownText;
import text.TextEntity;
import text.TextOptions;
import align.HorizontalAlign;
import app.game.Difficulty;
import app.game.GameScreen;
import app.game.GameSettings;
import app.game.LevelTier;
import app.game.ResourceManager;
import app.game.ScreenManager;

//================================================================================================
// Play completion screen.
//
// After a level the player is taken here to see their score, any stars they earned, a possible
// items-bonus banner and the option to replay or move to the next level.
//================================================================================================



public class GameplayScreen extends BaseScreen implements ButtonClickListener, CountdownListener
{

	//------------------------------------------------------------------------------------------------

	// The set of foreground art that makes up the result display.

	private SpriteBase menuButton;
	private SpriteBase retryButton;
	private SpriteBase nextButton;

	private RectangleSprite headerPanel;
	private RectangleSprite leftPanel;
	private RectangleSprite rightPanel;

	private BitmapSprite bonusBanner;

	private BitmapSprite starOne;
	private BitmapSprite starTwo;
	private BitmapSprite starThree;

	private RectangleSprite bonusIcon;

	// Numeric and text readouts rendered in the header.

	private CountdownText scoreDisplay;
	private TextEntity levelNameLabel;
	private TextEntity scoreLabel;
	private TextEntity bonusLabel;

	// Result data captured when the level completes.

	private int score = -1;
	private int bestScore;
	/**
	 * Read by animateStars against 0, 1 and 2; three or more also unlocks props in onShow.
	 */
	int starCount;
	/**
	 * Shown as "+N" beside the banner; stays 0 when no props are awarded.
	 */
	private int bonusPoints = 0;

	private LevelTier difficulty;
	private Difficulty levelTier;
	private int levelNumber;
	private int levelTotal;
	private int newTileIndex;
	/**
	 * Cleared in onShow on the tier's last level, which keeps nextButton hidden.
	 */
	private boolean hasNextLevel = true;
	/**
	 * -1 means no item; 0 to 2 select the banner frame and which props counter was increased.
	 */
	private int propsIndex = -1;
	/**
	 * Set on the first onShow so the result logic runs only once for this instance.
	 */
	private boolean initialized = false;

	//------------------------------------------------------------------------------------------------

	public GameplayScreen(GameActivity context, Camera viewport, ScreenManager navigator, ResourceManager assets)
	{
		super(context, viewport, navigator, assets);
	}

	//------------------------------------------------------------------------------------------------

	// Sky-coloured backdrop with a strip layer behind the result panels.

	private void buildBackground(float viewWidth, float viewHeight, RenderContext context)
	{
		// The ground Placement uses the negated depth, so change both together by editing this one
		// value.
		final float depth = 5f;
		Backdrop sky = new Backdrop(0f, 0f, 0f, depth);
		// Colour channels are bytes scaled to 0..1 floats; for example 0xF1 / 255 is about 0.945.
		sky.setColor(0x4F / 255f, 0xB1 / 255f, 0xF1 / 255f);

		ITextureRegion groundTexture = assets.cloudGround;
		// The strip's y is the view height minus half its texture height; its origin is reset to
		// the corner on the next line.
		Entity ground = new RectangleSprite(0f,
				viewHeight - (float) groundTexture.getHeight() / 2, groundTexture, context);
		ground.setOrigin(0f, 0f);
		sky.addChild(new Placement(-depth, ground));
		setBackground(sky);

		// Bottom strip and vertical frame that wrap the artwork.

		ITextureRegion bottomTexture = assets.menuGround;
		addChild(new RectangleSprite(viewport.getWidth() / 2f,
				(float) bottomTexture.getHeight() / 2,
				bottomTexture.getWidth(), bottomTexture.getHeight(), bottomTexture, context));

		ITextureRegion verticalLineTexture = assets.smallTreeGround;
		// Centred at half its width, so its left edge is at x = 0, and lifted 50 above half its
		// height.
		addChild(new RectangleSprite((float) verticalLineTexture.getWidth() / 2,
				(float) verticalLineTexture.getHeight() / 2 + 50,
				verticalLineTexture.getWidth(), verticalLineTexture.getHeight(),
				verticalLineTexture, context));
	}

	//------------------------------------------------------------------------------------------------

	// The level completion header panel.

	private void buildHeader()
	{
		RenderContext context = game.getRenderContext();

		ITextureRegion headerTexture = assets.finishWindow;
		// The header is centred in the viewport; the stars and the buttons take their positions
		// from it, so it must exist before buildStars and buildButtons run.
		headerPanel = new RectangleSprite(viewport.getWidth() / 2f,
				viewport.getHeight() / 2f, headerTexture.getWidth(), headerTexture.getHeight(),
				headerTexture, context);
		addChild(headerPanel);
	}

	//------------------------------------------------------------------------------------------------

	// The three navigation buttons at the bottom of the header: leave to menu, play again, or move
	// on to the next level.

	private void buildButtons()
	{
		final float margin = 10f;
		final float buttonSpan = 20f;

		RenderContext context = game.getRenderContext();

		// All three buttons step by the menu texture's width plus buttonSpan; a 64-wide texture
		// puts centres 84 apart.
		float buttonSize = assets.finishMenuNormal.getWidth();
		// Left edge of the header, plus half a button, plus the margin.
		float initialX = margin + (headerPanel.getX() - headerPanel.getWidth() / 2f + buttonSize / 2);
		// One full button size above the header's bottom edge.
		float initialY = headerPanel.getY() - headerPanel.getHeight() / 2f + buttonSize;

		// Back to menu.

		menuButton = new SpriteBase(initialX, initialY, assets.finishMenuNormal,
				assets.finishMenuPressed, context, this);
		menuButton.setScale(0.9f);
		addChild(menuButton);

		// Replay the same level.

		retryButton = new SpriteBase(menuButton.getX() + buttonSize + buttonSpan,
				initialY, assets.finishRestartNormal, assets.finishRestartPressed,
				context, this);
		retryButton.setScale(0.9f);
		addChild(retryButton);

		// Continue (stays hidden when there is no next level in the tier).

		nextButton = new SpriteBase(retryButton.getX() + buttonSize + buttonSpan,
				initialY, assets.finishNextNormal, assets.finishNextPressed,
				context, this);
		nextButton.setScale(0.9f);
		addChild(nextButton);

		// Registered for clicks now, but hidden until animateButtons runs.
		addTouchable(menuButton);
		addTouchable(retryButton);
		addTouchable(nextButton);

		menuButton.setVisible(false);
		retryButton.setVisible(false);
		nextButton.setVisible(false);
	}

	//------------------------------------------------------------------------------------------------

	// Decorative thumbnail shown when a new best score is reached.

	private void buildBonusIcon(float viewWidth, float viewHeight, RenderContext context)
	{
		ITextureRegion bonusIconTexture = assets.crown;
		bonusIcon = new RectangleSprite(0f, 0f, bonusIconTexture.getWidth(), bonusIconTexture.getHeight(),
				bonusIconTexture, context);
		bonusIcon.setVisible(false);
		bonusIcon.setIgnoreUpdate(true);
		addChild(bonusIcon);
	}

	//------------------------------------------------------------------------------------------------

	// Side panels showing the level name and the high score.

	private void buildSidePanels(float viewWidth, float viewHeight, RenderContext context)
	{
		final float leftMargin = 15f;
		final float rightMargin = 30f;

		ITextureRegion leftPanelTexture = assets.levelLabel;
		// Pinned to the top of the view, 15 from the left edge; the right panel reuses this y so
		// both line up.
		leftPanel = new RectangleSprite(leftMargin + (float) leftPanelTexture.getWidth() / 2,
				viewHeight - (float) leftPanelTexture.getHeight() / 2,
				leftPanelTexture.getWidth(), leftPanelTexture.getHeight(),
				leftPanelTexture, context);

		ITextureRegion rightPanelTexture = assets.recordLabel;
		rightPanel = new RectangleSprite(
				viewWidth - (float) rightPanelTexture.getWidth() / 2 - rightMargin, leftPanel.getY(),
				rightPanelTexture.getWidth(), rightPanelTexture.getHeight(),
				rightPanelTexture, context);

		addChild(leftPanel);
		addChild(rightPanel);
	}

	//------------------------------------------------------------------------------------------------

	// The banner that drops in when props are awarded.

	private void buildBanner()
	{
		RenderContext context = game.getRenderContext();

		TiledTextureRegion bonusTexture = assets.propsTiles;
		bonusBanner = new BitmapSprite(0f, 0f, bonusTexture, context);
		// The hidden path returns before it touches headerPanel or bonusLabel, which matters
		// because bonusLabel is only built later in buildLabels.
		updateBanner(false, -1);
		addChild(bonusBanner);
	}

	//------------------------------------------------------------------------------------------------

	// The three-star rating shown in the header.

	private void buildStars()
	{
		final float starVerticalOffset = 50f;
		final float starHorizontalOffset = 15f;
		final float starGap = 20f;

		RenderContext context = game.getRenderContext();

		TiledTextureRegion starsTexture = assets.finishStars;
		starOne = new BitmapSprite(0f, 0f, starsTexture, context);
		starTwo = new BitmapSprite(0f, 0f, starsTexture, context);
		starThree = new BitmapSprite(0f, 0f, starsTexture, context);

		// The star width is both the horizontal step and the inset from the header's top edge.
		float stepX = starOne.getWidth();

		float initialX = headerPanel.getX() - headerPanel.getWidth() / 2f + stepX / 2 + starHorizontalOffset;
		float initialY = headerPanel.getY() + headerPanel.getHeight() / 2f - stepX / 2;

		starOne.setX(initialX);
		// The outer stars drop the full 50 and the middle one only 25, so the middle sits higher;
		// the outer two tilt by -15 and 15.
		starOne.setY(initialY - starVerticalOffset);
		starOne.setRotation(-15);

		starTwo.setX(starOne.getX() + stepX + starGap);
		starTwo.setY(initialY - starVerticalOffset / 2);

		starThree.setX(starTwo.getX() + stepX + starGap);
		starThree.setY(initialY - starVerticalOffset);
		starThree.setRotation(15);

		// They start out hidden and are popped in later.

		hideStars();

		addChild(starOne);
		addChild(starTwo);
		addChild(starThree);
	}

	//------------------------------------------------------------------------------------------------

	// Text readouts for the score countdown, level name, previous best and the props bonus points.

	private void buildLabels()
	{
		final float scoreTextHeight = 16f;
		final float labelFontSize = 10f;

		RenderContext context = game.getRenderContext();

		// Placed 150 below the third star, so buildStars must run first; the digit string limits
		// the glyphs to 0-9.
		scoreDisplay = new CountdownText(stage, viewport.getWidth() / 2f,
				starThree.getY() - 150f, assets.largeFont,
				"0123456789", (int) scoreTextHeight, new TextOptions(HorizontalAlign.CENTER), context);

		levelNameLabel = new TextEntity(leftPanel.getX(),
				leftPanel.getY() - leftPanel.getHeight() / 2f - labelFontSize, assets.boldFont, "", (int) labelFontSize,
				new TextOptions(HorizontalAlign.LEFT), context);
		levelNameLabel.setColor(0x9A / 255f, 0x1B / 255f, 0x4A / 255f);

		scoreLabel = new TextEntity(rightPanel.getX(),
				rightPanel.getY() - rightPanel.getHeight() / 2f - labelFontSize, assets.boldFont, "", (int) labelFontSize,
				new TextOptions(HorizontalAlign.LEFT), context);
		scoreLabel.setColor(0x9A / 255f, 0x1B / 255f, 0x4A / 255f);

		// The "+N" readout is moved next to the props banner when the banner is shown.

		bonusLabel = new TextEntity(0, 0, assets.boldFont, "", (int) labelFontSize,
				new TextOptions(HorizontalAlign.LEFT), context);
		bonusLabel.setColor(0x9A / 255f, 0x1B / 255f, 0x4A / 255f);

		addChild(scoreDisplay);
		addChild(levelNameLabel);
		addChild(scoreLabel);
		addChild(bonusLabel);
	}

	//------------------------------------------------------------------------------------------------

	// Number of props awarded on a successful pick, scaled with the active difficulty tier.

	private int difficultyBonus()
	{
		// A null difficulty throws here, so setDifficulty must be called before onShow. The
		// default shares EASY's value of 1.
		switch(difficulty)
		{
			default:
			case EASY:
				return 1;
			case MEDIUM:
				return 1;
			case HARD:
				return 2;
			case NIGHTMARE:
				return 3;
		}
	}

	//------------------------------------------------------------------------------------------------

	// Hides the stars and resets them to their first frame.

	private void hideStars()
	{
		starOne.setVisible(false);
		// Frame 0 is the unearned look; animateStars switches earned stars to frame 1.
		starOne.setFrame(0);
		starTwo.setVisible(false);
		starTwo.setFrame(0);
		starThree.setVisible(false);
		starThree.setFrame(0);
	}

	//------------------------------------------------------------------------------------------------

	// Waits a short moment before the rest of the result is shown.

	private void scheduleIntro()
	{
		// A 0.1 s delay after the countdown ends; the listener is handed this screen to continue
		// the show.
		stage.registerTimer(new Timer(0.1f, true, new TransitionListener(this)));
	}

	//------------------------------------------------------------------------------------------------

	// Plays the finish jingle (a record one on a new best score) and then triggers the banner,
	// button and bonus animations.

	final void showResult()
	{
		// Strictly greater, so matching the previous best does not count as a record.
		if(score > bestScore)
		{
			assets.playFinishRecord();
		}
		else
		{
			assets.playFinish();
		}

		refreshHud();
	}

	//------------------------------------------------------------------------------------------------

	// Stores the difficulty, the number of levels, the level index and the next level's new tile.

	public void setLevelData(Difficulty tier, int totalLevels, int levelIndex, int newTileIndex)
	{
		levelTier = tier;
		levelTotal = totalLevels;
		levelNumber = levelIndex;
		this.newTileIndex = newTileIndex;
	}

	//------------------------------------------------------------------------------------------------

	// Captures the final score and the best score before replacing it.

	public void setScores(int currentScore, int previousBest)
	{
		score = currentScore;
		bestScore = previousBest;
	}

	//------------------------------------------------------------------------------------------------

	// Captures how many stars the player earned on this run.

	public void setStarCount(int rating)
	{
		starCount = rating;
	}

	//------------------------------------------------------------------------------------------------

	// Records which level pack (easy, medium, hard, nightmare) the level belonged to.

	public void setDifficulty(LevelTier pack)
	{
		difficulty = pack;
	}

	//------------------------------------------------------------------------------------------------

	// Scales and fades the navigation buttons into view.

	private void animateButtons()
	{
		menuButton.setVisible(true);
		menuButton.clearModifiers();
		// Modifiers are reset first so that repeated calls don't stack. Scale runs 0.2 to 1 and
		// the colour modifier 0 to 1, both over 0.5 s.
		menuButton.addModifier(new ModifierBase(new ScaleModifier(0.5f, 0.2f, 1f), new ColorModifier(0.5f, 0f, 1f)));

		retryButton.setVisible(true);
		retryButton.clearModifiers();
		retryButton.addModifier(new ModifierBase(new ScaleModifier(0.5f, 0.2f, 1f), new ColorModifier(0.5f, 0f, 1f)));

		// On the last level of the tier the next button stays hidden and cannot be clicked.
		if(hasNextLevel)
		{
			nextButton.setVisible(true);
			nextButton.clearModifiers();
			nextButton.addModifier(new ModifierBase(new ScaleModifier(0.5f, 0.2f, 1f), new ColorModifier(0.5f, 0f, 1f)));
		}
	}

	//------------------------------------------------------------------------------------------------

	// Pops in a new-best-score decoration next to the score and keeps it wobbling.

	private void animateBonus()
	{
		bonusIcon.setVisible(true);
		bonusIcon.setIgnoreUpdate(false);
		// Placed 20 to the right of the score text's right edge, at the same height.
		bonusIcon.setX(scoreDisplay.getX() + scoreDisplay.getWidth() / 2f + bonusIcon.getWidth() / 2f + 20);
		bonusIcon.setY(scoreDisplay.getY());

		ModifierBase scaleFade = new ModifierBase(new ScaleModifier(0.5f, 0.2f, 1f), new ColorModifier(0.5f, 0f, 1f));
		SequenceModifier wobble = new SequenceModifier(new RotateModifier(0.25f, 0, 10), new RotateModifier(0.25f, 10, 0),
				new RotateModifier(0.25f, 0, -10), new RotateModifier(0.25f, -10, 0));
		// One wobble cycle is four 0.25 s rotations through +10 and -10 degrees, 1 s in all; it
		// starts after the scale-in.
		bonusIcon.addModifier(new SequenceModifier(scaleFade, new RepeatModifier(null, -1, null, wobble)));
	}

	//------------------------------------------------------------------------------------------------

	// Drops an item sprite down onto the first star, then keeps it bobbing.

	private void dropNewTile(int itemIndex)
	{
		RenderContext context = game.getRenderContext();

		TiledTextureRegion itemTexture = assets.kawaiiTiles;
		BitmapSprite item = new BitmapSprite(0, 0, itemTexture, context);
		item.setFrame(itemIndex);

		// The item drops straight down over the first star; with a 40-high texture it moves from y
		// + 90 to y + 30.
		float startX = starOne.getX() + 10;
		float startY = starOne.getY() + itemTexture.getHeight() * 2f + 10;
		float endX = starOne.getX() + 10;
		float endY = starOne.getY() + (float)itemTexture.getHeight() / 2 + 10;

		item.clearModifiers();
		ModifierBase flyIn = new ModifierBase(new MoveModifier(1f, startX, startY, endX, endY),
				new ScaleModifier(1f, 0.2f, 1f), new ColorModifier(1f, 1f, 0.6f));
		SequenceModifier wobble = new SequenceModifier(new TranslateModifier(0.5f, 0, 5), new TranslateModifier(0.5f, 0, -5));
		item.addModifier(new SequenceModifier(flyIn, new RepeatModifier(null, -1, null, wobble)));

		addChild(item);
	}

	//------------------------------------------------------------------------------------------------

	// Shows the props banner if an item was picked, the item sprite, the buttons and, on a new best
	// score, the bonus icon.

	private void refreshHud()
	{
		// A negative propsIndex means onShow awarded nothing, so the banner stays hidden.
		if(propsIndex < 0)
		{
			updateBanner(false, -1);
		}
		else
		{
			updateBanner(true, propsIndex);
		}

		if(newTileIndex >= 1)
		{
			dropNewTile(newTileIndex);
		}

		animateButtons();

		if(score > bestScore)
		{
			animateBonus();
		}
	}

	//------------------------------------------------------------------------------------------------

	// Hides the banner, or shows it with the given item frame and animates it and the "+N" text
	// into place.

	private void updateBanner(boolean visible, int itemIndex)
	{
		if(!visible)
		{
			bonusBanner.setVisible(false);
			bonusBanner.setIgnoreUpdate(true);
			return;
		}

		bonusBanner.setVisible(true);
		bonusBanner.setIgnoreUpdate(false);
		bonusBanner.setFrame(itemIndex);
		bonusBanner.clearModifiers();
		assets.playFinishProps();

		// Slide the banner into the top-right, then float the "+N" text in next to it.

		float startX = viewport.getWidth() - bonusBanner.getWidth() * 2;
		float startY = headerPanel.getY() + headerPanel.getHeight() / 2f + bonusBanner.getHeight() / 2f;

		bonusBanner.addModifier(new ModifierBase(new MoveModifier(0.5f, 0, getHeight() / 2f, startX, startY),
				new ScaleModifier(0.5f, 0.2f, 1f), new ColorModifier(0.5f, 0f, 1f)));

		// bonusPoints is set in onShow before the countdown starts, so it is final by the time
		// this runs.
		bonusLabel.setText("+" + bonusPoints);
		bonusLabel.addModifier(new ModifierBase(new MoveModifier(0.5f, 0, getHeight() / 2f,
				startX + bonusBanner.getWidth() / 2f + 20, startY), new ScaleModifier(0.5f, 0.2f, 1f)));
	}

	//------------------------------------------------------------------------------------------------

	// Pops in as many stars as were earned, each a fraction of a second later than the last.

	final void animateStars()
	{
		// Each threshold shows one more star. Scale-in lengths of 0.15, 0.35 and 0.55 s make the
		// stars land in turn.
		if(starCount > 0f)
		{
			starOne.setVisible(true);
			starOne.setFrame(1);
			starOne.clearModifiers();
			starOne.addModifier(new FirstStarHandler(this,
					new ScaleModifier(0.15f, 0.2f, 1f), new ColorModifier(0.15f, 0f, 1f)));
		}

		if(starCount > 1f)
		{
			starTwo.setVisible(true);
			starTwo.setFrame(1);
			starTwo.clearModifiers();
			starTwo.addModifier(new SecondStarHandler(this,
					new ScaleModifier(0.35f, 0.2f, 1f), new ColorModifier(0.35f, 0f, 1f)));
		}

		if(starCount > 2f)
		{
			starThree.setVisible(true);
			starThree.setFrame(1);
			starThree.clearModifiers();
			starThree.addModifier(new ThirdStarHandler(this,
					new ScaleModifier(0.55f, 0.2f, 1f), new ColorModifier(0.55f, 0f, 1f)));
		}
	}

	//------------------------------------------------------------------------------------------------

	// Fired by the score countdown once it finishes ticking up to the final score for this run.
	// Delays briefly before triggering the remaining show animations via Timer.

	@Override
	public void onCountdownFinished()
	{
		// The screen does nothing after the countdown until this delay fires.
		scheduleIntro();
	}

	//------------------------------------------------------------------------------------------------

	// Returns to the main menu.

	public void goToMenu()
	{
		navigator.openScreen(GameScreen.MENU);
	}

	//------------------------------------------------------------------------------------------------

	// Starts the next level in the same pack.

	public void goToNextLevel()
	{
		// Levels are zero-based; the next button is hidden on the last index, so this never runs
		// past it.
		navigator.playLevel(difficulty, levelNumber + 1);
	}

	//------------------------------------------------------------------------------------------------

	// Replays the level that was just completed.

	public void retryLevel()
	{
		navigator.playLevel(difficulty, levelNumber);
	}

	//------------------------------------------------------------------------------------------------

	// Button click dispatcher.

	@Override
	public void onClick(SpriteBase button, float x, float y)
	{
		assets.playClick();
		// Buttons are matched by identity against the sprites built in buildButtons.
		if(button == menuButton)
		{
			goToMenu();
		}
		else if(button == retryButton)
		{
			retryLevel();
		}
		else if(button == nextButton)
		{
			goToNextLevel();
		}
	}

	//------------------------------------------------------------------------------------------------

	@Override
	public void onEnter()
	{

	}

	//------------------------------------------------------------------------------------------------

	// Returns to whichever level selector matches the difficulty of the level just played.

	@Override
	public boolean onBack()
	{
		// There is no default case: an unmatched value opens nothing but still reports the back
		// press as handled. A null difficulty throws.
		switch(difficulty)
		{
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
		return true;
	}

	//------------------------------------------------------------------------------------------------

	@Override
	public void buildUi()
	{
		final boolean inputEnabled = true;

		float viewWidth = viewport.getWidth();
		float viewHeight = viewport.getHeight();
		RenderContext context = game.getRenderContext();

		// Order matters: side panels and header before the stars and buttons, and stars before
		// labels, since each reads positions of the earlier ones.
		buildBackground(viewWidth, viewHeight, context);
		buildSidePanels(viewWidth, viewHeight, context);
		buildHeader();
		buildBanner();
		buildStars();
		buildLabels();
		buildButtons();
		buildBonusIcon(viewWidth, viewHeight, context);
		setInputEnabled(inputEnabled);
	}

	//------------------------------------------------------------------------------------------------

	@Override
	public void onPause()
	{

	}

	//------------------------------------------------------------------------------------------------

	@Override
	public void onHide()
	{

	}

	//------------------------------------------------------------------------------------------------

	// Runs once: starts the score countdown and, on a three-star clear, picks one random props
	// item (timer/arrange/hint) to award.

	@Override
	public void onShow()
	{
		// onShow can fire more than once; the flag keeps the countdown and the props award from
		// running again.
		if(!initialized)
		{
			initialized = true;
			scoreDisplay.setListener(this);
			// The listener is set before start so that onFinished reaches this screen.
			scoreDisplay.start(score);

			// No props on the first easy level.

            propsIndex = -1;
            bonusPoints = 0;
            // Props need three or more stars, and are never given on easy level index 0.
            if(starCount >= 3 && (difficulty != LevelTier.EASY || levelNumber != 0))
            {
                // Picks 0, 1 or 2 with equal chance, which selects timer, arrange or hint.
                propsIndex = new Random().nextInt(3);
                // 1 for easy and medium, 2 for hard, 3 for nightmare.
                bonusPoints = difficultyBonus();
                switch(propsIndex)
                {
                    case 0:
                        // Granted here, once, before the banner shows the award.
                        GameSettings.addPropsTimer(game, bonusPoints);
                        break;
                    case 1:
                        GameSettings.addPropsArrange(game, bonusPoints);
                        break;
                    case 2:
                        GameSettings.addPropsHint(game, bonusPoints);
                        break;
                }
            }

			levelNameLabel.setText(GameSettings.getLevelLabel(difficulty, levelNumber));
			// bestScore still holds the previous best passed to setScores.
			scoreLabel.setText("" + bestScore);

			// With 20 levels, index 19 has no next level.
			if(levelNumber >= levelTotal - 1)
			{
				hasNextLevel = false;
			}
		}
	}


	//------------------------------------------------------------------------------------------------

	@Override
	public void onResume()
	{

	}
}

/*
 * Builds and runs the main menu: a backdrop with ground art, a header logo, four stacked
 * difficulty buttons and two audio toggles. buildUi creates the pieces in a fixed order because
 * later builders read positions from earlier ones: the buttons hang below the logo, and the
 * toggles copy the Y of the first two buttons. Clicks on the buttons reach onClick, which plays a
 * click and asks the navigator for the matching level selector. The toggle sprites call back into
 * refreshSoundToggle and refreshMusicToggle, and onShow runs both so their frames match the audio
 * settings whenever the screen appears.
 */
package app.menu;

import com.evlanor.game.sweetcup.R;

import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import render.RenderContext;
import activity.GameActivity;
import camera.Camera;
import entity.Entity;
import app.game.GameScreen;
import app.game.ResourceManager;
import app.game.ScreenManager;
import background.Backdrop;
import background.Placement;
import sprite.BitmapSprite;
import sprite.RectangleSprite;
import sprite.SpriteBase;
import sprite.ButtonClickListener;
import game.ui.ScaledTextSprite;

//================================================================================================
// Main menu screen. Offers entry into the four difficulty levels and toggles for sound and
// music, acting as the root face of the game.
//================================================================================================

public class DifficultyMenuScreen extends BaseScreen implements ButtonClickListener
{
	//------------------------------------------------------------------------------------------------

	// Panel decorations around the menu.

	private RectangleSprite titleLogo;
	/**
	 * Ground pieces added by buildPanel: a centred bottom frame and two side stubs raised 90 above
	 * the bottom.
	 */
	private RectangleSprite logoFrame;
	private RectangleSprite soundFrame;
	private RectangleSprite musicFrame;

	// Difficulty selection buttons. Each one opens the level selector for that tier.

	private ScaledTextSprite easyButton;
	private ScaledTextSprite mediumButton;
	private ScaledTextSprite hardButton;
	private ScaledTextSprite nightmareButton;

	// Sound and music on/off toggle switches, rendered next to the first two difficulty buttons.

	private BitmapSprite soundToggle;
	/**
	 * Null until buildToggles runs; the refresh methods check for this, so they can be called
	 * before the UI exists.
	 */
	private BitmapSprite musicToggle;

    //------------------------------------------------------------------------------------------------

	public DifficultyMenuScreen(GameActivity context, Camera viewport, ScreenManager navigator, ResourceManager assets)
	{
		// Only hands the shared collaborators to BaseScreen; every sprite field stays null until
		// buildUi runs.
		super(context, viewport, navigator, assets);
	}

    //------------------------------------------------------------------------------------------------

	private void buildToggles(float viewWidth, float viewHeight, RenderContext context)
	{
		TiledTextureRegion soundTexture = assets.soundButton;
		// X equals the texture's width and Y copies the easy button's, so the sound toggle sits
		// level with the first button; easyButton must already exist, which is why buildToggles
		// runs last.
		soundToggle = new SoundToggleButton(this, soundTexture.getWidth(), easyButton.getY(), soundTexture, context);

		TiledTextureRegion musicTexture = assets.musicButton;
		// The music toggle lines up with the medium button, one 90-unit gap lower.
		musicToggle = new MusicToggleButton(this, musicTexture.getWidth(), mediumButton.getY(), musicTexture, context);

		// Registering as touchable lets the toggles receive onTouch, and addChild below is what
		// draws them, so both calls are needed.
		addTouchable(soundToggle);
		addTouchable(musicToggle);

		addChild(soundToggle);
		addChild(musicToggle);
	}

	//------------------------------------------------------------------------------------------------

	private void buildPanel(float viewWidth, float viewHeight, RenderContext context)
	{
		final float backgroundDepth = 5f;
		final float topPanelOffset = 380f;
		final float verticalLineOffset = 90f;

		Backdrop background = new Backdrop(0f, 0f, 0f, backgroundDepth);
		// Dividing each hex channel by 255 turns a 0 to 255 value into the 0 to 1 range.
		background.setColor(0x4F / 255f, 0xB1 / 255f, 0xF1 / 255f);

		ITextureRegion panelTexture = assets.cloudGround;
		// The strip sits 380 below the view top: with a view height of 800 its Y is 420. Its
		// origin is then reset to 0,0.
		Entity tileStrip = new RectangleSprite(0f,
				viewHeight - topPanelOffset, panelTexture, context);
		tileStrip.setOrigin(0f, 0f);
		// The strip is wrapped in a Placement with the negated backdrop depth, -5, before it joins
		// the backdrop.
		background.addChild(new Placement(-backgroundDepth, tileStrip));
		setBackground(background);

		// A centred frame along the bottom, with two stubs on either side.

		ITextureRegion logoFrameTexture = assets.menuGround;
		// Centred horizontally; a Y of half the texture height follows the same half-size offsets
		// as the side stubs, which add 90 on top.
		logoFrame = new RectangleSprite(viewWidth / 2,
				(float) logoFrameTexture.getHeight() / 2,
				logoFrameTexture.getWidth(), logoFrameTexture.getHeight(),
				logoFrameTexture, context);

		ITextureRegion verticalLineTexture = assets.smallTreeGround;
		soundFrame = new RectangleSprite((float) verticalLineTexture.getWidth() / 2,
				(float) verticalLineTexture.getHeight() / 2 + verticalLineOffset,
				verticalLineTexture.getWidth(), verticalLineTexture.getHeight(),
				verticalLineTexture, context);

		ITextureRegion musicFrameTexture = assets.bigTreeGround;
		// Right-hand stub: with a view width of 480 and a 100-wide texture, X is 480 - 50 = 430,
		// mirroring the left stub's X of 50.
		musicFrame = new RectangleSprite(viewWidth - (float) musicFrameTexture.getWidth() / 2,
				(float) musicFrameTexture.getHeight() / 2 + verticalLineOffset,
				musicFrameTexture.getWidth(), musicFrameTexture.getHeight(),
				musicFrameTexture, context);

		addChild(logoFrame);
		addChild(soundFrame);
		addChild(musicFrame);
	}

    //------------------------------------------------------------------------------------------------

	// Four vertical difficulty buttons evenly spaced under the title panel.

	private void buildLevelButtons(float viewWidth, float viewHeight, RenderContext context)
	{
		final float buttonGap = 90f;

		ITextureRegion buttonTexture = assets.buttonNormal;
		ITextureRegion pressedTexture = assets.buttonPressed;

		// Places the first button directly under the logo: logo Y 700, logo height 120 and button
		// height 80 give 700 - 60 - 40 = 600. titleLogo must already be built.
		float firstButtonY = titleLogo.getY() - titleLogo.getHeight() / 2f
				- buttonTexture.getHeight() / 2f;

		easyButton = new ScaledTextSprite(viewWidth / 2, firstButtonY,
				buttonTexture, pressedTexture, context, this, game.getString(R.string.level_easy),
				assets.regularFont);
		// Each following button is 90 below the one before, so the example stacks at 600, 510, 420
		// and 330.
		mediumButton = new ScaledTextSprite(viewWidth / 2, easyButton.getY() - buttonGap,
				buttonTexture, pressedTexture, context, this, game.getString(R.string.level_medium),
				assets.regularFont);
		hardButton = new ScaledTextSprite(viewWidth / 2, mediumButton.getY() - buttonGap,
				buttonTexture, pressedTexture, context, this, game.getString(R.string.level_hard),
				assets.regularFont);
		nightmareButton = new ScaledTextSprite(viewWidth / 2, hardButton.getY() - buttonGap,
				buttonTexture, pressedTexture, context, this, game.getString(R.string.level_nightmare),
				assets.regularFont);

		addTouchable(easyButton);
		addTouchable(mediumButton);
		addTouchable(hardButton);
		addTouchable(nightmareButton);

		addChild(easyButton);
		addChild(mediumButton);
		addChild(hardButton);
		addChild(nightmareButton);

		// Input is switched on only after all four buttons are registered as touchable.
		setInputEnabled(true);
	}

    //------------------------------------------------------------------------------------------------

	// The title panel hangs at the top of the screen.

	private void buildMenuPanel(float viewWidth, float viewHeight, RenderContext context)
	{
		final float topMargin = 20f;

		ITextureRegion menuPanelTexture = assets.header;
		// Reads the viewport size directly instead of the parameters; buildUi takes those from the
		// same viewport, so they agree. An 800-high view with a 120-high texture puts the centre
		// at 800 - 60 - 20 = 720.
		titleLogo = new RectangleSprite(viewport.getWidth() / 2f,
				viewport.getHeight() - (float) menuPanelTexture.getHeight() / 2 - topMargin,
				menuPanelTexture.getWidth(), menuPanelTexture.getHeight(), menuPanelTexture,
				context);

		addChild(titleLogo);
	}

    //------------------------------------------------------------------------------------------------

	final void refreshMusicToggle()
	{
		// Shows the on or off frame to match the current setting.

		if(musicToggle == null)
		{
			// Returning early keeps a call made before buildToggles from failing on the null
			// sprite.
			return;
		}

		if(assets.isMusicEnabled())
		{
			// Frame 1 is shown when the setting is on and frame 0 when off; the sound toggle uses
			// the same pairing.
			musicToggle.setFrame(1);
		}
		else
		{
			musicToggle.setFrame(0);
		}
	}

    //------------------------------------------------------------------------------------------------

	final void refreshSoundToggle()
	{
		// Shows the on or off frame to match the current setting.

		if(soundToggle == null)
		{
			return;
		}

		if(assets.isSoundEnabled())
		{
			soundToggle.setFrame(1);
		}
		else
		{
			soundToggle.setFrame(0);
		}
	}

    //------------------------------------------------------------------------------------------------

	// Button click dispatcher. The order here mirrors the vertical layout so that easy is
	// checked first and nightmare last.

	@Override
	public void onClick(SpriteBase animatedSprite, float x, float y)
	{
		// The click plays before any matching, so a sprite that equals none of the four buttons
		// still sounds but opens nothing.
		assets.playClick();
		if(animatedSprite == easyButton)
		{
			navigator.openScreen(GameScreen.EASY_LEVEL_SELECTOR);
		}
		else if(animatedSprite == mediumButton)
		{
			navigator.openScreen(GameScreen.MEDIUM_LEVEL_SELECTOR);
		}
		else if(animatedSprite == hardButton)
		{
			navigator.openScreen(GameScreen.HARD_LEVEL_SELECTOR);
		}
		else if(animatedSprite == nightmareButton)
		{
			navigator.openScreen(GameScreen.NIGHTMARE_LEVEL_SELECTOR);
		}
	}

    //------------------------------------------------------------------------------------------------

	@Override
	public void onEnter()
	{

	}

    //------------------------------------------------------------------------------------------------

	@Override
	public void buildUi()
	{
		float viewWidth = viewport.getWidth();
		float viewHeight = viewport.getHeight();
		RenderContext context = game.getRenderContext();

		buildPanel(viewWidth, viewHeight, context);
		buildMenuPanel(viewWidth, viewHeight, context);
		buildLevelButtons(viewWidth, viewHeight, context);
		// Order matters: buildLevelButtons reads titleLogo from buildMenuPanel, and buildToggles
		// reads easyButton and mediumButton from buildLevelButtons; swapping them would
		// dereference null fields.
		buildToggles(viewWidth, viewHeight, context);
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

	// Brings both toggles in line with the current audio settings.

	@Override
	public void onShow()
	{
		refreshSoundToggle();
		refreshMusicToggle();
	}

    //------------------------------------------------------------------------------------------------

	@Override
	public void onResume()
	{

	}
}

package app.menu;

import java.util.ArrayList;
import app.game.GameScreen;
import app.game.LevelTier;
import app.game.ResourceManager;
import app.game.ScreenManager;
import levels.LevelEntry;
import levels.LevelManager;
import sprite.RectangleSprite;
import sprite.SpriteBase;
import sprite.TextureRegion;
import text.TextEntity;
import text.TextOptions;
import layout.HorizontalAlign;
import render.RenderContext;
import texture.Texture;
import texture.SkinTexture;
import engine.GameContext;
import view.Viewport;
import shape.ColorRect;
import shape.Placement;
import entity.Entity;
import game.ui.StateButton;

/**
 * Level grid for one difficulty. Subclasses supply the tier and title, and clicks start the chosen
 * level.
 */
public abstract class LevelSelectScreen extends BaseScreen implements TextureRegion{
	
    protected LevelManager levelFactory;
	/**
	 * This is a raw list; addLevelButtons casts each entry to LevelEntry.
	 */
	protected ArrayList levels;
	
	private TextEntity titleLabel;
	private SpriteBase backButton;
	private RectangleSprite easyButton, mediumButton, hardButton;
	
	public LevelSelectScreen(GameContext game, Viewport viewport, ScreenManager navigator, ResourceManager assets){
		super(game, viewport, navigator, assets);
	}
	
	private ArrayList loadLevels(){
		LevelTier diff = getDifficulty();		
		return levelFactory.getRecords(diff);
	}
	
	protected void addBackButton(float width, float height, RenderContext renderContext){
		Texture on = assets.backTexture;
		Texture off = assets.backPressedTexture;
		backButton = new SpriteBase(0, 0, on, off, renderContext);
		backButton.setClickListener(this);
		// Button centres sit 2 in from the x=0 and y=height edges; a 40-wide texture gives x = 22.
		backButton.setX(on.getWidth()/2 +2);
		backButton.setY(height -on.getHeight() /2 -2);
		addTracked(backButton);
		add(backButton);
	}
	protected void addDifficultyButtons( float width, float height, RenderContext renderContext){
		//Banner
		ColorRect box = new ColorRect(0, 0, 0, 5);
		// Channels are scaled from 0..255 to the 0..1 range.
		box.setColor(79/255f, 177/255f, 241/255f);
		Texture texture = assets.bannerTexture;
		Entity entity = new RectangleSprite(0, height -380,texture, renderContext);
		entity.setOrigin(0f, 0f);
		box.addChild(new Placement(-5,entity));
		addBackground(box);
		//Button
		texture = assets.easyTexture;
		easyButton  = new RectangleSprite( width/2, texture.getHeight()/2, texture.getWidth(), texture.getHeight(), texture,	renderContext);
		texture = assets.mediumTexture;
		mediumButton  = new RectangleSprite( texture.getWidth()/2, texture.getHeight()/2 +90, texture.getWidth(), texture.getHeight(), texture,	renderContext);
		texture = assets.hardTexture;
		hardButton = new RectangleSprite( width -texture.getWidth()/2, texture.getHeight()/2 +90, texture.getWidth(), texture.getHeight(), texture,	renderContext);
		add(easyButton);
		add(mediumButton);
		add(hardButton);
	}
	
    protected void addLevelButtons( float width, float height, RenderContext renderContext) {
        int partition = 4;
        int numLevels = levels.size();

        Texture on = assets.levelTexture;
        Texture onTapped = assets.levelPressedTexture;
        Texture off = assets.lockedTexture; // locked state
        SkinTexture skin = assets.skin;

        float buttonWidth  = on.getWidth();
        float buttonHeight = on.getHeight();
        // Integer division builds only complete rows of four, so 10 levels give 2 rows and 8
        // buttons.
        int rows = numLevels / partition;

        float startX = 20 + (buttonWidth / 2f);
        // The first row hangs 80 below the title, so titleLabel must already exist.
        float startY = this.titleLabel.getY() -80;

        for (int r = 0; r < rows; r++) {
            float y = startY - r * (buttonHeight + 15);

            for (int c = 0; c < partition; c++) {
                LevelEntry record = (LevelEntry)levels.get(r * partition + c);
                // The column step is buttonWidth + 20; a 100-wide texture puts centres at 70, 190,
                // 310, 430.
                float x = startX + c * buttonWidth + c * 20;

                StateButton b;
                if (record.isUnlocked()) {
                    // The label is 1-based, while setIndex below keeps the 0-based record index.
                    b = new StateButton(x, y, on, onTapped, skin, renderContext, this, String.format("%d", record.getIndex()+1), assets.font);
                    b.setColor(0f, 0f, 0f);
                    addTracked(b);
                } else {
                    // Locked buttons use one texture for both states, have no label and are not
                    // tracked.
                    b = new StateButton(x, y, off, off, skin, renderContext, this, "", assets.font);
                }

                // index, state and position via setters
                b.setIndex(record.getIndex());
                b.setState(record.getState());
                b.setX(x);
                b.setY(y);
                add(b);
            }
        }
        // Touch is enabled only after every level button has been added.
        setTouchable(true);
    }
    
    protected void addTitleLabel(float width, float height, RenderContext renderContext){
    	titleLabel = new TextEntity(width/2, height-30, assets.font, "",32, new TextOptions(HorizontalAlign.CENTER), renderContext);
    	titleLabel.setWrapped(true);
    	titleLabel.setColor(80f/255, 22f/255, 22f/255);
    	titleLabel.setText(getTitle());
    	add(titleLabel);
    }
    
	//============================================================
	// onClick
	//============================================================
	@Override
    public void onClick(SpriteBase source, float x, float y) {
        // A null source is ignored before the click sound plays.
        if (source == null) return;
        assets.playClick();
        
       // Back
        if (source == backButton) { 
        	// The return value of onBack is not used here.
        	onBack(); 
        	return; 
        }
        
        // The clicked button's 0-based index is passed straight to playLevel.
        int level = source.getIndex(); 
        navigator.playLevel(getDifficulty(), level);
      
    }

	//============================================================
	// Lifecycle
	//============================================================
	@Override
	public void onEnter() {}

	@Override
	public boolean onBack() {
	    navigator.openScreen(GameScreen.MENU);
	    return true;
	}
	

	//============================================================
	// Methods
	//============================================================
	@Override
	public void buildUi() {
		// Levels are loaded here for the tier getDifficulty returns at build time.
		levelFactory = new LevelManager(game);
		levels = loadLevels();
        float width = viewport.getWidth();
        float height = viewport.getHeight();
        RenderContext renderContext = game.getRenderContext();
		addDifficultyButtons(width, height, renderContext);
		// The title must come before the level buttons, which position themselves from its y.
		addTitleLabel(width, height, renderContext);
		addLevelButtons(width, height, renderContext);
		addBackButton(width, height, renderContext);
	}

	@Override
	public void onShow() {}

	@Override
	public void onHide() {}

	@Override
	public void onPause() {}

	@Override
	public void onResume() {}

	
	public abstract LevelTier getDifficulty();
	
	public abstract String getTitle();
	
}

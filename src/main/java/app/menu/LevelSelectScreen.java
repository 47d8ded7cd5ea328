/*
 * Builds a level-select screen for one difficulty tier chosen by the subclass, which also supplies
 * the title text. buildUi loads that tier's level records and then adds the backdrop and ground
 * sprites, the title, a grid of level buttons and a back button. The steps must run in that order,
 * because the grid's top row is placed relative to the title's y. A click on the back button
 * returns to the menu. A click on any other touchable sprite starts the level whose index is
 * stored in the sprite's tag.
 */
package app.menu;

import java.util.ArrayList;
import app.game.GameScreen;
import app.game.LevelTier;
import app.game.ResourceManager;
import app.game.ScreenManager;
import levels.LevelRecord;
import levels.LevelManager;
import sprite.RectangleSprite;
import sprite.SpriteBase;
import sprite.ButtonClickListener;
import text.TextEntity;
import text.TextOptions;
import align.HorizontalAlign;
import render.RenderContext;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import activity.GameActivity;
import camera.Camera;
import background.Backdrop;
import background.Placement;
import entity.Entity;
import game.ui.StateButton;

public abstract class LevelSelectScreen extends BaseScreen implements ButtonClickListener{
	
    protected LevelManager levelManager;
	/**
	 * This is a raw list; addLevelButtons casts each entry to LevelRecord.
	 */
	protected ArrayList levels;
	
	private TextEntity titleLabel;
	private SpriteBase backButton;
	private RectangleSprite easyButton, mediumButton, hardButton;
	
	public LevelSelectScreen(GameActivity game, Camera viewport, ScreenManager navigator, ResourceManager assets){
		super(game, viewport, navigator, assets);
	}
	
	/**
	 * This needs levelManager to be set first, which buildUi does just before calling it.
	 */
	private ArrayList loadLevels(){
		LevelTier diff = getDifficulty();		
		return levelManager.getRecords(diff);
	}
	
	protected void addBackButton(float width, float height, RenderContext renderContext){
		ITextureRegion on = assets.backButtonNormal;
		ITextureRegion off = assets.backButtonPressed;
		backButton = new SpriteBase(0, 0, on, off, renderContext);
		backButton.setClickListener(this);
		// These two lines keep the sprite 2 units in from the left edge and 2 units in from the
		// edge at y = height.
		backButton.setX(on.getWidth()/2 +2);
		backButton.setY(height -on.getHeight() /2 -2);
		addTouchable(backButton);
		addChild(backButton);
	}
	protected void addDifficultyButtons( float width, float height, RenderContext renderContext){
		//Banner
		Backdrop box = new Backdrop(0, 0, 0, 5);
		// The channels are given as 0-255 values divided by 255 to get the 0-1 floats the color
		// call takes.
		box.setColor(79/255f, 177/255f, 241/255f);
		ITextureRegion texture = assets.cloudGround;
		Entity entity = new RectangleSprite(0, height -380,texture, renderContext);
		// With the origin at (0, 0), the position (0, height - 380) places a corner of the sprite
		// there rather than its center.
		entity.setOrigin(0f, 0f);
		box.addChild(new Placement(-5,entity));
		setBackground(box);
		//Button
		texture = assets.menuGround;
		// The easy sprite is centered horizontally and rests on y = 0. The medium and hard sprites
		// sit flush with the left and right edges, raised by 90.
		easyButton  = new RectangleSprite( width/2, texture.getHeight()/2, texture.getWidth(), texture.getHeight(), texture,	renderContext);
		texture = assets.smallTreeGround;
		mediumButton  = new RectangleSprite( texture.getWidth()/2, texture.getHeight()/2 +90, texture.getWidth(), texture.getHeight(), texture,	renderContext);
		texture = assets.bigTreeGround;
		hardButton = new RectangleSprite( width -texture.getWidth()/2, texture.getHeight()/2 +90, texture.getWidth(), texture.getHeight(), texture,	renderContext);
		addChild(easyButton);
		addChild(mediumButton);
		addChild(hardButton);
	}
	
    protected void addLevelButtons( float width, float height, RenderContext renderContext) {
        // This is the number of buttons per row.
        int partition = 4;
        int numLevels = levels.size();

        ITextureRegion on = assets.levelMarkNormal;
        ITextureRegion onTapped = assets.levelMarkPressed;
        ITextureRegion off = assets.levelMarkLocked; // locked state
        TiledTextureRegion skin = assets.levelMarkStars;

        float buttonWidth  = on.getWidth();
        float buttonHeight = on.getHeight();
        // Rounds up so a last, partial row is built too: 10 levels give 3 rows and 10 buttons.
        int rows = (numLevels + partition - 1) / partition;

        // The first column's center is offset by half a button, so its left edge sits 20 units in
        // from x = 0.
        float startX = 20 + (buttonWidth / 2f);
        // This reads titleLabel, so addTitleLabel must already have run. Otherwise titleLabel is
        // null here.
        float startY = this.titleLabel.getY() -80;

        for (int r = 0; r < rows; r++) {
            // Each row sits one button height plus 15 below the previous row.
            float y = startY - r * (buttonHeight + 15);

            // The second condition ends a partial last row. With 10 levels, row 2 builds indices 8
            // and 9 and then stops at c = 2.
            for (int c = 0; c < partition && r * partition + c < numLevels; c++) {
                LevelRecord record = (LevelRecord)levels.get(r * partition + c);
                // Columns are spaced by the button width plus 20. For example, c = 2 gives startX
                // + 2 * buttonWidth + 40.
                float x = startX + c * buttonWidth + c * 20;

                StateButton b;
                // Only unlocked levels are labelled with a one-based number (index + 1) and
                // registered as touchable. Locked buttons use the locked texture for both states,
                // show an empty label and are never added to the touchable set.
                if (record.isUnlocked()) {
                    b = new StateButton(x, y, on, onTapped, skin, renderContext, this, String.format("%d", record.getIndex()+1), assets.regularFont);
                    b.setColor(0f, 0f, 0f);
                    addTouchable(b);
                } else {
                    b = new StateButton(x, y, off, off, skin, renderContext, this, "", assets.regularFont);
                }

                // index, state and position via setters
                b.setTag(record.getIndex());
                b.setState(record.getStars());
                b.setX(x);
                b.setY(y);
                addChild(b);
            }
        }
        setInputEnabled(true);
    }
    
    protected void addTitleLabel(float width, float height, RenderContext renderContext){
    	titleLabel = new TextEntity(width/2, height-30, assets.regularFont, "",32, new TextOptions(HorizontalAlign.CENTER), renderContext);
    	titleLabel.setWordWrap(true);
    	titleLabel.setColor(80f/255, 22f/255, 22f/255);
    	// The text comes from the subclass through getTitle.
    	titleLabel.setText(getTitle());
    	addChild(titleLabel);
    }
    
	//============================================================
	// onClick
	//============================================================
	@Override
    public void onClick(SpriteBase source, float x, float y) {
        if (source == null) return;
        // The click sound plays for every non-null source, including the back button.
        assets.playClick();
        
       // Back
        if (source == backButton) { 
        	// The boolean returned by onBack is ignored here, because the back button always ends
        	// the click.
        	onBack(); 
        	return; 
        }
        
        // Any source that is not the back button is treated as a level button, so its tag must be
        // a record index.
        int level = source.getTag(); 
        navigator.playLevel(getDifficulty(), level);
      
    }

	//============================================================
	// Lifecycle
	//============================================================
	@Override
	public void onEnter() {}

	@Override
	public boolean onBack() {
	    // The screen always returns to the menu and reports the back press as handled.
	    navigator.openScreen(GameScreen.MENU);
	    return true;
	}
	

	//============================================================
	// Methods
	//============================================================
	@Override
	public void buildUi() {
		// A fresh LevelManager and record list are created on every build, so the records reflect
		// the state at that moment.
		levelManager = new LevelManager(game);
		levels = loadLevels();
        float width = viewport.getWidth();
        float height = viewport.getHeight();
        RenderContext renderContext = game.getRenderContext();
		addDifficultyButtons(width, height, renderContext);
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

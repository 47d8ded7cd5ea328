/*
 * Holds one level's settings and fills them by loading a level file. load resets the defaults,
 * builds the asset path from tier and index, and registers two tag handlers on the loader before
 * loading. Each "data" element reaches parseSetting through LevelTagHandler and overwrites one
 * field by its key, and the getters then read the result.
 */
package levels;

import app.game.LevelTier;

import loading.LevelData;
import loading.LevelLoader;

import org.xml.sax.Attributes;

import entity.EntityEvent;

import util.AttributeUtils;

public class LevelConfig
{
	private LevelTier difficulty;
	private activity.GameActivity context;
	private int cols;
	private int levelIndex;
	private StringBuilder pathBuilder;
	private int rows;
	private int scoreStar2;
	private int scoreStar3;
	private int tiledCount;
	private String tiledMap;
	private int timer;
	private LevelLoader loader;

	public LevelConfig( activity.GameActivity context, render.RenderContext renderContext )
	{
		this.context = context;
		// Reused by each buildPath call, which clears it first.
		this.pathBuilder = new StringBuilder(256);
		resetSettings();
		this.loader = new LevelLoader(renderContext);
	}

	/**
	 * The tier selects the first number and the zero-based index becomes one-based, e.g. MEDIUM
	 * with index 0 gives "level/2_1.lvl"; EASY and any tier without its own case give "1".
	 */
	private String buildPath( LevelTier difficulty, int levelIndex )
	{
		StringBuilder path = this.pathBuilder;
		path.setLength(0);
		path.append("level/");
		switch (difficulty)
		{
		default:
			path.append("1");
			break;
		case MEDIUM:
			path.append("2");
			break;
		case HARD:
			path.append("3");
			break;
		case NIGHTMARE:
			path.append("4");
		}
		path.append("_").append(levelIndex + 1);
		path.append(".lvl");
		return path.toString();
	}

	/**
	 * These are the values a level file keeps when it omits a key; load calls this first so values
	 * from the previous level do not carry over.
	 */
	private void resetSettings()
	{
		this.rows = 2;
		this.cols = 2;
		this.tiledCount = 1;
		this.scoreStar2 = 0;
		this.scoreStar3 = 0;
		this.timer = 60;
		this.tiledMap = "";
	}

	/**
	 * Unknown keys change nothing. Each known key overwrites one field, with the third argument as
	 * the default handed to getIntAttribute; that default is 0 for timer, though resetSettings
	 * uses 60. Returns null, so no event is created.
	 */
	final EntityEvent parseSetting(String name, EntityEvent parent, Attributes attributes, LevelData data)
	{
		String key = AttributeUtils.getAttribute(attributes, "key");
		if (key.equals("row")) {
			this.rows = AttributeUtils.getIntAttribute(attributes, "value", 2);
		} else if (key.equals("col")) {
			this.cols = AttributeUtils.getIntAttribute(attributes, "value", 2);
		} else if (key.equals("tiled_count")) {
			this.tiledCount = AttributeUtils.getIntAttribute(attributes, "value", 1);
		} else if (key.equals("score_star2")) {
			this.scoreStar2 = AttributeUtils.getIntAttribute(attributes, "value", 0);
		} else if (key.equals("score_star3")) {
			this.scoreStar3 = AttributeUtils.getIntAttribute(attributes, "value", 0);
		} else if (key.equals("timer")) {
			this.timer = AttributeUtils.getIntAttribute(attributes, "value", 0);
		} else if (key.equals("tiled_map")) {
			this.tiledMap = AttributeUtils.getAttribute(attributes, "value");
		}
		return null;
	}

	public int getCols()
	{
		return this.cols;
	}

	public int getRows()
	{
		return this.rows;
	}

	public int getScoreStar2()
	{
		return this.scoreStar2;
	}

	public int getScoreStar3()
	{
		return this.scoreStar3;
	}

	public int getTiledCount()
	{
		return this.tiledCount;
	}

	public String getTiledMap()
	{
		return this.tiledMap;
	}

	public int getTimer()
	{
		return this.timer;
	}

	public void load( LevelTier difficulty, int levelIndex )
	{
		resetSettings();
		this.difficulty = difficulty;
		this.levelIndex = levelIndex;
		String path = buildPath(difficulty, levelIndex);
		this.loader.registerHandler(new EmptyLevelTagHandler(this, new String[] { "level" }));
		this.loader.registerHandler(new LevelTagHandler(this, new String[] { "data" }));
		// Both handlers are registered before loading starts, so the loader can route "level" and
		// "data" elements to them.
		this.loader.loadFromAsset(this.context.getAssets(), path);
	}
}

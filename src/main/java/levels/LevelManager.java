/*
 * Persists each tier's level progress in private shared preferences as one string per tier.
 * getRecords parses that string, or builds defaults when it is absent, and returns records sorted
 * by index. saveRecords sorts a list and serializes it back under the same key.
 */
package levels;

import android.content.Context;
import android.content.SharedPreferences;

import app.game.LevelTier;

import java.util.ArrayList;
import java.util.Collections;

public class LevelManager
{
	private activity.GameActivity context;
	private SharedPreferences prefs;
	private SharedPreferences.Editor editor;
	private RecordComparator comparator;

	public LevelManager( activity.GameActivity gameContext )
	{
		this.context = gameContext;
		this.prefs = this.context.getSharedPreferences("level_manager", Context.MODE_PRIVATE);
		this.editor = this.prefs.edit();
		this.comparator = new RecordComparator(this);
	}

	/**
	 * Sorts the caller's list in place by index, then writes index:score:unlocked:stars for each
	 * record joined by ";", e.g. "0:120:1:3;1:0:0:0". A null or empty list gives "".
	 */
	private String serializeRecords( ArrayList<LevelRecord> records )
	{
		if ((records != null) && (records.size() > 0))
		{
			Collections.sort(records, this.comparator);
			StringBuilder builder = new StringBuilder(256);
			int levelCount = records.size();
			for (int i = 0; i < levelCount; i++)
			{
				if (i > 0) {
					builder.append(";");
				}
				LevelRecord record = records.get(i);
				builder.append(record.getIndex());
				builder.append(":");
				builder.append(record.getScore());
				builder.append(":");
				builder.append(record.isUnlocked() ? 1 : 0);
				builder.append(":");
				builder.append(record.getStars());
			}
			return builder.toString();
		}
		return "";
	}

	/**
	 * Any tier without its own case is treated as EASY; the key is "LevelRecord" followed by the
	 * tier's string form.
	 */
	private String getPreferenceKey( LevelTier difficulty )
	{
		switch (difficulty)
		{
		default:
			difficulty = app.game.LevelTier.EASY;
			break;
		case MEDIUM:
			difficulty = app.game.LevelTier.MEDIUM;
			break;
		case HARD:
			difficulty = app.game.LevelTier.HARD;
			break;
		case NIGHTMARE:
			difficulty = app.game.LevelTier.NIGHTMARE;
		}
		return "LevelRecord" + difficulty;
	}

	/**
	 * Only level 0 starts unlocked, and every record starts with zero score and stars.
	 */
	private ArrayList<LevelRecord> createDefaultRecords( LevelTier difficulty )
	{
		ArrayList<LevelRecord> defaultRecords = new ArrayList();
		int levelCount = getLevelCount(difficulty);
		for (int i = 0; i < levelCount; i++) {
			defaultRecords.add(new LevelRecord(i, 0, i == 0, 0));
		}
		return defaultRecords;
	}

	private ArrayList<LevelRecord> parseRecords( String recordsString, LevelTier difficulty )
	{
		ArrayList<LevelRecord> records = new ArrayList();
		// The split limit caps the list at getLevelCount entries. Any excess stays inside the last
		// piece, which then fails to parse.
		String[] recordStrings = recordsString.split(";", getLevelCount(difficulty));
		int levelCount = recordStrings.length;
		for (int i = 0; i < levelCount; i++)
		{
			String[] levelData = recordStrings[i].split(":", 4);
			LevelRecord record = new LevelRecord();
			// Bad numbers and entries with fewer than four fields both throw, and the catch stores
			// a locked zero record; an empty stored string therefore yields one such record. The
			// index is forced to the entry's position and stars are clamped to 0..3, e.g.
			// "5:50:1:7" at position 0 becomes index 0, score 50, unlocked, 3 stars.
			try
			{
				int levelIndex = Integer.parseInt(levelData[0]);
				if (levelIndex != i) {
					levelIndex = i;
				}
				int score = Integer.parseInt(levelData[1]);
				if (score < 0) {
					score = 0;
				}
				boolean unlocked = Integer.parseInt(levelData[2]) == 1;
				int stars = Integer.parseInt(levelData[3]);
				if (stars > 3) {
					stars = 3;
				}
				if (stars < 0) {
					stars = 0;
				}
				record = new LevelRecord(levelIndex, score, unlocked, stars);
			}
			catch (Exception exception)
			{
				record = new LevelRecord(i, 0, false, 0);
			}
			records.add(record);
		}
		return records;
	}

	/**
	 * Every tier, including any without its own case, has 24 levels.
	 */
	public int getLevelCount( LevelTier difficulty )
	{
		switch (difficulty)
		{
		case EASY:
		default:
			return 24;
		case MEDIUM:
			return 24;
		case HARD:
		}
		return 24;
	}

	public ArrayList<LevelRecord> getRecords( LevelTier difficulty )
	{
		String key = getPreferenceKey(difficulty);
		String recordsString = prefs.getString(key, null);
		ArrayList<LevelRecord> records = recordsString == null ? createDefaultRecords(difficulty) : parseRecords(recordsString, difficulty);
		Collections.sort(records, this.comparator);
		return records;
	}

	public void saveRecords( ArrayList<LevelRecord> records, LevelTier difficulty )
	{
		if ((records != null) && (records.size() > 0))
		{
			String key = getPreferenceKey(difficulty);
			String data = serializeRecords(records);
			editor.putString(key, data);
			// apply commits the change in memory and writes it to disk in the background.
			editor.apply();
		}
	}
}

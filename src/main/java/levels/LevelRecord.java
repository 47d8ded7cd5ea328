/*
 * Plain holder with no checks. The no-argument constructor leaves index and score at 0, unlocked
 * false and stars at 0. Index has no setter, so it is fixed once built, while score, stars and the
 * unlocked flag may change later.
 */
package levels;

/**
 * One level's progress: its index, best score, whether it is unlocked and its stars.
 */
public class LevelRecord
{
	private int index;
	private int score;
	private boolean unlocked;
	private int stars;

	public LevelRecord()
	{
	}

	public LevelRecord( int index, int score, boolean unlocked, int stars )
	{
		this.index = index;
		this.score = score;
		this.unlocked = unlocked;
		this.stars = stars;
	}

	public int getIndex()
	{
		return this.index;
	}

	public int getScore()
	{
		return this.score;
	}

	public boolean isUnlocked()
	{
		return this.unlocked;
	}

	public int getStars()
	{
		return this.stars;
	}

	public void setScore( int score )
	{
		this.score = score;
	}

	public void setStars( int stars )
	{
		this.stars = stars;
	}

	public void markUnlocked( boolean unlocked )
	{
		this.unlocked = unlocked;
	}
}

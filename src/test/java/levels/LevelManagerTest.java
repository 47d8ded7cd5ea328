/*
 * Exercises LevelManager's round trip through the level_manager shared preferences. A fresh tier
 * yields 24 records with only the first one unlocked. Saving writes one string under LevelRecord
 * plus the tier name, with records separated by semicolons, and a new manager reads that string
 * back. A hand-written entry then shows which bad fields loading repairs.
 */
package levels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.evlanor.game.sweetcup.FindCardActivity;

import app.game.LevelTier;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/** Level records per tier, stored as index:score:unlocked:stars. */
@RunWith(RobolectricTestRunner.class)
public class LevelManagerTest {
    @Test
    public void recordsSurviveSaveAndLoadAndBadEntriesReset() {
        FindCardActivity activity = Robolectric.buildActivity(FindCardActivity.class).create().get();
        LevelManager manager = new LevelManager(activity);
        ArrayList<LevelRecord> records = manager.getRecords(LevelTier.HARD);
        assertEquals(24, records.size());
        assertTrue(records.get(0).isUnlocked());
        assertFalse(records.get(1).isUnlocked());
        records.get(0).setScore(120);
        records.get(0).setStars(3);
        records.get(1).markUnlocked(true);
        manager.saveRecords(records, LevelTier.HARD);
        String stored = activity.getSharedPreferences("level_manager", 0).getString("LevelRecordHARD", null);
        // Record 0, with score 120, unlocked (1) and 3 stars, gives 0:120:1:3. Record 1, only
        // unlocked, gives 1:0:1:0, and the untouched record 2 gives 2:0:0:0.
        assertTrue(stored.startsWith("0:120:1:3;1:0:1:0;2:0:0:0"));
        ArrayList<LevelRecord> loaded = new LevelManager(activity).getRecords(LevelTier.HARD);
        assertEquals(120, loaded.get(0).getScore());
        assertEquals(3, loaded.get(0).getStars());
        assertTrue(loaded.get(1).isUnlocked());
        // A tier that was never saved still yields the full default of 24 records.
        assertEquals(24, new LevelManager(activity).getRecords(LevelTier.EASY).size());

        activity.getSharedPreferences("level_manager", 0).edit()
                .putString("LevelRecordMEDIUM", "5:90:1:7;1:x:1:2;2:-4:1:-1").commit();
        loaded = new LevelManager(activity).getRecords(LevelTier.MEDIUM);
        // Loading keeps the stored count of 3 instead of padding the list to 24.
        assertEquals(3, loaded.size());
        // Expected repairs: stored index 5 comes back as 0 and 7 stars as 3. The record with score
        // x comes back with score 0 and locked, though it was stored as unlocked. The negative
        // score and stars both become 0.
        assertEquals(0, loaded.get(0).getIndex());
        assertEquals(3, loaded.get(0).getStars());
        assertEquals(0, loaded.get(1).getScore());
        assertFalse(loaded.get(1).isUnlocked());
        assertEquals(0, loaded.get(2).getScore());
        assertEquals(0, loaded.get(2).getStars());
    }
}

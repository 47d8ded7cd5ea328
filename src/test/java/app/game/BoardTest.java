/*
 * Tests Board's rules on layouts written by hand. Each test loads level 0 of the easy tier,
 * overwrites the inner four-by-four cells and calls regenerate, so the board works from the new
 * cells. Positions are flat row-major indexes counted from the outer ring, so the first inner cell
 * is at(1, 1). The last test instead loads every level file and checks its size and that every
 * colour comes in pairs.
 */
package app.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.evlanor.game.sweetcup.FindCardActivity;

import levels.LevelConfig;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The matching rules, hints, timer and rating of Board, on boards laid out by hand. */
@RunWith(RobolectricTestRunner.class)
public class BoardTest {
    /**
     * Built once for every test, with no texture behind it.
     */
    private static final TiledTextureRegion TILES = new TiledTextureRegion(null, 320, 320, 5, 5);
    private FindCardActivity activity;
    private Board board;
    /**
     * One result object shared by every findMatch call in a test, so each assertion reads the
     * latest call.
     */
    private final MoveResult result = new MoveResult();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(FindCardActivity.class).create().get();
        LevelConfig config = new LevelConfig(activity, activity.getRenderContext());
        config.load(LevelTier.EASY, 0);
        board = new Board(config, Difficulty.EASY, GameMode.CLASSIC, TILES);
    }

    /** Four rows of four: '.' empty, '#' block, a letter a tile of that colour. */
    private void layout(String... rows) {
        // Only cells [1..4][1..4] are written; the outer ring keeps whatever the loaded level left
        // there.
        for (int r = 0; r < 4; r++) {
            for (int c = 0; c < 4; c++) {
                Cell cell = board.getCells()[r + 1][c + 1];
                char ch = rows[r].charAt(c);
                // Each cell is reset first, so '.' leaves it empty even if the level had a tile
                // there.
                cell.reset();
                if (ch == '#') {
                    cell.setState(CellState.BLOCK);
                    cell.setMarker(new Marker(-1, 0, '2'));
                } else if (ch != '.') {
                    cell.setState(CellState.SHOW);
                    // The first two arguments come from the letter's offset from 'a': 'c' gives 2
                    // and 3.
                    cell.setMarker(new Marker(ch - 'a', ch - 'a' + 1, '1'));
                }
            }
        }
        // This runs once, after all sixteen cells are written.
        board.regenerate();
    }

    private int at(int row, int col) {
        // Row times the column count, plus col, matching the row and column split used when
        // reading cells back.
        return row * board.getCols() + col;
    }

    @Test
    public void pairsJoinStraightWithOneBendAndWithTwoBendsThroughTheBorder() {
        // Both tiles are on the same row with open cells between them, so the join is straight,
        // type 0.
        layout("a..a", "....", "....", "....");
        assertTrue(board.findMatch(at(1, 1), at(1, 4), result));
        assertEquals(0, result.type);
        // Different row and column with open cells, so the join takes one bend, type 1.
        layout("a...", "....", "..a.", "....");
        assertTrue(board.findMatch(at(1, 1), at(3, 3), result));
        assertEquals(1, result.type);
        // Blocks sit on both one-bend corners, (2,4) and (3,1), so the join needs two bends.
        layout("....", "a..#", "#..a", "....");
        assertTrue(board.findMatch(at(2, 1), at(3, 4), result));
        assertEquals(2, result.type);
        // A block lies between the pair and the whole row below is blocked, so the only route runs
        // through the outer ring above. Both turning values come back as 0, the ring's index.
        layout("a#a.", "####", "....", "....");
        assertTrue(board.findMatch(at(1, 1), at(1, 3), result));
        assertEquals(2, result.type);
        assertEquals(0, result.x1);
        assertEquals(0, result.x2);
    }

    @Test
    public void blockedOrDifferentTilesDoNotJoin() {
        // Each a is walled in by blocks, so nothing can join and hintB is -1, meaning no hint.
        layout("a###", "#a##", "####", "####");
        assertFalse(board.findMatch(at(1, 1), at(2, 2), result));
        assertEquals(-1, board.getHintB());
        layout("ab..", "....", "....", "....");
        assertFalse(board.findMatch(at(1, 1), at(1, 2), result));
        // A tile never pairs with itself.
        assertFalse(board.findMatch(at(1, 1), at(1, 1), result));
    }

    @Test
    public void removedPairLeavesTheBoardAndTheHintMovesOn() {
        // Two pairs, each joined straight down an open column.
        layout("a..b", "....", "....", "a..b");
        int hintA = board.getHintA();
        int hintB = board.getHintB();
        assertTrue(hintB >= 0);
        board.removePair(hintA, hintB);
        // The index is split back into row and column with the same column count as at.
        assertEquals(CellState.EMPTY, board.getCells()[hintA / board.getCols()][hintA % board.getCols()].state);
        // Once one pair is removed, the hint moves to the other pair.
        assertNotEquals(hintA, board.getHintA());
        assertTrue(board.getHintB() >= 0);
        board.removePair(board.getHintA(), board.getHintB());
        assertEquals(-1, board.getHintB());
        // With both pairs gone, swapping two empty cells still finds no hint, so hintA is -1 as
        // well.
        board.swapCells(at(1, 1), at(4, 4));
        assertEquals(-1, board.getHintA());
    }

    @Test
    public void ratingFollowsThresholdsAndTimerStaysInItsRange() {
        assertEquals(1, board.getRating());
        // Moves accumulate: 1470 moves raise the rating from 1 to 2, and 1470 plus 670, that is
        // 2140, reach 3.
        board.addMoves(1470);
        assertEquals(2, board.getRating());
        board.addMoves(670);
        assertEquals(3, board.getRating());
        // addTime returns the new limit, 90 after adding 5, and each tickTimer takes one second
        // off, giving 89.
        assertEquals(90f, board.addTime(5), 0f);
        assertEquals(89f, board.tickTimer(), 0f);
        // A hundred more ticks would take the limit below zero, but it stops at 0.
        for (int i = 0; i < 100; i++) {
            board.tickTimer();
        }
        assertEquals(0f, board.getTimeLimit(), 0f);
    }

    @Test
    public void everyLevelFileLoadsAndItsTilesPairUp() {
        LevelConfig config = new LevelConfig(activity, activity.getRenderContext());
        for (LevelTier tier : LevelTier.values()) {
            // Every tier has 24 level files, indexes 0 to 23.
            for (int index = 0; index < 24; index++) {
                config.load(tier, index);
                // The tile map string holds one character per cell.
                assertEquals(config.getRows() * config.getCols(), config.getTiledMap().length());
                assertTrue(config.getTiledCount() <= 24);
                // Difficulty is looked up by the tier's constant name, so both enums must share
                // names or valueOf throws IllegalArgumentException.
                Board level = new Board(config, Difficulty.valueOf(tier.name()), GameMode.CLASSIC, TILES);
                // The 24 slots match the limit of 24 tile kinds checked above; a colour of 24 or
                // more would throw here.
                int[] perColour = new int[24];
                for (Cell[] row : level.getCells()) {
                    for (Cell cell : row) {
                        if (cell.state == CellState.SHOW) {
                            perColour[cell.marker.color]++;
                        }
                    }
                }
                for (int count : perColour) {
                    // An odd count would leave a tile without a partner; the message names the
                    // tier and the level.
                    assertEquals(tier + " " + index, 0, count % 2);
                }
            }
        }
        // The last nightmare level must have more cells than the first easy level.
        config.load(LevelTier.NIGHTMARE, 23);
        int last = config.getRows() * config.getCols();
        config.load(LevelTier.EASY, 0);
        assertTrue(last > config.getRows() * config.getCols());
    }
}

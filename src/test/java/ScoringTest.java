/*
 * Checks game.totals against ten-pin scoring by giving it a score array filled with rolls and
 * reading back the ten running totals. The totals helper builds the array, so each test lists only
 * rolls. The tests cover strike and spare bonuses that are still waiting on later rolls, the tenth
 * frame's extra roll, and a perfect game.
 */
import static org.junit.Assert.assertArrayEquals;

import java.util.Arrays;

import org.junit.Test;

/** Ten-pin scoring of game.totals: rolls in scores[0..20], running totals in scores[21..30]. */
public class ScoringTest {

    /** The totals of a game whose rolls are given frame by frame, -1 where a strike left no roll. */
    private static int[] totals(int... rolls) {
        int[] scores = new int[35];
        // Every slot starts at -1 to mark a roll not yet made, so a frame whose bonus rolls are
        // still missing gives a total of -1.
        Arrays.fill(scores, -1);
        System.arraycopy(rolls, 0, scores, 0, rolls.length);
        game.totals(scores);
        return Arrays.copyOfRange(scores, 21, 31);
    }

    @Test
    public void strikeAndSpareWaitForTheirBonusRolls() {
        assertArrayEquals(new int[] { -1, -1, -1, -1, -1, -1, -1, -1, -1, -1 }, totals(10, -1, 3));
        // The strike scores 10 + 3 + 6 = 19 and the next frame adds 9, giving 28. The 7 opens
        // frame three with no second roll, so that frame stays -1.
        assertArrayEquals(new int[] { 19, 28, -1, -1, -1, -1, -1, -1, -1, -1 }, totals(10, -1, 3, 6, 7));
        assertArrayEquals(new int[] { 15, 20, -1, -1, -1, -1, -1, -1, -1, -1 }, totals(4, 6, 5, 0));
        // The three strikes give 10+10+10 = 30, then +10+10+0 = 50, then +10+0+0 = 60, and the
        // open frame adds 0.
        assertArrayEquals(new int[] { 30, 50, 60, 60, -1, -1, -1, -1, -1, -1 }, totals(10, -1, 10, -1, 10, -1, 0, 0));
    }

    @Test
    public void theTenthFrameGivesExtraRollsOnlyForAStrikeOrSpare() {
        int[] open = { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 3, 4 };
        assertArrayEquals(new int[] { 0, 0, 0, 0, 0, 0, 0, 0, 0, 7 }, totals(open));
        int[] spare = Arrays.copyOf(open, 21);
        spare[19] = 7;
        // Passing only 20 rolls leaves index 20 at -1, so the tenth-frame spare has no bonus roll
        // and cannot be totalled.
        assertArrayEquals(new int[] { 0, 0, 0, 0, 0, 0, 0, 0, 0, -1 }, totals(Arrays.copyOf(spare, 20)));
        spare[20] = 10;
        assertArrayEquals(new int[] { 0, 0, 0, 0, 0, 0, 0, 0, 0, 20 }, totals(spare));
        // The strike in frame nine takes 10 + 10 + 5 = 25, and the tenth frame adds 10 + 5 + 3 to
        // reach 43.
        assertArrayEquals(new int[] { 0, 0, 0, 0, 0, 0, 0, 0, 25, 43 },
                totals(0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 10, -1, 10, 5, 3));
    }

    @Test
    public void twelveStrikesMakeAPerfectGame() {
        assertArrayEquals(new int[] { 30, 60, 90, 120, 150, 180, 210, 240, 270, 300 },
                totals(10, -1, 10, -1, 10, -1, 10, -1, 10, -1, 10, -1, 10, -1, 10, -1, 10, -1, 10, 10, 10));
    }
}

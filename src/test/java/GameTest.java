/*
 * Plays a whole game by alternating keys and touches, checks each frame's pins and the total
 * against an independent ten-pin count, and checks that the best score survives a restart. Also
 * checks that pausing by key or by the host freezes the ball and that key or touch resumes.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;

import org.junit.After;
import org.junit.Test;

/** A game played by keys and touch, pause, game over and the high score. */
public class GameTest {

    private main m;

    @After
    public void close() {
        Phone.stop();
    }

    private void newGame() {
        Phone.wipe();
        m = Phone.start();
        Phone.toMenu(m);
        Phone.key(m, Canvas.FIRE);
        assertEquals(3, m.state);
    }

    private void waitForTheNextBall() {
        Phone.waitFor(new Phone.Check() {
            public boolean holds() {
                // Returns when the ball is back to aiming or the game has left play.
                return !m.ball.e || m.state != 3;
            }
        });
    }

    @Test
    public void aWholeGameScoresItsRollsAndTheBestScoreOutlivesARestart() {
        newGame();
        Phone.key(m, Canvas.LEFT);
        // LEFT moves the ball from the centre 0.5 to 0.45.
        assertEquals(0.45f, m.ball.a, 0.001f);
        for (int i = 0; m.state == 3; i++) {
            if (i % 2 == 0) {
                Phone.key(m, i % 4 == 0 ? Canvas.RIGHT : Canvas.LEFT);
                Phone.key(m, Canvas.FIRE);
            } else {
                // A tap at (120, 300) presses and releases, and the release throws.
                Phone.touch(120, 300);
            }
            assertTrue(m.ball.e);
            waitForTheNextBall();
        }
        Phone.waitForState(m, 11);
        int[] s = m.scores;
        for (int f = 0; f < 9; f++)
            assertTrue(s[2 * f] + Math.max(0, s[2 * f + 1]) <= 10);
        assertEquals(tenPin(s), s[30]);

        // (120, 255) is inside the continue button at y 240.
        Phone.touch(120, 255);
        assertEquals(2, m.state);
        Phone.rawKey(-7);
        for (int i = 1; i < 4; i++)
            Phone.key(m, Canvas.DOWN);
        Phone.key(m, Canvas.FIRE);
        assertEquals(6, m.state);
        assertEquals(s[30], m.bestScore);
        Phone.stop();
        // The best score comes back from the record store after a restart.
        assertEquals(s[30], Phone.start().bestScore);
    }

    /** The total of the rolls in s[0] to s[20] under ten-pin rules. */
    private static int tenPin(int[] s) {
        int[] r = new int[21];
        int n = 0;
        for (int i = 0; i < 21; i++)
            if (s[i] >= 0)
                r[n++] = s[i];
        int total = 0;
        for (int f = 0, i = 0; f < 10; f++) {
            // A strike uses one roll and takes the next two as bonus; otherwise two rolls, plus
            // one after a spare.
            if (r[i] == 10) {
                total += 10 + r[i + 1] + r[i + 2];
                i++;
            } else {
                total += r[i] + r[i + 1] + (r[i] + r[i + 1] == 10 ? r[i + 2] : 0);
                i += 2;
            }
        }
        return total;
    }

    @Test
    public void pauseFreezesThePlayAndResumesByKeyOrTouch() {
        newGame();
        Phone.key(m, Canvas.FIRE);
        Phone.rawKey(-6);
        assertEquals(10, m.state);
        float y = m.ball.b;
        Phone.sleep(300);
        // The ball does not move while paused.
        assertEquals(y, m.ball.b, 0);
        Phone.key(m, Canvas.FIRE);
        assertEquals(3, m.state);
        waitForTheNextBall();
        // After resuming, the ball has moved up or the first roll is already scored.
        assertTrue(m.ball.b < y || m.scores[0] >= 0);

        Bowling.instance.pauseApp();
        assertEquals(10, m.state);
        Phone.touch(120, 255);
        assertEquals(3, m.state);
        Phone.rawKey(-6);
        // -6 pauses again, and -7 then leaves for the menu.
        Phone.rawKey(-7);
        assertEquals(2, m.state);
    }
}

/*
 * Tests the menu with no ad flag: JAD values after launch and the six item colours, key selection
 * from -1 to 7, each screen opened by key or touch and left by the right soft key or back arrow,
 * the sound toggle, about-text wrapping, the bottom ad zone and Exit. Colours are read from single
 * screen pixels after each event settles.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import obsatra.CommanFunctions;
import obsatra.ConfigValue;

/**
 * Without the ad flag: launch, the menu by keys and by touch, help, about and high score, sound,
 * exit, the ad zones. Menu item k (1 to 6) is centred on (180, 80 + 40 k).
 */
public class MenuTest {

    /**
     * The flat colours of the test images, compared with pixels read back from the screen.
     */
    private static final int BUTTON = 0x2050a0, SOUND_ON = 0x30a040, SOUND_OFF = 0x909090,
            SELECTION_BAR = 0xffd040, DIGIT = 0xffffff;

    private main m;

    @Before
    public void launch() {
        Phone.wipe();
        m = Phone.start();
        Phone.toMenu(m);
    }

    @After
    public void close() {
        Phone.stop();
    }

    /** Selects item k by keys: the right soft key puts the selection on item 1. */
    private void select(int k) {
        Phone.rawKey(-7);
        for (int i = 1; i < k; i++)
            Phone.key(m, Canvas.DOWN);
        // Checks the key presses landed before the caller goes on.
        assertEquals(k, m.selection);
    }

    @Test
    public void launchReadsTheJadAndShowsTheMenu() {
        assertEquals("Bowling", ConfigValue.AppNAme);
        assertEquals("Version 1.0", ConfigValue.AppVer);
        assertEquals(1, ConfigValue.SmIdint);
        // Without the ad flag isRFWP is empty.
        assertEquals("", Bowling.isRFWP);
        for (int k = 1; k <= 6; k++)
            assertEquals(k == 5 ? SOUND_ON : BUTTON, Phone.pixel(180, 80 + 40 * k));
    }

    @Test
    public void keysMoveTheSelectionAndOpenEachScreen() {
        assertEquals(1, m.selection);
        // The selection bar shows beside item 1 on entry to the menu.
        assertEquals(SELECTION_BAR, Phone.pixel(125, 108));
        Phone.key(m, Canvas.UP);
        // UP from item 1 goes to -1, not item 6.
        assertEquals(-1, m.selection);
        select(6);
        Phone.key(m, Canvas.DOWN);
        assertEquals(7, m.selection);

        // Indexed by item: 2 about (state 12), 3 help (8), 4 high score (6).
        int[] screens = { 0, 0, 12, 8, 6 };
        for (int k = 2; k <= 4; k++) {
            select(k);
            Phone.key(m, Canvas.FIRE);
            assertEquals(screens[k], m.state);
            if (k == 4)
                assertEquals(DIGIT, Phone.pixel(120, 140));
            Phone.rawKey(-7);
            assertEquals(2, m.state);
        }
    }

    @Test
    public void touchesOpenEachScreenAndTheBackArrowReturns() {
        int[] screens = { 0, 0, 12, 8, 6 };
        for (int k = 2; k <= 4; k++) {
            Phone.touch(180, 80 + 40 * k);
            assertEquals(screens[k], m.state);
            // (215, 340) falls on the back arrow in the bottom right corner.
            Phone.touch(215, 340);
            assertEquals(2, m.state);
        }
        Phone.touch(180, 120);
        assertEquals(3, m.state);
    }

    /** The about text's rows: a "#" after a space ends the row, and the next row starts empty. */
    @Test
    public void aboutTextRowsBreakAtTheMarker() {
        Font font = Font.getDefaultFont();
        // Wide enough for "bb cc" with 5 pixels spare, so only the marker can split those two
        // words.
        int width = font.stringWidth("bb") + font.stringWidth(" ") + font.stringWidth("cc") + 5;
        assertArrayEquals(new String[] { "aaaaaaaa", "bb cc" },
                CommanFunctions.getTextRows("aaaaaaaa #bb cc", font, width));
    }

    @Test
    public void soundItemSwitchesSoundAndItsIcon() {
        select(5);
        Phone.key(m, Canvas.FIRE);
        assertFalse(m.soundOn);
        assertEquals(SOUND_OFF, Phone.pixel(180, 280));
        Phone.touch(180, 280);
        assertTrue(m.soundOn);
        assertEquals(SOUND_ON, Phone.pixel(180, 280));
    }

    @Test
    public void touchInTheBottomAdZoneOpensItsUrl() {
        // Set directly on main before the touch.
        main.bottomAddURL = "ads.example/banner";
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Output is captured so the opened URL can be checked, and restored even if the touch
        // throws.
        System.setOut(new PrintStream(printed, true));
        try {
            Phone.touch(120, 380);
        } finally {
            System.setOut(out);
        }
        assertTrue(printed.toString().contains("iOpenUrl http://ads.example/banner"));
    }

    @Test
    public void exitEndsTheMidlet() {
        select(6);
        Phone.key(m, Canvas.FIRE);
        Phone.waitForEnd();
    }
}

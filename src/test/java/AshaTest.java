/*
 * Launches on the Asha 501 device file and checks the five-item menu, the stop past item 5, and
 * that BACK returns from about and then ends the MIDlet.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;

import org.junit.Test;

/** On a Nokia Asha 501 the menu has no Exit and the BACK command stands in for -7. */
public class AshaTest {

    @Test
    public void fiveItemsAndBackReturnsOrExits() throws Exception {
        Phone.wipe();
        final main m = Phone.start("--device", "asha501/device.xml");
        assertTrue(Bowling.ASHA_501);
        Phone.toMenu(m);
        // Row 240 is item 4, still drawn; row 320, item 6, shows no button.
        assertEquals(0x2050a0, Phone.pixel(180, 280 - 40));
        assertTrue(Phone.pixel(180, 320) != 0x2050a0);
        for (int i = 1; i < 5; i++)
            Phone.key(m, Canvas.DOWN);
        assertEquals(5, m.selection);
        Phone.key(m, Canvas.DOWN);
        // DOWN from the last drawn item goes to 7, as past Exit on other phones.
        assertEquals(7, m.selection);

        // y 160 is item 2, which opens state 12.
        Phone.touch(180, 160);
        assertEquals(12, m.state);
        back(m);
        assertEquals(2, m.state);
        back(m);
        Phone.waitForEnd();
    }

    private void back(main m) throws Exception {
        // backCommand is private, so it is read by reflection and fired through the display.
        Field field = main.class.getDeclaredField("backCommand");
        field.setAccessible(true);
        Phone.display().commandAction((Command) field.get(m), m);
        Phone.settle();
    }
}

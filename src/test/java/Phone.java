/*
 * Drives the MIDlet for the tests inside MicroEmulator's headless host. start builds the host
 * arguments, sends record stores to files under HOME and waits until the game canvas is current.
 * game and display reach the running MIDlet, key, touch and pixel send input and read the screen,
 * and each call settles for 150 ms. waitFor polls a Check for up to 20 seconds. wipe resets the
 * stores and the proxy before each launch, and stop ends the MIDlet.
 */
import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;

import javax.microedition.lcdui.Canvas;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.device.DeviceFactory;
import org.microemu.device.j2se.J2SEDeviceDisplay;
import org.microemu.device.j2se.J2SEMutableImage;

/**
 * Starts the MIDlet as its users do, in MicroEmulator's Headless with the JAD, on a 240x400 screen
 * with the record stores in files under target/phone-home, and sends it keys and touches.
 */
final class Phone {

    /**
     * user.home points here at start, so file record stores live under target.
     */
    static final File HOME = new File("target/phone-home");

    interface Check {
        boolean holds();
    }

    /** Forgets every record store; the ad server is asked through a closed port unless a test sets one. */
    static void wipe() {
        delete(HOME);
        // Every HTTP request goes through a proxy on the local port 9, where the requests fail.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", "9");
    }

    private static void delete(File f) {
        // listFiles gives null for a plain file or a missing path, ending the recursion; children
        // are deleted before their directory.
        File[] files = f.listFiles();
        for (int i = 0; files != null && i < files.length; i++)
            delete(files[i]);
        f.delete();
    }

    /** The JAD that start hands to the host. */
    static String jad = "Bowling.jad";

    /** Starts the MIDlet and waits for its canvas; extra arguments go to the host. */
    static main start(String... extra) {
        // Set before the host starts, so its file stores use HOME.
        System.setProperty("user.home", HOME.getAbsolutePath());
        // A 240x400 screen, file-backed record stores and the system class loader, so the tests
        // see the same Bowling statics as the MIDlet.
        String[] host = { "--resizableDevice", "240", "400", "--rms", "file", "--appclassloader", "system" };
        String[] args = new String[host.length + extra.length + 3];
        System.arraycopy(host, 0, args, 0, host.length);
        System.arraycopy(extra, 0, args, host.length, extra.length);
        // The MIDlet class and the JAD go last, after any extra host arguments.
        System.arraycopy(new String[] { "Bowling", "--propertiesjad", jad }, 0, args, host.length + extra.length, 3);
        // Cleared so neither the wait nor game can see the MIDlet from an earlier launch.
        Bowling.instance = null;
        Headless.main(args);
        waitFor(new Check() {
            public boolean holds() {
                // The launch is done when the display shows the canvas that Bowling holds.
                return display() != null && display().getCurrent() == game();
            }
        });
        return game();
    }

    /** The canvas that Bowling started last. */
    static main game() {
        try {
            // mainGame is private, so it is read by reflection; any failure fails the test.
            Field field = Bowling.class.getDeclaredField("mainGame");
            field.setAccessible(true);
            return (main) field.get(Bowling.instance);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    static DisplayAccess display() {
        // Null while no MIDlet is running.
        return MIDletBridge.getMIDletAccess() == null ? null : MIDletBridge.getMIDletAccess().getDisplayAccess();
    }

    static void waitFor(Check check) {
        // Polls every 10 ms and fails after 20 seconds.
        long end = System.currentTimeMillis() + 20000;
        while (!check.holds()) {
            if (System.currentTimeMillis() > end)
                throw new AssertionError("timed out");
            sleep(10);
        }
    }

    static void waitForState(final main m, final int state) {
        waitFor(new Check() {
            public boolean holds() {
                return m.state == state;
            }
        });
    }

    /** From the logo, past the splash, into the menu by a key. */
    static void toMenu(main m) {
        waitForState(m, 1);
        // State 1 is the logo; 1700 ms lets the splash pass before FIRE is accepted.
        sleep(1700);
        key(m, Canvas.FIRE);
        waitForState(m, 2);
    }

    /** Ends the MIDlet as the host does when the user closes it. */
    static void stop() {
        // Only a MIDlet still current with the host is ended; the settle then lets the host
        // finish.
        if (running())
            Bowling.instance.notifyDestroyed();
        settle();
    }

    /** Waits until the MIDlet has ended. */
    static void waitForEnd() {
        waitFor(new Check() {
            public boolean holds() {
                return !running();
            }
        });
    }

    /** True while Bowling is the host's current MIDlet. */
    static boolean running() {
        return Bowling.instance != null && MIDletBridge.getCurrentMIDlet() == Bowling.instance;
    }

    /** The colour shown at (x, y) of the screen. */
    static int pixel(int x, int y) {
        settle();
        J2SEDeviceDisplay screen = (J2SEDeviceDisplay) DeviceFactory.getDevice().getDeviceDisplay();
        // Reads the shown display image and drops the alpha byte to compare plain RGB.
        return ((BufferedImage) ((J2SEMutableImage) screen.getDisplayImage()).getImage()).getRGB(x, y) & 0xffffff;
    }

    /** Presses and releases the key of a game action. */
    static void key(main m, int gameAction) {
        // Maps the game action to this canvas's key code.
        rawKey(m.getKeyCode(gameAction));
    }

    static void rawKey(int code) {
        display().keyPressed(code);
        display().keyReleased(code);
        settle();
    }

    static void touch(int x, int y) {
        display().pointerPressed(x, y);
        display().pointerReleased(x, y);
        settle();
    }

    /** Lets the event queue and a few frames run. */
    static void settle() {
        // Each input is followed by 150 ms so events and a few frames run before checks.
        sleep(150);
    }

    static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
        }
    }
}

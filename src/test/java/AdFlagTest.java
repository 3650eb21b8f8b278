/*
 * Tests the "CheckADD" ad flag in the emulated phone. With the ad service answering through a
 * local server, the flag is stored and the same game canvas is shown again after the start ad. A
 * later launch with the service unreachable reads the flag into Bowling.isRFWP and exits through
 * the end ad. A JAD with IOF No stores the flag without the service, and a JAD with no IOF line
 * still reaches the menu.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import java.io.File;
import java.io.FileWriter;
import java.nio.file.Files;
import java.nio.file.Paths;

import javax.microedition.lcdui.Canvas;

import org.junit.After;
import org.junit.Test;

import com.sm.adslib.Configuration;
import com.sun.net.httpserver.HttpServer;

/** Launch and exit with the ad flag "CheckADD". */
public class AdFlagTest {

    /** The canvases that Bowling started while watching, and the last one seen. */
    private volatile int started;
    /**
     * Written by the watch thread and read by the test thread, hence volatile.
     */
    private volatile main seen;
    private volatile boolean watching;

    @After
    public void close() {
        Phone.stop();
        // Restores the default JAD so a test's changed JAD cannot reach the next test.
        Phone.jad = "Bowling.jad";
    }

    @Test
    public void yesFromTheAdServerIsKeptAndTheNextStartGoesThroughTheStartAd() throws Exception {
        Phone.wipe();
        HttpServer server = AdServer.start("Yes", 0);
        // The local server's port becomes the proxy port, so the MIDlet's HTTP requests go to it.
        System.setProperty("http.proxyPort", "" + server.getAddress().getPort());
        Thread watch = new Thread() {
            public void run() {
                while (watching) {
                    // Polls every millisecond and counts each distinct canvas object that Bowling
                    // exposes.
                    main now = Bowling.instance == null ? null : Phone.game();
                    if (now != null && now != seen) {
                        started++;
                        seen = now;
                    }
                    Phone.sleep(1);
                }
            }
        };
        // Cleared so the watcher sees no canvas until the new launch makes one.
        Bowling.instance = null;
        watching = true;
        watch.start();
        try {
            final main shown = Phone.start();
            assertEquals("Yes", Configuration.Get("CheckADD"));
            Phone.waitFor(new Phone.Check() {
                public boolean holds() {
                    // Waits until the canvas shown after the start ad is the one start returned.
                    return seen == shown;
                }
            });
            watching = false;
            watch.join();
            // Exactly one canvas object means the game was shown again rather than rebuilt.
            assertEquals("one game, shown again after the start ad", 1, started);
        } finally {
            server.stop(0);
            Phone.stop();
        }
        // A closed port on the second launch means the flag can only come from the stored record.
        System.setProperty("http.proxyPort", "9");
        main m = Phone.start();
        assertEquals("Yes", Bowling.isRFWP);
        Phone.toMenu(m);
        exitFromTheMenu(m);
    }

    @Test
    public void iofNoStoresTheFlagWithoutAsking() throws Exception {
        Phone.wipe();
        Phone.jad = jadWithIof("IOF: No");
        Phone.toMenu(Phone.start());
        assertEquals("Yes", Configuration.Get("CheckADD"));
    }

    @Test
    public void withoutIofTheGameStillStarts() throws Exception {
        Phone.wipe();
        Phone.jad = jadWithIof("");
        main m = Phone.start();
        assertNotNull(m);
        Phone.toMenu(m);
    }

    /** Bowling.jad with its IOF line replaced. */
    private String jadWithIof(String line) throws Exception {
        File jad = new File("target/iof.jad");
        FileWriter out = new FileWriter(jad);
        // Replacing the line with an empty string removes IOF from the JAD.
        out.write(new String(Files.readAllBytes(Paths.get("Bowling.jad")), "UTF-8").replace("IOF: Yes", line));
        out.close();
        return jad.getPath();
    }

    /** With the flag, Exit shows the end ad, which ends the MIDlet through ExisMainApp. */
    private void exitFromTheMenu(main m) {
        // The right soft key selects item 1; five DOWN presses reach item 6, Exit.
        Phone.rawKey(-7);
        for (int i = 1; i < 6; i++)
            Phone.key(m, Canvas.DOWN);
        Phone.key(m, Canvas.FIRE);
        Phone.waitForEnd();
    }
}

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.FileWriter;
import java.nio.file.Files;
import java.nio.file.Paths;

import javax.microedition.lcdui.Canvas;

import org.junit.After;
import org.junit.Test;

import com.sm.adslib.Configuration;
import com.sun.net.httpserver.HttpServer;

/** Jobs 1 and 9 with the ad flag "CheckADD". */
public class AdFlagTest {

    @After
    public void close() {
        Phone.stop();
        Phone.jad = "Bowling.jad";
    }

    @Test
    public void yesFromTheAdServerIsKeptAndTheNextStartGoesThroughTheStartAd() throws Exception {
        Phone.wipe();
        HttpServer server = AdServer.start("Yes", 0);
        System.setProperty("http.proxyPort", "" + server.getAddress().getPort());
        try {
            Phone.start();
            assertEquals("Yes", Configuration.Get("CheckADD"));
        } finally {
            server.stop(0);
            Phone.stop();
        }
        System.setProperty("http.proxyPort", "9");
        main m = Phone.start();
        assertEquals("Yes", Bowling.isRFWP);
        Phone.toMenu(m);
        exitFromTheMenu(m);
    }

    @Test
    public void iofNoStoresTheFlagWithoutAsking() throws Exception {
        Phone.wipe();
        File jad = new File("target/iof-no.jad");
        FileWriter out = new FileWriter(jad);
        out.write(new String(Files.readAllBytes(Paths.get("Bowling.jad")), "UTF-8").replace("IOF: Yes", "IOF: No"));
        out.close();
        Phone.jad = jad.getPath();
        Phone.toMenu(Phone.start());
        assertEquals("Yes", Configuration.Get("CheckADD"));
    }

    /** With the flag, Exit shows the end ad, which ends the MIDlet through ExisMainApp. */
    private void exitFromTheMenu(main m) {
        Phone.rawKey(-7);
        for (int i = 1; i < 6; i++)
            Phone.key(m, Canvas.DOWN);
        Phone.key(m, Canvas.FIRE);
        Phone.waitForEnd();
    }
}

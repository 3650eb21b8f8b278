/*
 * Runs the game as a MIDlet and decides whether full-screen ads wrap it. The constructor checks
 * the device model, copies application properties into ConfigValue, and then reads a stored
 * "CheckADD" flag. If the flag is not "Yes", it posts to a server, starts the game at once, and
 * turns ads on only when the reply is "Yes". Otherwise it shows the start ad first. The ad
 * observer callbacks startMainApp and ExisMainApp, together with midpStop, share isRFWP,
 * adsEnabled and mainGame to resume, start or end the game.
 */
import com.sm.adslib.Configuration;

import java.io.IOException;

import javax.microedition.lcdui.Display;
import javax.microedition.media.MediaException;
import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.RecordStoreNotOpenException;

import obsatra.ConfigValue;
import obsatra.FullScreenAdsObserver;
import obsatra.GetFullScreenAdd;

public class Bowling extends MIDlet implements FullScreenAdsObserver {

    private main mainGame = null;
    public boolean gamestart;
    public static Bowling instance;
    public static Display display;

    /**
     * Holds the persisted ad flag; ads count as on whenever it equals pasString, compared
     * case-insensitively.
     */
    public static String isRFWP = "";

    private GetFullScreenAdd fullScreenAd;

    public static String pasString = "Yes";
    private String checkAddKey = "CheckADD";

    private boolean adsEnabled = false;

    public int fulladSkipAction;




    public void startApp() {
    }

    /**
     * ASHA_501 is set here, before any game object exists.
     */
    public Bowling() {
        instance = this;
        ASHA_501 = isNokiaAsha501();

        
        loadConfig();
        String responseURLPath = "";
        try {
            // An "IOF" property of "No" stores "Yes", so the server request below is skipped.
            if ("No"
                    .equalsIgnoreCase(ConfigValue.isOFi)) {
                isRFWP = pasString;
                Configuration.Set(checkAddKey, pasString);
            }
            // The stored value replaces anything set above, so the later checks use whatever the
            // store returns.
            isRFWP = Configuration.Get(checkAddKey);
            System.out.println("isRFWP:" + isRFWP);
            if (!pasString.equalsIgnoreCase(isRFWP)) {
                // A failed request leaves responseURLPath empty, so ads stay off and the game
                // still starts.
                try {
                    responseURLPath = HTTPPost.instanse().HttpByPost();
                } catch (Exception e) {
                }
                if (responseURLPath == null) {
                    responseURLPath = "";
                }

                // The game starts before the reply is checked, so it runs whichever way the reply
                // goes.
                startGame();

                if (responseURLPath.equalsIgnoreCase(pasString)) {
                    // Persisting "Yes" sends later launches to the else branch, which shows the ad
                    // before any game exists.
                    adsEnabled = true;
                    isRFWP = pasString;
                    Configuration.Set(checkAddKey, pasString);
                    showFullScreenAtStart();
                }
            } else {
                // mainGame stays null on this path until startMainApp runs.
                showFullScreenAtStart();
            }
        } catch (Exception e) {

        }

    }

    /**
     * gamestart becomes true only if creating main, showing it and starting its thread throw
     * nothing.
     */
    private void startGame() {
        try {
            mainGame = new main(this);

            Display.getDisplay(this).setCurrent(mainGame);
            new Thread(mainGame).start();

            gamestart = true;

        } catch (IOException e) {
            e.printStackTrace();
        } catch (RecordStoreNotOpenException e) {
            e.printStackTrace();
        } catch (MediaException e) {
            e.printStackTrace();
        }
    }

    /**
     * SMID is parsed last, so a missing or non-numeric value leaves SmIdint unchanged but keeps
     * every other field already read.
     */
    private void loadConfig() {
        try {
            ConfigValue.AppVer = "Version "
                    + getAppProperty("MIDlet-Version");
            ConfigValue.VenderName = getAppProperty("MIDlet-Vendor");
            ConfigValue.AppNAme = getAppProperty("MIDlet-Name");
            ConfigValue.SmId = getAppProperty("SMID");
            ConfigValue.OnOffPath = getAppProperty("STATS");
            ConfigValue.isOFi = getAppProperty("IOF");
            ConfigValue.Zid = getAppProperty("ZID");
            ConfigValue.innerID = getAppProperty("IA-X-appID");
            ConfigValue.WwwPath = getAppProperty("WWWD");
            ConfigValue.SmIdint = Integer.parseInt(ConfigValue.SmId);

        } catch (Exception ex) {

        }
    }

    /**
     * Before the game exists, mainGame is null; the exception is caught and nothing happens.
     */
    public void pauseApp() {
        try {
            // SoundStop tolerates a player that failed to load, so play still pauses.
            mainGame.SoundStop(0);
            mainGame.SoundStop(1);
            mainGame.counter = 0;

            // Only state 3 is moved to 10; other states are left as they are.
            if (mainGame.state == 3) {
                mainGame.state = 10;
            }
        } catch (Exception ex) {

        }
    }

    /**
     * Exits whether or not unconditional is set.
     */
    public void destroyApp(boolean unconditional) {
        notifyDestroyed();
    }

    public void inneractiveOnReceiveAd() {
    }

    public void inneractiveOnFailedToReceiveAd() {
    }

    public void inneractiveOnClickAd() {
    }

    public void inneractiveOnSkipAd() {
    }

    public void inneractiveOnReceiveDefaultAd() {
    }

    public void iOpenUrl(String url) {
        System.out.println("iOpenUrl " + url);
        if (url.length() == 0) {
            return;
        }
        if (!url.startsWith("http")) {
            url = "http://" + url;
        }
        try {
            System.out.println("iOpenUrl " + url);
            platformRequest(url);
        } catch (Exception e) {
        }
    }
    public static int callBackJuggar = -1;




    /**
     * Returns true when the platform string contains both "50" and "Asha" anywhere, so "Asha503"
     * and "Asha 500" both match.
     */
    public static boolean isNokiaAsha501() {
        boolean isNokiaAsha501 = false;

        String model = System.getProperty("microedition.platform");
        System.out.println("model:" + model);
        if (model != null
                && ((model.indexOf("50") != -1) && (model.indexOf("Asha") != -1))) {
            isNokiaAsha501 = true;
        }

        System.out.println("isAsha:" + isNokiaAsha501);
        return isNokiaAsha501;
    }

    public static boolean ASHA_501 = false;

    /**
     * With ads off the app exits at once; with ads on, the end ad is shown instead.
     */
    public void midpStop() {
        if (!pasString.equalsIgnoreCase(
                isRFWP)) {
            destroyApp(true);
        } else {

            fullScreenAd = new GetFullScreenAdd(this,
                    ConfigValue.SmIdint, ConfigValue.OnOffPath, this);
            fullScreenAd.showAtEnd();

        }
    }

    private void showFullScreenAtStart() {
        fullScreenAd = new GetFullScreenAdd(this, ConfigValue.SmIdint,
                ConfigValue.OnOffPath, this);
        fullScreenAd.showAtStart();
    }

    /**
     * adsEnabled is set only on the constructor path where the game is already running, so any
     * other call here creates a new game.
     */
    public void startMainApp() {
        if (pasString.equalsIgnoreCase(isRFWP)) {
            if (adsEnabled) {
                // The game started before the start ad: bring it back instead of a second one.
                Display.getDisplay(this).setCurrent(mainGame);
                return;
            }
        }
        startGame();
    }

    public void ExisMainApp() {
        destroyApp(true);
    }
}

/*
 * Stand-in for the banner and full-screen ad service (an ad service is not rebuilt here): it
 * serves no ad and draws nothing. It keeps the banner zones that main reserves, 40 px high while
 * the banner is shown.
 */
package obsatra;

import javax.microedition.lcdui.Graphics;
import javax.microedition.midlet.MIDlet;

import com.sm.adslib.AdsObserver;

public class Advertisements {

    public static final int skipAddCode = 1;

    private static final int BANNER_HEIGHT = 40;

    private static Advertisements instance;

    private boolean showBottomAdd, topAddVisible;

    public static Advertisements getInstanse(MIDlet midlet, int width, int height, AdsObserver observer,
            AdvertisementsListner listener, String adsFlag) {
        if (instance == null) {
            instance = new Advertisements();
        }
        return instance;
    }

    public void setShowBottomAdd(boolean show) {
        showBottomAdd = show;
    }

    public void setTopAddvisible(boolean visible) {
        topAddVisible = visible;
    }

    public int getTopAddHeight() {
        return topAddVisible ? BANNER_HEIGHT : 0;
    }

    public int getBottomAddHeight() {
        return showBottomAdd ? BANNER_HEIGHT : 0;
    }

    public void setShowFullScreenAdd(boolean show) {
    }

    /** Returns false: no ad was drawn. */
    public boolean drawFullScreenAdd(Graphics g) {
        return false;
    }

    public void drawAdds(Graphics g, int x, int y) {
    }

    public void selectAdds(boolean top, boolean bottom) {
    }

    public void keyPressed(int keyCode) {
    }

    public void pointerPressed(int x, int y) {
    }
}

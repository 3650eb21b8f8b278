/*
 * An empty Canvas: its constructor ignores its argument and paint draws nothing.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

final class GameCanvas extends Canvas {


    GameCanvas(main java) {
    }

    protected final void paint(Graphics graphics) {
    }
}

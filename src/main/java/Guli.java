/**
 * A pin, standing at a place given in fractions of the canvas size.
 */
final class Guli {

    float x, y;
    /** The falling direction: a row of main.pinImages. */
    int row;
    /** 0 standing, 1 to 5 the falling frames; 5 is down. */
    int frame;
    /** Cleared from the lane by the hanger. */
    boolean removed;

    final void a(float x, float y, int row, int frame) {
        this.x = x;
        this.y = y;
        this.row = row;
        this.frame = frame;
        removed = false;
    }
}

/**
 * The ball. Position and speed are fractions of the canvas size.
 */
final class Ball {

    /** x and y. */
    float a, b;
    /** Speed per frame: c along y, d along x with its sign turned (the ball moves by -d). */
    double c, d;
    /** True while the ball rolls. */
    boolean e;

    final void a(double x, double y, double speedY, double speedX) {
        a = (float) x;
        b = (float) y;
        c = speedY;
        d = speedX;
        e = false;
    }
}

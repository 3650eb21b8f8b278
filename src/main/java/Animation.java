/**
 * A moving part: place (a, b) and speed (c, d) as fractions of the canvas size, and its phase e.
 */
final class Animation {

    float a, b, c, d;
    int e;

    final void a(float x, float y, float speedX, float speedY, int phase) {
        a = x;
        b = y;
        c = speedX;
        d = speedY;
        e = phase;
    }
}

/**
 * Counts the whole seconds since the last reset, once started.
 */
final class Timerskip {

    private long startTime = System.currentTimeMillis();
    private boolean running;

    final void resetTime() {
        startTime = System.currentTimeMillis();
    }

    final void start() {
        running = true;
    }

    final long getElapsedTimeSecs() {
        return running ? (System.currentTimeMillis() - startTime) / 1000 : 0;
    }
}

package i.a.a.a.a;

import android.os.Handler;
import android.os.HandlerThread;

/**
 * A repeating tick: on its own thread, b re-posts message 1 every delay ms until count reaches limit or
 * stop() is called, then quits the thread.
 */
public class c {
    public int count;
    public int limit;
    public long delay;
    public volatile boolean running;
    public volatile boolean stopped;
    public HandlerThread thread;
    public Handler handler;

    public c(int limit, long delay) {
        this.limit = limit;
        this.delay = delay;
    }

    public void start() {
        if (running) return;
        running = true;
        stopped = false;
        thread = new HandlerThread("c");
        thread.start();
        handler = new Handler(thread.getLooper(), new b(this));
        handler.sendEmptyMessage(1);
    }

    public void stop() {
        stopped = true;
    }

    static int a(c x) { return x.count; }

    static int c(c x) { return x.limit; }

    static void a(c x, boolean running) { x.running = running; }

    static void a(c x, int count) { x.count = count; }

    static void b(c x) { x.count++; }

    static HandlerThread d(c x) { return x.thread; }

    static boolean e(c x) { return x.stopped; }

    static long f(c x) { return x.delay; }

    static Handler g(c x) { return x.handler; }
}

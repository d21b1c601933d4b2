package i.a.a.a.a;

import android.os.Handler;
import android.os.HandlerThread;

/**
 * A repeating tick: on its own thread, TickLoopCallback re-posts message 1 every delay ms until count reaches limit or
 * stop() is called, then quits the thread.
 */
public class TickLoop {
    public int count;
    public int limit;
    public long delay;
    public volatile boolean running;
    public volatile boolean stopped;
    public HandlerThread thread;
    public Handler handler;

    public TickLoop(int limit, long delay) {
        this.limit = limit;
        this.delay = delay;
    }

    public void start() {
        if (running) return;
        running = true;
        stopped = false;
        thread = new HandlerThread("TickLoop");
        thread.start();
        handler = new Handler(thread.getLooper(), new TickLoopCallback(this));
        handler.sendEmptyMessage(1);
    }

    public void stop() {
        stopped = true;
    }
}

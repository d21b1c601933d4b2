/*
 * Handles each tick of a TickLoop on its thread: reaching the limit or a stop request ends the
 * loop, otherwise the next tick is scheduled.
 */
package i.a.a.a.a;

import android.os.Handler;
import android.os.Message;

public class TickLoopCallback implements Handler.Callback {
    public final TickLoop loop;

    public TickLoopCallback(TickLoop loop) {
        this.loop = loop;
    }

    @Override
    public boolean handleMessage(Message message) {
        // With limit 3, the ticks at counts 0, 1 and 2 re-post, and the fourth sees 3 and ends.
        if (loop.count >= loop.limit) {
            loop.running = false;
            // Resetting count lets a later start() run the full limit again.
            loop.count = 0;
            loop.thread.quit();

            return false;
        }

        if (loop.stopped) {
            loop.running = false;
            loop.count = 0;
            loop.thread.quit();

            return true;
        }

        // Otherwise re-posts message 1 after the loop's delay in milliseconds.
        loop.handler.sendEmptyMessageDelayed(1, loop.delay);

        loop.count++;

        return false;
    }


}

/*
 * Checks PangleHost's mapping from region to host, with regions other than 0 and 1 giving an empty
 * string. It also checks that a TickLoop's thread finishes, with running cleared and count back at
 * 0, both at its limit and when stopped early.
 */
package i.a.a.a.a;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TickLoopTest {
    @Test
    public void hostByRegion() {
        PangleHost.region = 0;
        assertEquals("https://ssdk-sg.pangle.io", PangleHost.url());
        PangleHost.region = 1;
        assertEquals("https://ssdk-va.pangle.io", PangleHost.url());
        PangleHost.region = -1;
        assertEquals("", PangleHost.url());
    }

    static TickLoop run(TickLoop loop, boolean stop) throws InterruptedException {
        loop.start();
        if (stop) loop.stop();
        // The join waits at most 5 s, so a loop that never ends fails the assertion instead of
        // hanging the test.
        loop.thread.join(5000);
        assertFalse(loop.thread.isAlive());
        assertFalse(loop.running);
        return loop;
    }

    @Test
    public void loopEndsAtItsLimit() throws InterruptedException {
        assertEquals(0, run(new TickLoop(3, 0), false).count);
    }

    @Test
    public void loopEndsWhenStopped() throws InterruptedException {
        assertEquals(0, run(new TickLoop(Integer.MAX_VALUE, 0), true).count);
    }
}

package i.a.a.a.a;

import android.os.Handler;
import android.os.Message;

public class b implements Handler.Callback {
    public final c b;

    public b(c c1) {
        this.b = c1;
    }

    @Override
    public boolean handleMessage(Message message) {
        // Both exit branches reset state the same way and quit; only the second returns true.
        if (c.a(this.b) >= c.c(this.b)) {
            c.a(this.b, false);
            c.a(this.b, 0);
            c.d(this.b).quit();

            return false;
        }

        if (c.e(this.b)) {
            c.a(this.b, false);
            c.a(this.b, 0);
            c.d(this.b).quit();

            return true;
        }

        // Otherwise re-posts message 1 after c.f(b) milliseconds.
        c.g(this.b).sendEmptyMessageDelayed(1, c.f(this.b) * 1);

        c.b(this.b);

        return false;
    }


}

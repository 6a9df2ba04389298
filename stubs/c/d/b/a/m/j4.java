// Tag Manager stand-in (ContainerHolder implementation).
package c.d.b.a.m;

import android.os.Looper;

import c.d.b.a.e.k.Status;

import java.util.concurrent.Executor;

public class j4 implements b_2 {
    private final Status status;
    private final c.d.b.a.m.a_2 container;
    private b_2.a_2 listener;

    public j4(d_2 tagManager, Looper looper, c.d.b.a.m.a_2 container, Executor executor) {
        this(new Status(Status.SUCCESS), container);
    }

    j4(Status status, c.d.b.a.m.a_2 container) {
        this.status = status;
        this.container = container;
    }

    @Override
    public Status b() {
        return status;
    }

    /** getContainer */
    public c.d.b.a.m.a_2 c() {
        return container;
    }

    /** setContainerAvailableListener: called when a newer container arrives, which never happens here */
    public void a(b_2.a_2 listener) {
        this.listener = listener;
    }
}

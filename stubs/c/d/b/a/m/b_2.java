// Tag Manager stand-in (ContainerHolder): a loaded container with the load's status.
package c.d.b.a.m;

import c.d.b.a.e.k.Status;

public interface b_2 {
    /** getStatus */
    Status b();

    /** ContainerAvailableListener */
    interface a_2 {
        void onContainerAvailable(b_2 containerHolder, String containerVersion);
    }
}

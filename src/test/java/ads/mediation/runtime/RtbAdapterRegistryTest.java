/*
 * Robolectric test of RtbAdapterRegistry. The registry is given a po0 that wraps a name-to-adapter
 * function; the function throws RemoteException for "broken" and returns the same fb instance for
 * any other name.
 */
package ads.mediation.runtime;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.os.RemoteException;

import c.d.b.a.h.a.fb;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RtbAdapterRegistryTest {
    @Test
    public void cachesCreatedAdaptersByNameAndDropsFailedOnes() {
        fb adapter = new fb();
        RtbAdapterRegistry registry = new RtbAdapterRegistry(new po0(name -> {
            if (name.equals("broken")) {
                throw new RemoteException("no adapter");
            }
            return adapter;
        }));

        // Both names are created; an exception escaping createAdapter for "broken" would fail the
        // test here.
        registry.createAdapter("rtb");
        registry.createAdapter("broken");

        // assertSame checks that the very instance returned is the one kept; the failed name and
        // the never-created name both read as null.
        assertSame(adapter, registry.getAdapter("rtb"));
        assertNull(registry.getAdapter("broken"));
        assertNull(registry.getAdapter("unknown"));
    }
}

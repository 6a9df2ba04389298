/*
 * Holds a weak context reference, a context and an ad request, each copied from a Builder. It uses
 * them either to produce a signal string through ServiceRegistry's signal utilities or to create a
 * LoaderTask wrapping an AdClientContext.
 */
package ads.mediation.runtime;

import android.content.Context;

import ads.api.internal.AdClientContext;
import ads.api.internal.ServiceRegistry;

import com.google.android.gms.internal.ads.zzazo;

import java.lang.ref.WeakReference;

public class AdContext {
    public final WeakReference<Context> contextRef;
    public static final class Builder {
        public WeakReference<Context> contextRef;
        public zzazo request;
        public Context context;
    }

    public AdContext(Builder builder, BuildToken token) {
        // Only the references are copied, so reassigning builder fields afterwards does not change
        // this AdContext.
        this.contextRef = builder.contextRef;
        this.request = builder.request;
        this.context = builder.context;

    }

    public final zzazo request;
    public final Context context;
    
    public final String getSignalString(){
        // request must be non-null here; otherwise reading request.b throws NullPointerException.
        return ServiceRegistry.instance.signalUtils.createSignalString(context, request.b);
    }

    public final LoaderTask createLoader() {
        return
                new LoaderTask(
                        new AdClientContext(context, request));
    }
}

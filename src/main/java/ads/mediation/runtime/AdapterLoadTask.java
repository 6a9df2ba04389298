/*
 * Holds a service, request, listener and callback set once at construction; run passes the last
 * three, in that order, to service.b.a and lets any v51 from that call propagate to the caller.
 */
package ads.mediation.runtime;

import c.d.b.a.h.a.e51;
import ads.mediation.runtime.g81;
import c.d.b.a.h.a.hn0;
import c.d.b.a.h.a.m51;
import c.d.b.a.h.a.ur0;
import ads.mediation.runtime.v51;

public final class AdapterLoadTask implements g81 {

    @Override
    public final void run() throws v51 {
        this.service.b.a(this.request, this.listener, this.callback);
    }

    public final ur0 service;
    public final m51 request;
    public final e51 listener;
    public final hn0 callback;

    public AdapterLoadTask(ur0 service, m51 request, e51 listener, hn0 callback) {
        this.service = service;
        this.request = request;
        this.listener = listener;
        this.callback = callback;
    }
}

// Tag Manager stand-in (ContainerHolder implementation).
package com.google.android.gms.tagmanager;

import android.os.Looper;

import com.google.android.gms.common.api.Status;

import java.util.concurrent.Executor;

public class ContainerHolderImpl implements ContainerHolder {
    private final Status status;
    private final Container container;
    private ContainerAvailableListener listener;

    public ContainerHolderImpl(TagManager tagManager, Looper looper, Container container, Executor executor) {
        this(new Status(Status.SUCCESS), container);
    }

    ContainerHolderImpl(Status status, Container container) {
        this.status = status;
        this.container = container;
    }

    @Override
    public Status getStatus() {
        return status;
    }

    public Container getContainer() {
        return container;
    }

    /** called when a newer container arrives, which never happens here */
    public void setContainerAvailableListener(ContainerAvailableListener listener) {
        this.listener = listener;
    }
}

/*
 * Binder base that registers itself as the local interface for a descriptor and routes incoming
 * transactions to the overridable dispatchTransaction.
 */
package ads.mediation.runtime;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

// Custom Binder for service interface implementation
public class InterfaceBinder extends Binder implements IInterface {

    public InterfaceBinder(String descriptor) {
        // Lets queryLocalInterface with this descriptor return this object, and sets what
        // getInterfaceDescriptor returns.
        attachInterface(this, descriptor);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    // Codes above the user range go to Binder; others must carry this interface's descriptor.
    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Stays false for codes up to 16777215, so they reach dispatchTransaction once
        // enforceInterface accepts the token; higher codes also reach it if Binder declines them.
        boolean res = false;
        if (code > 16777215) {
            res = super.onTransact(code, data, reply, flags);
        } else {
            data.enforceInterface(getInterfaceDescriptor());
        }
        if (res) {
            return true;
        }
        return dispatchTransaction(code, data, reply, flags);
    }

    public boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
        throw null;
    }
}

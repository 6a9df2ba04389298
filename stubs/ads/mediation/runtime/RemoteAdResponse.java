// Stand-in for an ad SDK internal type (not rebuilt here).
package ads.mediation.runtime;

import android.os.RemoteException;

public interface RemoteAdResponse {
    String getResponseId() throws RemoteException;
}

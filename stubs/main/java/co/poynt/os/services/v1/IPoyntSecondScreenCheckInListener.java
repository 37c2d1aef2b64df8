// Stand-in for the terminal SDK's binder callback: the customer tapped check-in on the welcome screen.
package co.poynt.os.services.v1;

import android.os.Binder;
import android.os.RemoteException;

public interface IPoyntSecondScreenCheckInListener {
    void onCheckIn() throws RemoteException;

    /**
     * Empty here, while an AIDL-generated Stub attaches its descriptor and handles onTransact.
     */
    abstract class Stub extends Binder implements IPoyntSecondScreenCheckInListener {
    }
}

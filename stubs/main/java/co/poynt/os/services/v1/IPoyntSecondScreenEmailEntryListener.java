// Stand-in for the terminal SDK's binder callback: the e-mail address the customer entered, or a cancel.
package co.poynt.os.services.v1;

import android.os.Binder;
import android.os.RemoteException;

public interface IPoyntSecondScreenEmailEntryListener {
    void onEmailEntered(String email) throws RemoteException;

    void onEmailEntryCanceled() throws RemoteException;

    /**
     * Empty here, while an AIDL-generated Stub attaches its descriptor and decodes transactions.
     */
    abstract class Stub extends Binder implements IPoyntSecondScreenEmailEntryListener {
    }
}

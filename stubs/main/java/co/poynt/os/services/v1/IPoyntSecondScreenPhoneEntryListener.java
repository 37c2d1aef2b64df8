// Stand-in for the terminal SDK's binder callback: the phone number the customer entered, or a cancel.
package co.poynt.os.services.v1;

import android.os.Binder;
import android.os.RemoteException;

public interface IPoyntSecondScreenPhoneEntryListener {
    void onPhoneEntered(String phone) throws RemoteException;

    void onPhoneEntryCanceled() throws RemoteException;

    /**
     * Empty here; an AIDL-generated Stub also provides asInterface, asBinder and onTransact.
     */
    abstract class Stub extends Binder implements IPoyntSecondScreenPhoneEntryListener {
    }
}

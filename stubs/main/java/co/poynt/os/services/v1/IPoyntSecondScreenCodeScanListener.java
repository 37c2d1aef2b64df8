// Stand-in for the terminal SDK's binder callback: the code the customer scanned, or a cancel.
package co.poynt.os.services.v1;

import android.os.Binder;
import android.os.RemoteException;

public interface IPoyntSecondScreenCodeScanListener {
    void onCodeScanned(String code) throws RemoteException;

    void onCodeEntryCanceled() throws RemoteException;

    /**
     * Empty here; an AIDL-generated Stub also provides asInterface, asBinder and onTransact.
     */
    abstract class Stub extends Binder implements IPoyntSecondScreenCodeScanListener {
    }
}

// Stand-in for the terminal SDK's binder callback: the text the customer entered, or a cancel.
package co.poynt.os.services.v1;

import android.os.Binder;
import android.os.RemoteException;

public interface IPoyntSecondScreenTextEntryListener {
    void onTextEntered(String text) throws RemoteException;

    void onTextEntryCanceled() throws RemoteException;

    /**
     * Empty here, while an AIDL-generated Stub attaches its descriptor and handles onTransact.
     */
    abstract class Stub extends Binder implements IPoyntSecondScreenTextEntryListener {
    }
}

// Stand-in for the terminal SDK's binder callback: whether a print job was queued or failed.
package co.poynt.os.services.v1;

import android.os.Binder;
import android.os.RemoteException;

import co.poynt.os.model.PrinterStatus;

public interface IPoyntReceiptPrintingServiceListener {
    void printQueued() throws RemoteException;

    void printFailed(PrinterStatus printerStatus) throws RemoteException;

    /**
     * Empty here; an AIDL-generated Stub also attaches its descriptor and decodes incoming
     * transactions in onTransact.
     */
    abstract class Stub extends Binder implements IPoyntReceiptPrintingServiceListener {
    }
}

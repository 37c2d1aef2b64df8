// Stand-in for the terminal SDK's receipt-printing service interface. asInterface hands back the
// binder's local interface, so only a service in the same process can be bound.
package co.poynt.os.services.v1;

import android.graphics.Bitmap;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import co.poynt.os.model.PrintedReceipt;

public interface IPoyntReceiptPrintingService extends IInterface {

    void printReceipt(String requestId, PrintedReceipt receipt, IPoyntReceiptPrintingServiceListener listener) throws RemoteException;

    void printBitmap(String requestId, Bitmap bitmap, IPoyntReceiptPrintingServiceListener listener) throws RemoteException;

    abstract class Stub extends Binder implements IPoyntReceiptPrintingService {

        public Stub() {
            attachInterface(this, IPoyntReceiptPrintingService.class.getName());
        }

        /**
         * A null binder throws here and a binder from another process gives null, unlike
         * AIDL-generated stubs, which return null and a proxy.
         */
        public static IPoyntReceiptPrintingService asInterface(IBinder binder) {
            return (IPoyntReceiptPrintingService) binder.queryLocalInterface(IPoyntReceiptPrintingService.class.getName());
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}

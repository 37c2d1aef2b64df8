// Stand-in for the terminal SDK's customer-screen service interface. asInterface hands back the
// binder's local interface, so only a service in the same process can be bound.
package co.poynt.os.services.v1;

import android.graphics.Bitmap;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import co.poynt.api.model.OrderItem;

import java.util.List;

public interface IPoyntSecondScreenService extends IInterface {

    void displayWelcome(String message, Bitmap image, IPoyntSecondScreenCheckInListener listener) throws RemoteException;

    void collectPhoneNumber(IPoyntSecondScreenPhoneEntryListener listener) throws RemoteException;

    void collectEmailAddress(String email, IPoyntSecondScreenEmailEntryListener listener) throws RemoteException;

    void collectTextEntry(String prompt, IPoyntSecondScreenTextEntryListener listener) throws RemoteException;

    void scanCode(IPoyntSecondScreenCodeScanListener listener) throws RemoteException;

    void showItem(List<OrderItem> items, long total, String currency) throws RemoteException;

    abstract class Stub extends Binder implements IPoyntSecondScreenService {

        public Stub() {
            attachInterface(this, IPoyntSecondScreenService.class.getName());
        }

        /**
         * A null binder throws here and a binder from another process gives null, whereas an
         * AIDL-generated asInterface returns null and a proxy, so only a binder in the same
         * process can be used.
         */
        public static IPoyntSecondScreenService asInterface(IBinder binder) {
            return (IPoyntSecondScreenService) binder.queryLocalInterface(IPoyntSecondScreenService.class.getName());
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}

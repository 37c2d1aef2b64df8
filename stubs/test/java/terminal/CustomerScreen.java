// Stand-in for the terminal's customer screen: keeps what it shows, and answers each request with
// the customer's next input that the host queued, or with the cancel callback when none is queued.
package terminal;

import android.graphics.Bitmap;
import android.os.RemoteException;
import android.util.Log;

import co.poynt.api.model.OrderItem;
import co.poynt.os.services.v1.IPoyntSecondScreenCheckInListener;
import co.poynt.os.services.v1.IPoyntSecondScreenCodeScanListener;
import co.poynt.os.services.v1.IPoyntSecondScreenEmailEntryListener;
import co.poynt.os.services.v1.IPoyntSecondScreenPhoneEntryListener;
import co.poynt.os.services.v1.IPoyntSecondScreenService;
import co.poynt.os.services.v1.IPoyntSecondScreenTextEntryListener;

import java.util.ArrayDeque;
import java.util.List;
import java.util.Queue;

public class CustomerScreen extends IPoyntSecondScreenService.Stub {

    private static final String TAG = "CustomerScreen";

    /** What the customer will enter next, one request each; a check-in takes any one. */
    public final Queue<String> input = new ArrayDeque<>();

    public String message;
    public Bitmap image;
    public List<OrderItem> items;
    public long total;
    public String currency;

    @Override
    public void displayWelcome(String message, Bitmap image, IPoyntSecondScreenCheckInListener listener) throws RemoteException {
        this.message = message;
        this.image = image;
        Log.i(TAG, "welcome: " + message + (image == null ? "" : ", image " + image.getWidth() + "x" + image.getHeight()));
        if (input.poll() != null) {
            listener.onCheckIn();
        }
    }

    @Override
    public void collectPhoneNumber(IPoyntSecondScreenPhoneEntryListener listener) throws RemoteException {
        String phone = next("phone");
        if (phone == null) {
            listener.onPhoneEntryCanceled();
        } else {
            listener.onPhoneEntered(phone);
        }
    }

    @Override
    public void collectEmailAddress(String email, IPoyntSecondScreenEmailEntryListener listener) throws RemoteException {
        String entered = next("e-mail");
        if (entered == null) {
            listener.onEmailEntryCanceled();
        } else {
            listener.onEmailEntered(entered);
        }
    }

    @Override
    public void collectTextEntry(String prompt, IPoyntSecondScreenTextEntryListener listener) throws RemoteException {
        String text = next(prompt);
        if (text == null) {
            listener.onTextEntryCanceled();
        } else {
            listener.onTextEntered(text);
        }
    }

    @Override
    public void scanCode(IPoyntSecondScreenCodeScanListener listener) throws RemoteException {
        String code = next("code");
        if (code == null) {
            listener.onCodeEntryCanceled();
        } else {
            listener.onCodeScanned(code);
        }
    }

    @Override
    public void showItem(List<OrderItem> items, long total, String currency) throws RemoteException {
        this.items = items;
        this.total = total;
        this.currency = currency;
        for (OrderItem item : items) {
            Log.i(TAG, item.getQuantity() + " x " + item.getName() + " " + item.getUnitPrice() + " discount " + item.getDiscount());
        }
        Log.i(TAG, "total " + total + " " + currency);
    }

    private String next(String asked) {
        // Answers come from the queue at once, so every listener is called before the request
        // returns; the terminal's screen answers later, once the customer acts.
        String entered = input.poll();
        Log.i(TAG, asked + ": " + (entered == null ? "(canceled)" : entered));
        return entered;
    }
}

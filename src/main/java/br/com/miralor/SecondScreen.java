/*
 * Drives the Poynt customer-facing second screen: a welcome/check-in view, prompts for phone,
 * email, free text or a scanned code, and an itemised order with total. The bound remote interface
 * is stored in onServiceConnected, cleared on disconnect, and checked by every public method,
 * which logs an error instead of calling when it is null. Each prompt registers one of the
 * listener stubs, and every stub reports back through the single native method
 * onSecondScreenResultNative, with success true plus the value, or false plus an empty string on
 * cancel. showItem converts each Mercadoria into an OrderItem with prices in centavos before
 * sending.
 */
package br.com.miralor;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import co.poynt.api.model.Discount;
import co.poynt.api.model.OrderItem;
import co.poynt.os.services.v1.IPoyntSecondScreenCheckInListener;
import co.poynt.os.services.v1.IPoyntSecondScreenCodeScanListener;
import co.poynt.os.services.v1.IPoyntSecondScreenEmailEntryListener;
import co.poynt.os.services.v1.IPoyntSecondScreenPhoneEntryListener;
import co.poynt.os.services.v1.IPoyntSecondScreenService;
import co.poynt.os.services.v1.IPoyntSecondScreenTextEntryListener;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class SecondScreen implements ServiceConnection {

    private static final String TAG = SecondScreen.class.getName();

    public String PoyntSecondScreenServiceAction = IPoyntSecondScreenService.class.getName();

    private IPoyntSecondScreenService secondScreenService = null;

    /**
     * Implemented in native code; it is the only channel for results, and it carries no indication
     * of which prompt produced them.
     */
    public native void onSecondScreenResultNative(boolean success, String result);

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        secondScreenService = IPoyntSecondScreenService.Stub.asInterface(service);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        secondScreenService = null;
    }

    /**
     * Callbacks come from the remote service through binder, so the native method may be invoked
     * on a thread other than the one that started the prompt.
     */
    private IPoyntSecondScreenPhoneEntryListener phoneEntryListener = new IPoyntSecondScreenPhoneEntryListener.Stub() {
        @Override
        public void onPhoneEntered(String s) throws RemoteException {
            onSecondScreenResultNative(true, s);
        }

        @Override
        public void onPhoneEntryCanceled() throws RemoteException {
            onSecondScreenResultNative(false, "");
        }
    };

    /**
     * Package-private, unlike the other listeners; it follows the same true-with-value or
     * false-with-empty-string pattern.
     */
    IPoyntSecondScreenEmailEntryListener emailEntryListener = new IPoyntSecondScreenEmailEntryListener.Stub() {
        @Override
        public void onEmailEntered(String email) throws RemoteException {
            onSecondScreenResultNative(true, email);
        }

        @Override
        public void onEmailEntryCanceled() throws RemoteException {
            onSecondScreenResultNative(false, "");
        }
    };

    /**
     * The entered text is forwarded unchanged; cancel is reported as false with an empty string.
     */
    IPoyntSecondScreenTextEntryListener textEntryListener = new IPoyntSecondScreenTextEntryListener.Stub() {
        @Override
        public void onTextEntered(String text) throws RemoteException {
            onSecondScreenResultNative(true, text);
        }

        @Override
        public void onTextEntryCanceled() throws RemoteException {
            onSecondScreenResultNative(false, "");
        }
    };

    /**
     * A scanned code is reported as success with its contents; cancel as false with an empty
     * string.
     */
    private IPoyntSecondScreenCodeScanListener codeScanListener = new IPoyntSecondScreenCodeScanListener.Stub() {
        @Override
        public void onCodeScanned(String s) throws RemoteException {
            onSecondScreenResultNative(true, s);
        }

        @Override
        public void onCodeEntryCanceled() throws RemoteException {
            onSecondScreenResultNative(false, "");
        }
    };

    /**
     * Check-in has no cancel callback, so the welcome screen only ever reports success, with an
     * empty string as the result.
     */
    private IPoyntSecondScreenCheckInListener checkinScreenListener = new IPoyntSecondScreenCheckInListener.Stub() {
        @Override
        public void onCheckIn() throws RemoteException {
            onSecondScreenResultNative(true, "");
        }
    };

    /**
     * An empty message is sent as null, and the image is decoded only when bytes are present;
     * otherwise null is sent. Undecodable bytes also give a null image.
     */
    public void displayWelcome(String message, byte[] rawBytes) {
        if (message != null && message.equals("")) {
            message = null;
        }

        Bitmap image = null;
        if (rawBytes != null && rawBytes.length > 0) {
            image = BitmapFactory.decodeByteArray(rawBytes, 0, rawBytes.length);
        }
        if (secondScreenService != null) {
            try {
                secondScreenService.displayWelcome(message, image, checkinScreenListener);
            } catch (RemoteException e) {
                Log.e(TAG, "Erro na segunda tela", e);
            }
        } else {
            Log.e(TAG, "secondScreenService == null");
        }
    }

    /**
     * Opens the phone prompt; the number arrives later through phoneEntryListener, not as a return
     * value.
     */
    public void collectPhoneNumber() {
        if (secondScreenService != null) {
            try {
                secondScreenService.collectPhoneNumber(phoneEntryListener);
            } catch (RemoteException e) {
                Log.e(TAG, "Erro na segunda tela", e);
            }
        } else {
            Log.e(TAG, "secondScreenService == null");
        }
    }

    public void collectEmailAddress() {
        if (secondScreenService != null) {
            try {
                // Passes null as the first argument, then waits for emailEntryListener to report
                // the address or a cancel.
                secondScreenService.collectEmailAddress(null, emailEntryListener);
            } catch (RemoteException e) {
                Log.e(TAG, "Erro na segunda tela", e);
            }
        } else {
            Log.e(TAG, "secondScreenService == null");
        }
    }

    /**
     * The prompt is passed to the service as given, null included.
     */
    public void collectTextEntry(String prompt) {
        if (secondScreenService != null) {
            try {
                secondScreenService.collectTextEntry(prompt, textEntryListener);
            } catch (RemoteException e) {
                Log.e(TAG, "Erro na segunda tela", e);
            }
        } else {
            Log.e(TAG, "secondScreenService == null");
        }
    }

    /**
     * The scanned value arrives asynchronously via codeScanListener.
     */
    public void scanCode() {
        if (secondScreenService != null) {
            try {
                secondScreenService.scanCode(codeScanListener);
            } catch (RemoteException e) {
                Log.e(TAG, "Erro na segunda tela", e);
            }
        } else {
            Log.e(TAG, "secondScreenService == null");
        }
    }

    /**
     * A null list throws at the loop. Quantities are passed as Float without scaling, while prices
     * and discounts become whole centavos.
     */
    public void showItem(ArrayList<Mercadoria> mercadorias, Float total) {
        if (secondScreenService != null) {
            List<OrderItem> orderItemList = new ArrayList<OrderItem>();
            for (Mercadoria mercadoria : mercadorias) {
                OrderItem orderItem = new OrderItem();
                orderItem.setProductId(mercadoria.getCodigo());
                orderItem.setName(mercadoria.getNome());
                orderItem.setQuantity(mercadoria.getQuantidade());
                // Converts reais to centavos, for example 12.5 becomes 1250, rounded to the nearest
                // centavo. A null Preco throws.
                orderItem.setUnitPrice(new BigDecimal(mercadoria.getPreco() * 100).setScale(0, RoundingMode.HALF_UP).longValue());

                // A null Desconto throws here, before the sign check. The same HALF_UP rounding
                // absorbs float error, so a product landing just below a whole centavo rounds up
                // to it.
                BigDecimal discount = new BigDecimal(mercadoria.getDesconto() * 100).setScale(0, RoundingMode.HALF_UP);

                // Only a positive discount produces a Discount entry; zero or negative values
                // leave the item without one.
                if (mercadoria.getDesconto() > 0) {

                    List<Discount> discountList = new ArrayList<Discount>();
                    Discount itemDiscount = new Discount();

                    // Sent as a negative amount, for example a discount of 2.0 becomes 200
                    // centavos and the amount -200.
                    itemDiscount.setAmount((-discount.longValue()));
                    itemDiscount.setId(UUID.randomUUID().toString());
                    itemDiscount.setCustomName("Desconto");
                    discountList.add(itemDiscount);
                    orderItem.setDiscounts(discountList);
                }


                orderItemList.add(orderItem);


                // Logs the source values next to the converted ones so the centavo conversion can
                // be checked item by item.
                Log.d(TAG, ""+mercadoria.getCodigo()+" "+mercadoria.getPreco()+" "+orderItem.getUnitPrice()+" "+mercadoria.getDesconto()+" "+orderItem.getDiscount());
            }

            // The total is scaled and rounded the same way, for example 57.5 becomes 5750. The
            // currency is fixed to BRL.
            BigDecimal totalCentavos = new BigDecimal(total * 100).setScale(0, RoundingMode.HALF_UP);

            try {
                // The total is sent as given, not recomputed from the items, so the caller must
                // keep it consistent with the prices and discounts.
                secondScreenService.showItem(orderItemList, totalCentavos.longValue(), "BRL");
            } catch (RemoteException e) {
                Log.e(TAG, "Erro na segunda tela", e);
            }
        } else {
            Log.e(TAG, "secondScreenService == null");
        }
    }


}

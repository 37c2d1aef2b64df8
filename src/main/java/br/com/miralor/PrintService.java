/*
 * Connects to the Poynt receipt printing service and prints text or image receipts through it.
 * Binding delivers the remote interface to onServiceConnected, which stores it; a disconnect
 * clears it, and both Imprimir overloads check it before printing. Each print request gets a fresh
 * random id and the shared listener, whose callbacks only log whether the job was queued or
 * failed. When no service is bound, the text overload logs an error and the image overload does
 * nothing.
 */
package br.com.miralor;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import co.poynt.os.model.PrintedReceipt;
import co.poynt.os.model.PrintedReceiptLine;
import co.poynt.os.model.PrinterStatus;
import co.poynt.os.services.v1.IPoyntReceiptPrintingService;
import co.poynt.os.services.v1.IPoyntReceiptPrintingServiceListener;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class PrintService implements ServiceConnection {

    private static final String TAG = PrintService.class.getName();

    /**
     * Fully qualified name of the service interface, public and non-final; nothing in this class
     * reads it.
     */
    public String PoyntReceiptPrintingServiceAction = IPoyntReceiptPrintingService.class.getName();

    private IPoyntReceiptPrintingService receiptPrintingService = null;

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        receiptPrintingService = IPoyntReceiptPrintingService.Stub.asInterface(service);
        Log.d(TAG, "ReceiptPrintingService connection established");
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        receiptPrintingService = null;
        Log.d(TAG, "ReceiptPrintingService connection disconnected");
    }

    /**
     * One listener instance is reused for every request; the service calls it back over binder and
     * it only writes to the log, so print failures never reach the caller.
     */
    private IPoyntReceiptPrintingServiceListener receiptPrintingServiceListener = new IPoyntReceiptPrintingServiceListener.Stub() {
        @Override
        public void printQueued() throws RemoteException {
            Log.d(TAG, "Receipt queued");
        }

        @Override
        public void printFailed(PrinterStatus printerStatus) throws RemoteException {
            Log.d(TAG, "Receipt printing failed (" + printerStatus.getCode().name() + ": " + printerStatus.getMessage() + ")");
        }
    };

    /**
     * Each string becomes one receipt body line, in list order. A null list is written to the log,
     * then the loop throws NullPointerException.
     */
    public void Imprimir(ArrayList<String> textos) {
        Log.d(TAG, "Imprimir (" + (textos == null ? "(null)" : textos.toString()));

        List<PrintedReceiptLine> receiptLines = new ArrayList<>();
        for (String texto : textos) {
            PrintedReceiptLine printedReceiptLine = new PrintedReceiptLine();
            printedReceiptLine.setText(texto);
            receiptLines.add(printedReceiptLine);
        }

        // A new random id per call, so printing the same lines twice makes two separate requests.
        String requestId = UUID.randomUUID().toString();
        PrintedReceipt receipt = new PrintedReceipt();
        receipt.setBody(receiptLines);

        if (receiptPrintingService != null) {
            try {
                receiptPrintingService.printReceipt(requestId, receipt, receiptPrintingServiceListener);
            } catch (RemoteException e) {
                Log.e(TAG, "Erro ao imprimir", e);
            }
        } else {
            Log.e(TAG, "receiptPrintingService == null");
        }
    }

    /**
     * The bytes must be an encoded image that BitmapFactory can decode; if they are not, bm is
     * null and is still passed to the service. A null array throws at rawBytes.length.
     */
    public void Imprimir(byte[] rawBytes) {

        String requestId = UUID.randomUUID().toString();
        Bitmap bm = BitmapFactory.decodeByteArray(rawBytes, 0, rawBytes.length);

        if (receiptPrintingService != null) {
            try {
                receiptPrintingService.printBitmap(requestId, bm, receiptPrintingServiceListener);
            } catch (RemoteException e) {
                Log.e(TAG, "Erro ao imprimir", e);
            }
        }
    }
}

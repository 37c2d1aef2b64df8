// Stand-in for the terminal's receipt printer: prints each receipt's lines, or an image's size, to
// the log and keeps them; a receipt with no lines or a null image fails with a PrinterStatus.
package terminal;

import android.graphics.Bitmap;
import android.os.RemoteException;
import android.util.Log;

import co.poynt.os.model.PrintedReceipt;
import co.poynt.os.model.PrintedReceiptLine;
import co.poynt.os.model.PrinterStatus;
import co.poynt.os.services.v1.IPoyntReceiptPrintingService;
import co.poynt.os.services.v1.IPoyntReceiptPrintingServiceListener;

import java.util.ArrayList;
import java.util.List;

public class ReceiptPrinter extends IPoyntReceiptPrintingService.Stub {

    private static final String TAG = "ReceiptPrinter";

    public final List<String> printed = new ArrayList<>();

    @Override
    public void printReceipt(String requestId, PrintedReceipt receipt, IPoyntReceiptPrintingServiceListener listener) throws RemoteException {
        if (receipt.getBody() == null || receipt.getBody().isEmpty()) {
            listener.printFailed(new PrinterStatus(PrinterStatus.Code.NOTHING_TO_PRINT, "receipt " + requestId + " has no lines"));
            return;
        }
        for (PrintedReceiptLine line : receipt.getBody()) {
            print(line.getText());
        }
        listener.printQueued();
    }

    @Override
    public void printBitmap(String requestId, Bitmap bitmap, IPoyntReceiptPrintingServiceListener listener) throws RemoteException {
        if (bitmap == null) {
            listener.printFailed(new PrinterStatus(PrinterStatus.Code.NOTHING_TO_PRINT, "image " + requestId + " is null"));
            return;
        }
        print("[image " + bitmap.getWidth() + "x" + bitmap.getHeight() + "]");
        listener.printQueued();
    }

    private void print(String text) {
        // Only logs the text and keeps it; the terminal's printer puts it on paper.
        Log.i(TAG, text);
        printed.add(text);
    }
}

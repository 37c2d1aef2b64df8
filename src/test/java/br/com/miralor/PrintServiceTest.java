/*
 * Binds a PrintService to this test object's ReceiptPrinter and checks both Imprimir paths, a list
 * of text lines and PNG bytes, by what the printer kept and by what was logged under
 * PrintService's class name. Failures are expected only as log lines, so the failure test searches
 * ShadowLog instead of catching exceptions.
 */
package br.com.miralor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import terminal.ReceiptPrinter;

@RunWith(RobolectricTestRunner.class)
public class PrintServiceTest {

    /**
     * logged() only sees entries whose tag equals this name, so the checks depend on PrintService
     * logging under its class name.
     */
    private static final String TAG = PrintService.class.getName();

    private final ReceiptPrinter printer = new ReceiptPrinter();

    private PrintService bound() {
        PrintService printService = new PrintService();
        return Example.bind(printService, printService.PoyntReceiptPrintingServiceAction, printer);
    }

    private static boolean logged(String text) {
        // contains rather than equals, so a log line may carry more text, such as the message
        // after the status code.
        return ShadowLog.getLogsForTag(TAG).stream().anyMatch(item -> item.msg.contains(text));
    }

    @Test
    public void textReceiptPrintsItsLinesInOrder() {
        List<String> lines = Arrays.asList("MIRALOR", "Cupom 000123", "Total R$ 4,72");

        bound().Imprimir(new ArrayList<>(lines));

        assertEquals(lines, printer.printed);
        assertTrue(logged("Receipt queued"));
    }

    @Test
    public void imageIsPrinted() throws Exception {
        bound().Imprimir(Example.png(32, 16));

        assertEquals(Arrays.asList("[image 32x16]"), printer.printed);
    }

    @Test
    public void failuresAndUnboundRequestsAreOnlyLogged() {
        // The empty list is expected to reach ReceiptPrinter and fail as NOTHING_TO_PRINT, while
        // the second PrintService is never bound, so its request is expected to stop at the null
        // service.
        bound().Imprimir(new ArrayList<>());
        new PrintService().Imprimir(new ArrayList<>(Arrays.asList("MIRALOR")));

        assertTrue(printer.printed.isEmpty());
        assertTrue(logged("Receipt printing failed (NOTHING_TO_PRINT: "));
        assertTrue(logged("receiptPrintingService == null"));
    }
}

// Stand-in for the terminal SDK's receipt: its body lines.
package co.poynt.os.model;

import java.util.List;

public class PrintedReceipt {

    private List<PrintedReceiptLine> body;

    public List<PrintedReceiptLine> getBody() {
        return body;
    }

    public void setBody(List<PrintedReceiptLine> body) {
        this.body = body;
    }
}

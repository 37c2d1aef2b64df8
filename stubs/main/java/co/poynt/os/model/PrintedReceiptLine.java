// Stand-in for the terminal SDK's receipt line: one line of text.
package co.poynt.os.model;

public class PrintedReceiptLine {

    private String text;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}

// Stand-in for the terminal SDK's printer status: why a print job failed.
package co.poynt.os.model;

public class PrinterStatus {

    public enum Code { NOTHING_TO_PRINT }

    private final Code code;
    private final String message;

    public PrinterStatus(Code code, String message) {
        this.code = code;
        this.message = message;
    }

    public Code getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}

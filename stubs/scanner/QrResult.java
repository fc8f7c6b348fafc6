// Stand-in for the QR scanner library's ScanIntentResult: the scanned text, or null when nothing was scanned.
package scanner;

public final class QrResult {
    public final String contents;

    public QrResult(String contents) {
        this.contents = contents;
    }
}

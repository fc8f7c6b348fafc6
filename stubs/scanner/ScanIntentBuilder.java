// Stand-in for the QR scanner library's ScanOptions: the scanner activity, its extras and the barcode formats.
package scanner;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ScanIntentBuilder {
    public Class<?> captureActivity;
    public final Map<String, Object> extras = new HashMap<>();
    public List<String> formats;
}

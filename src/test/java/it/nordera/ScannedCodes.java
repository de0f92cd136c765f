package it.nordera;

import android.content.Context;
import com.google.android.gms.common.Feature;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.vision.barcode.common.Barcode;
import com.google.mlkit.vision.barcode.common.internal.BarcodeSource;
import com.google.mlkit.vision.codescanner.GmsBarcodeScanner;
import com.google.mlkit.vision.codescanner.GmsBarcodeScanning;
import java.lang.reflect.Proxy;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Test host: the QR scanner (play-services-code-scanner) needs Play services and a camera, which
 * Robolectric has not. This shadow gives the app a scanner whose scan answers at once with a
 * barcode holding {@link #code}, so a job runs from the scanner's result onward through the app's
 * own handling of it.
 */
@Implements(GmsBarcodeScanning.class)
public class ScannedCodes {
    /** The text of the next scanned code. */
    static String code = "";

    @Implementation
    protected static GmsBarcodeScanner getClient(Context context) {
        return new GmsBarcodeScanner() {
            @Override
            public Task<Barcode> startScan() {
                String text = code;
                BarcodeSource source = (BarcodeSource) Proxy.newProxyInstance(
                    BarcodeSource.class.getClassLoader(), new Class<?>[] {BarcodeSource.class},
                    (proxy, method, args) -> method.getName().equals("getRawValue") || method.getName().equals("getDisplayValue")
                        ? text : method.getReturnType() == int.class ? Barcode.FORMAT_QR_CODE : null);
                return Tasks.forResult(new Barcode(source));
            }

            @Override
            public Feature[] getOptionalFeatures() {
                return new Feature[0];
            }
        };
    }
}

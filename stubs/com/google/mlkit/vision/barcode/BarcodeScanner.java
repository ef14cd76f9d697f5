// Stand-in for ML Kit's com.google.mlkit.vision.barcode.BarcodeScanner: finds the QR codes in a
// frame with ZXing and reports each raw value with its type (a URL is TYPE_URL, anything else
// TYPE_TEXT). An empty frame, or one without a readable code, gives an empty list, as does any
// frame once the scanner is closed. QR is the only format it reads.
package com.google.mlkit.vision.barcode;

import androidx.camera.core.ImageProxy;

import com.google.mlkit.vision.barcode.common.Barcode;
import com.google.mlkit.vision.interfaces.Detector;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.client.result.ParsedResultType;
import com.google.zxing.client.result.ResultParser;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.multi.qrcode.QRCodeMultiReader;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class BarcodeScanner implements Detector<List<Barcode>> {
    private final BarcodeScannerOptions options;
    private volatile boolean closed;

    BarcodeScanner(BarcodeScannerOptions options) {
        this.options = options;
    }

    @Override
    public List<Barcode> process(ImageProxy image) {
        List<Barcode> barcodes = new ArrayList<>();
        boolean readsQr = options.formats.contains(Barcode.FORMAT_QR_CODE)
                || options.formats.contains(Barcode.FORMAT_ALL_FORMATS);
        if (closed || !readsQr || image.getWidth() == 0 || image.getHeight() == 0) {
            return barcodes;
        }
        BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(image.getWidth(), image.getHeight(), image.getPixels())));
        try {
            for (Result result : new QRCodeMultiReader().decodeMultiple(bitmap, Map.of(DecodeHintType.TRY_HARDER, true))) {
                boolean url = ResultParser.parseResult(result).getType() == ParsedResultType.URI;
                barcodes.add(new Barcode(result.getText(), url ? Barcode.TYPE_URL : Barcode.TYPE_TEXT));
            }
        } catch (NotFoundException e) {
            // no code in this frame
        }
        return barcodes;
    }

    public void close() {
        closed = true;
    }
}

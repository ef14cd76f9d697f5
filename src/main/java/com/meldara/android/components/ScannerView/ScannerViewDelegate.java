/*
 * Receives scanned QR input, either as a parsed message or as a raw string.
 */
package com.meldara.android.components.ScannerView;

import com.meldara.android.models.challenge.QRCodeMessage;

public interface ScannerViewDelegate {
    void checkQRCode(QRCodeMessage message);

    void checkQRCode(String code);
}

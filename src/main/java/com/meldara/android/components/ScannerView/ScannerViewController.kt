/*
 * Reads one QR code from the camera, hands its content to delegate and then closes. viewDidLoad
 * checks camera permission, and only once access is granted does setCaptureSession bind a camera
 * controller, attach a QR-only ML Kit scanner as its image analyser and connect it to the preview.
 * The first plain-text code found stops the camera. It is passed on as a parsed QRCodeMessage or,
 * if parsing gives null, as raw text, and the scanner then dismisses itself. viewDidDisappear
 * releases the camera and the scanner whichever way the screen closes.
 */
package com.meldara.android.components.ScannerView

import androidx.camera.mlkit.vision.MlKitAnalyzer
import androidx.camera.view.CameraController
import androidx.camera.view.LifecycleCameraController
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import com.google.mlkit.vision.barcode.BarcodeScanner
import com.google.mlkit.vision.barcode.BarcodeScannerOptions
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.barcode.common.Barcode
import com.meldara.android.R
import com.meldara.android.gateways.LanguageGateway
import com.meldara.android.models.challenge.QRCodeMessage
import com.meldara.android.utils.AVCaptureDevice
import com.meldara.android.utils.JsonParser
import com.meldara.android.utils.theme.ThemedViewController
import com.meldara.cocoatouch.annotation.IBOutlet
import com.meldara.cocoatouch.uikit.UIApplication
import com.meldara.cocoatouch.uikit.UILabel
import com.meldara.cocoatouch.uikit.UIView

@Suppress("unused")
class ScannerViewController: ThemedViewController() {

    @IBOutlet(R.id.scanner_title) lateinit var titleLabel: UILabel
    @IBOutlet(R.id.scanner_overlay) lateinit var overlayView: UIView
    @IBOutlet(R.id.scanner_bottom_text) lateinit var bottomLabel: UILabel
    @IBOutlet(R.id.scanner_camera_preview) lateinit var previewView: UIView

    var delegate: ScannerViewDelegate? = null

    /**
     * Both stay null until setCaptureSession runs, so the null-checked calls in viewDidDisappear
     * do nothing when the camera never started.
     */
    private var cameraController: LifecycleCameraController? = null
    private var scanner: BarcodeScanner? = null

    override fun viewDidLoad() {
        super.viewDidLoad()
        alertCameraAccessNeeded()
        setLanguage()
    }

    override fun viewDidDisappear(animated: Boolean) {
        super.viewDidDisappear(animated)
        // Closing the scanner, with or without a scan, stops the camera and frees the detector.
        cameraController?.unbind()
        scanner?.close()
    }

    private fun setCaptureSession() {
        // The camera is bound to the application activity's lifecycle, not this controller's, so
        // it stops on a scan, when this controller disappears or when that activity stops.
        val activity = UIApplication.activity!!
        val cameraController = LifecycleCameraController(activity)
        this.cameraController = cameraController
        cameraController.bindToLifecycle(activity)

        // The view tagged scanner_camera_preview must be a PreviewView, or this cast throws.
        val preview = (viewWithTag(R.id.scanner_camera_preview)) as PreviewView

        // Restricting detection to QR codes means other barcode formats never reach the callback.
        val options = BarcodeScannerOptions.Builder()
            .setBarcodeFormats(Barcode.FORMAT_QR_CODE)
            .build()
        val scanner = BarcodeScanning.getClient(options)
        this.scanner = scanner

        // Both the analyser and its result callback run on the main executor, so the delegate
        // calls and the dismissal happen on the main thread. View-referenced coordinates use the
        // transform of the PreviewView that receives this controller at the end.
        cameraController.setImageAnalysisAnalyzer(
            ContextCompat.getMainExecutor(activity),
            MlKitAnalyzer(
                listOf(scanner),
                CameraController.COORDINATE_SYSTEM_VIEW_REFERENCED,
                ContextCompat.getMainExecutor(activity)
            ) { result ->
                val barcodes = result?.getValue(scanner)
                if (barcodes == null) {
                    return@MlKitAnalyzer // no barcode
                }
                // Only the first code in a frame is used. An empty list just waits for the next
                // frame.
                val barcode = barcodes.firstOrNull() ?: return@MlKitAnalyzer
                if (barcode.valueType != Barcode.TYPE_TEXT) {
                    return@MlKitAnalyzer // not plain text
                }

                // Stop the camera once a text code has been read
                cameraController.unbind()

                // Parsing runs after the camera has stopped, so even text that fails to parse ends
                // the scan.
                val qrCodeMessage = JsonParser.parseJson<QRCodeMessage>(
                    barcode.rawValue,
                    QRCodeMessage::class.java
                )

                // When parsing yields null, the raw text goes to the delegate's string overload,
                // with a missing raw value passed as an empty string.
                if (qrCodeMessage == null) {
                    this.delegate?.checkQRCode(barcode.rawValue ?: "")
                    dismissViewControllerAnimated(true)
                    return@MlKitAnalyzer
                }

                this.delegate?.checkQRCode(qrCodeMessage)
                dismissViewControllerAnimated(true)
            }
        )

        preview.controller = cameraController
    }

    private fun alertCameraAccessNeeded() {

        val status = AVCaptureDevice.shared.authorizationStatus(AVCaptureDevice.AVMediaType.video)

        // Only authorized starts the camera at once, and denied asks for access again. Any other
        // status leaves the screen without a camera.
        when (status) {

            AVCaptureDevice.AVAuthorizationStatus.authorized -> {
                // The user has previously granted access to the camera.
                setCaptureSession()
            }

            AVCaptureDevice.AVAuthorizationStatus.denied -> {
                requestCameraPermission()
            }

            else -> {}
        }
    }

    private fun requestCameraPermission() {
        // setCaptureSession runs only when the request is granted. A refusal leaves the camera
        // off.
        AVCaptureDevice.shared.requestAccess(AVCaptureDevice.AVMediaType.video) { granted ->
            if (granted) {
                // Camera granted
                setCaptureSession()
            }
        }
    }

    private fun setLanguage() {
        titleLabel.text = LanguageGateway.getText("scannerTitle")
        bottomLabel.text = LanguageGateway.getText("scannerBottomTitle")
    }
}

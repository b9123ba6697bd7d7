/*
 * Exercises the QR scanner screen. Without the camera permission, the screen asks for it, and a
 * refusal shows a dialog whose OK button closes the screen. With the permission granted, scanned
 * text that is not a coupon link shows a toast and turns QR reading off for a while. A coupon link
 * instead opens the coupon screen with that coupon's id and closes the scanner.
 */
package com.eldebex.custom.activities.qrscanner;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.appcompat.app.AlertDialog;

import com.eldebex.custom.AppTest;
import com.eldebex.custom.Constants;
import com.eldebex.custom.R;
import com.eldebex.custom.activities.CouponActivity;
import com.eldebex.custom.models.Coupon;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

public class QRScannerActivityTest extends AppTest {

    private static final String[] CAMERA = {Manifest.permission.CAMERA};

    @Test
    public void asksForCameraAndRefusalClosesWithDialog() {
        QRScannerActivity scanner = start(QRScannerActivity.class);
        assertArrayEquals(CAMERA, shadowOf(scanner).getLastRequestedPermission().requestedPermissions);
        // The denial is fed straight into the callback, as the system would deliver it; the
        // request code is passed as it stands.
        scanner.onRequestPermissionsResult(13, CAMERA, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(scanner.getString(R.string.error_no_camera_permission), dialogMessage());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
        assertTrue(scanner.isFinishing());
    }

    @Test
    public void otherTextIsRefusedForAWhileAndCouponLinkOpensCoupon() {
        signIn();
        shadowOf(app).grantPermissions(CAMERA);
        QRScannerActivity scanner = start(QRScannerActivity.class);
        ZXingScannerView camera = scanner.findViewById(R.id.camera_view);
        scanner.handleResult(new Result("https://example.org/1", null, null, BarcodeFormat.QR_CODE));
        assertEquals(scanner.getString(R.string.error_message_invalid_coupon), ShadowToast.getTextOfLatestToast());
        // Right after a refused scan, QR_CODE is missing from the camera's formats, so the same
        // code is not read again at once.
        assertTrue(!camera.getFormats().contains(BarcodeFormat.QR_CODE));
        // After 3000 ms of idle time, QR reading is back on.
        idle(3000);
        assertTrue(camera.getFormats().contains(BarcodeFormat.QR_CODE));

        // The last path segment of this link is the coupon id, 4, which arrives in the parcelled
        // Coupon checked below.
        scanner.handleResult(new Result("eldebex://qr/bennefit/4", null, null, BarcodeFormat.QR_CODE));
        Intent next = nextScreen();
        assertEquals(CouponActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(4, ((Coupon) next.getParcelableExtra(Constants.COUPON)).getId());
        // Opening the coupon also finishes the scanner.
        assertTrue(scanner.isFinishing());
    }
}

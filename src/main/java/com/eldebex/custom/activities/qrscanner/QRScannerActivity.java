package com.eldebex.custom.activities.qrscanner;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.Window;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.eldebex.custom.Constants;
import com.eldebex.custom.R;
import com.eldebex.custom.activities.CouponActivity;
import com.eldebex.custom.data.ManagerData;
import com.eldebex.custom.data.ResponseHandler;
import com.eldebex.custom.helpers.ActivityHelper;
import com.eldebex.custom.helpers.ErrorHandler;
import com.eldebex.custom.models.Coupon;
import com.eldebex.custom.models.WSError;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.orhanobut.logger.Logger;

import java.util.Arrays;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

public class QRScannerActivity extends AppCompatActivity implements ZXingScannerView.ResultHandler {

    /**
     * Normal format list: only QR codes are decoded, so other barcode types never reach
     * handleResult.
     */
    static final BarcodeFormat [] QR = {BarcodeFormat.QR_CODE};
    /**
     * A list with no QR format; swapping it in makes the scanner ignore QR codes for a while after
     * a bad scan.
     */
    static final BarcodeFormat [] invalid = {BarcodeFormat.CODABAR};
    private ZXingScannerView mScannerView;
    private ProgressDialog loading;

    @Override
    protected void onCreate(Bundle state) {
        super.onCreate(state);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_qr_scanner);
        mScannerView = findViewById(R.id.camera_view);
        mScannerView.setFormats(Arrays.asList(QR));
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            enableCameraView();
        } else {
            // PERMISSION_CAMERA is not checked when the result arrives; the permission itself is
            // checked again instead.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, Constants.PERMISSION_CAMERA);
        }
    }

    /**
     * Registers this activity as handler and resumes the preview; the invalid-code branch makes
     * the same call so that scanning can continue.
     */
    private void enableCameraView() {
        mScannerView.resumeCameraPreview(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        mScannerView.setResultHandler(this); // Register ourselves as a handler for scan results.
        mScannerView.startCamera();          // Start camera on resume
    }

    @Override
    public void onPause() {
        super.onPause();
        mScannerView.stopCamera();           // Stop camera on pause
    }

    @Override
    public void handleResult(Result rawResult) {
        // The dialog is shown before parsing so that both outcomes below can dismiss it through
        // the loading field.
        showLoading(R.string.loading);

        String scannedText = rawResult.getText();
        Logger.d("QR scan result: "+scannedText);
        int couponId = -1;

        if (scannedText!=null && scannedText.contains(getString(R.string.deeplink_scheme)+"://qr/bennefit/")) {
            // The id is everything after the last slash, so a trailing slash gives an empty string
            // and the parse below fails.
            String idText = rawResult.getText().substring(rawResult.getText().lastIndexOf("/")+1);
            try {
                // Any parse failure leaves couponId at -1, which sends the scan to the
                // invalid-code branch.
                couponId = Integer.parseInt(idText);
            } catch (Exception e) {
                Logger.e("ERROR parsing: "+scannedText);
            }
        }

        // -1 is the sentinel for no id, so a link that literally ends in -1 is treated the same as
        // no id.
        if (couponId!=-1) {
            // The dialog stays up here, because getCouponResponse dismisses it on both success and
            // error.
            ManagerData.with(this).getCoupon(getCouponResponse, couponId);
        } else {
            loading.dismiss();
            Logger.e("ERROR! No code in "+rawResult.getText());
            Toast.makeText(QRScannerActivity.this, R.string.error_message_invalid_coupon, Toast.LENGTH_SHORT).show();
            // Temporarily ignore QR codes so the same invalid code isn't scanned again right away
            mScannerView.setFormats(Arrays.asList(invalid));
            mScannerView.resumeCameraPreview(QRScannerActivity.this);
            // After 3000 ms QR decoding is restored; the runnable is posted on the scanner view,
            // so it runs on the UI thread.
            mScannerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mScannerView.setFormats(Arrays.asList(QR));
                }
            }, 3000);
        }


    }

    /**
     * Each call replaces the loading field with a new dialog, and callers dismiss it through that
     * field.
     */
    private void showLoading(int message) {
        loading = ProgressDialog.show(QRScannerActivity.this,
                null, getString(message));
    }

    /**
     * Callback for the coupon lookup, kept in a field so that handleResult passes the same
     * instance on every scan.
     */
    private ResponseHandler<Coupon> getCouponResponse = new ResponseHandler<Coupon>() {
        @Override
        public void onSuccess(Coupon coupon) {
            Logger.d("Coupon found: "+coupon);

            // The coupon goes to CouponActivity as an extra, and finish then removes the scanner
            // from the back stack.
            Intent couponIntent = new Intent(QRScannerActivity.this, CouponActivity.class);
            couponIntent.putExtra(Constants.COUPON, coupon);
            startActivity(couponIntent);

            loading.dismiss();
            finish();
        }

        @Override
        public void onError(WSError error) {
            // The dialog is dismissed first; the custom handler passed to ErrorHandler shows the
            // error message in a dialog whose click finishes the activity.
            loading.dismiss();
            ErrorHandler.handle(QRScannerActivity.this, error, new ErrorHandler.CustomHandler() {
                @Override
                public void handle(WSError error) {
                    ActivityHelper.showDialog(QRScannerActivity.this,
                            error.getMessage(),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    finish();
                                }
                            });
                }
            });
        }
    };

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            enableCameraView();
        } else {
            // Without the permission there is no way to scan, so the dialog's button closes the
            // activity.
            ActivityHelper.showDialog(this, R.string.error_no_camera_permission, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    finish();
                }
            });
        }
    }
}

/*
 * Robolectric test of the order screen reached by obtaining a code on a coupon. For coupon 4 the
 * code appears as text and as a QR image that decodes back to it, along with the presentation
 * text, the expiry date and a branches button. Coupon 5 hides the unique-text and button
 * containers.
 */
package com.eldebex.custom.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.TextView;

import com.eldebex.custom.AppTest;
import com.eldebex.custom.Constants;
import com.eldebex.custom.R;
import com.eldebex.custom.models.Coupon;
import com.eldebex.custom.models.Order;
import com.eldebex.custom.views.QRImageView;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;

public class OrderActivityTest extends AppTest {

    /**
     * Set by obtain to the Order sent in the last intent, so the assertions compare the screen
     * against what the coupon screen sent.
     */
    private Order order;

    /**
     * Goes through the coupon screen's obtain button rather than building an Order, so the intent
     * carries the code issued in that flow.
     */
    private OrderActivity obtain(int couponId) {
        openCoupon(couponId).findViewById(R.id.obtain_code).performClick();
        Intent intent = nextScreen();
        order = intent.getParcelableExtra(Constants.ORDER);
        return start(OrderActivity.class, intent);
    }

    private static int visibility(OrderActivity screen, int id) {
        return screen.findViewById(id).getVisibility();
    }

    /**
     * Reads the ARGB pixels of the drawable's bitmap and runs ZXing's QR reader over a
     * hybrid-binarized luminance source. Any failure, such as a drawable that is not yet a
     * BitmapDrawable or no code found, returns null so the caller can keep polling.
     */
    private static String decode(QRImageView qr) {
        try {
            Bitmap bitmap = ((BitmapDrawable) qr.getDrawable()).getBitmap();
            int w = bitmap.getWidth(), h = bitmap.getHeight();
            int[] pixels = new int[w * h];
            bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
            return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels)))).getText();
        } catch (Exception e) {
            return null;
        }
    }

    @Test
    public void orderShowsCodeAsTextAndQrWithUniqueTextAndBranches() {
        signIn();
        OrderActivity screen = obtain(4);
        assertEquals(order.getCode(), ((TextView) screen.findViewById(R.id.coupon_code_text)).getText().toString());
        QRImageView qr = screen.findViewById(R.id.coupon_code_bar);
        // The QR image may not be drawn yet, so decoding is retried until it yields the order's
        // code.
        waitFor(() -> order.getCode().equals(decode(qr)));
        assertTrue(texts(screen).contains(order.getPresentationText()));
        assertTrue(((TextView) screen.findViewById(R.id.tvExpiresAt)).getText().toString().startsWith("Vence el"));
        assertEquals(View.VISIBLE, visibility(screen, R.id.coupon_unique_text_container));
        screen.findViewById(R.id.show_branches).performClick();
        Intent branches = nextScreen();
        assertEquals(BranchesActivity.class.getName(), branches.getComponent().getClassName());
        assertEquals(4, ((Coupon) branches.getParcelableExtra(Constants.COUPON)).getId());

        // obtain replaces both screen and order; coupon 5 has no unique text and no button
        // container.
        screen = obtain(5);
        assertEquals(View.GONE, visibility(screen, R.id.coupon_unique_text_container));
        assertEquals(View.GONE, visibility(screen, R.id.button_container));
    }
}

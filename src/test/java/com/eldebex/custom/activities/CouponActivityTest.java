package com.eldebex.custom.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.eldebex.custom.AppTest;
import com.eldebex.custom.Constants;
import com.eldebex.custom.R;
import com.eldebex.custom.data.local.Storage;
import com.eldebex.custom.models.Order;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

public class CouponActivityTest extends AppTest {

    // on a screen of density 2, the tag's text keeps its size
    @Config(qualifiers = "xhdpi")
    @Test
    public void fromListObtainsCodeStoresOrderAndOpensIt() {
        signIn();
        CouponActivity screen = openCoupon(1);
        assertTrue(texts(screen).contains("2x1 en entradas de cine"));
        // The tag is taken as the first child of the micro-tag container and cast to TextView.
        TextView tag = (TextView) ((ViewGroup) screen.findViewById(R.id.coupon_microtag)).getChildAt(0);
        assertEquals("2x1", tag.getText().toString());
        assertEquals(screen.getResources().getDimension(R.dimen.tag_size), tag.getTextSize(), 0.01);
        screen.findViewById(R.id.obtain_code).performClick();
        Intent next = nextScreen();
        assertEquals(OrderActivity.class.getName(), next.getComponent().getClassName());
        Order order = next.getParcelableExtra(Constants.ORDER);
        assertTrue(order.getCode().startsWith("C"));
        assertEquals(1, order.getCoupon().getId());
        // A one-slot array lets the callback store the orders, since a local captured by a lambda
        // must be effectively final; the wait then polls until the handler has run.
        Object[] stored = {null};
        new Storage(app).getOrders(handler(orders -> stored[0] = orders));
        waitFor(() -> stored[0] != null);
        // The newest stored order, at index 0, must equal the one sent in the intent.
        assertEquals(order, ((List<?>) stored[0]).get(0));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void deepLinkToDisabledCouponShowsItGreyedAndRefuses() {
        signIn();
        // Resolving the link through the package manager checks the manifest's intent filter, and
        // the resolved name is then used to start the screen.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("eldebex://cupon/3"));
        String target = app.getPackageManager().resolveActivity(link, 0).activityInfo.name;
        assertEquals(CouponActivity.class.getName(), target);
        CouponActivity screen = start(CouponActivity.class, link.setClassName(app, target));
        waitFor(() -> texts(screen).contains("Helado de regalo"));
        assertTrue(((TextView) screen.findViewById(R.id.coupon_avaiable_at)).getText().toString().contains("2099"));
        // A disabled coupon's button background is a plain ColorDrawable in color_D.
        assertEquals(ContextCompat.getColor(screen, R.color.color_D),
                ((ColorDrawable) screen.findViewById(R.id.obtain_code).getBackground()).getColor());
        screen.findViewById(R.id.obtain_code).performClick();
        assertEquals(screen.getString(R.string.coupon_disabled_message), dialogMessage());
        // Idling 100 ms of scheduler time lets any start posted after the click run, and none may
        // follow the refusal.
        idle(100);
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void unknownIdShowsErrorAndCloses() {
        signIn();
        // This intent names the class directly, so no link resolution is involved, and id 999 does
        // not exist in the test data.
        CouponActivity screen = start(CouponActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("eldebex://cupon/999"), app, CouponActivity.class));
        assertEquals("El beneficio no existe", dialogMessage());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The finish happens in the button's click handler, so the looper is idled before checking
        // it.
        idle(0);
        assertTrue(screen.isFinishing());
    }
}

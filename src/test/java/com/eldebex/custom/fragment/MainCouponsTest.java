/*
 * Drives the coupon sections of the main screen: the full list with its header row, the
 * open-coupons list and a category list. Most tests wait through waitForCount, which waits until
 * the adapter holds the expected count and the list has laid it out, because rows are read from
 * laid-out children. The header row at adapter position 0 shows banners and progress. The test
 * moves the progress by obtaining codes on the coupon screen and then pulling to refresh. Searches
 * go into the shared search field, and the tests check both the filtered rows and the empty-state
 * messages.
 */
package com.eldebex.custom.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.eldebex.custom.AppTest;
import com.eldebex.custom.Constants;
import com.eldebex.custom.R;
import com.eldebex.custom.activities.CouponActivity;
import com.eldebex.custom.activities.MainActivity;
import com.eldebex.custom.activities.qrscanner.QRScannerActivity;
import com.eldebex.custom.models.Coupon;

import org.junit.Test;

import java.lang.reflect.Field;

public class MainCouponsTest extends AppTest {

    /**
     * Set by each test once the main activity has started; the helpers below read their views
     * through it.
     */
    private MainActivity main;

    private RecyclerView list() {
        return main.findViewById(R.id.coupons_list);
    }

    // the adapter holds that many items and the list has laid them out
    private void waitForCount(int count) {
        waitFor(() -> list() != null && list().getAdapter() != null && list().getAdapter().getItemCount() == count
                && laidOut(list()));
    }

    private void startCoupons() {
        signIn();
        openCoupons();
    }

    private void openCoupons() {
        main = start(MainActivity.class);
        // The full section holds 7 adapter items; the section check then waits until the section
        // itself is in place.
        waitForCount(7);
        waitForSection(main);
    }

    private void clickRow(RecyclerView list, String text) {
        // Every child whose texts contain the text is clicked, since the loop does not stop at the
        // first match.
        for (int i = 0; i < list.getChildCount(); i++)
            if (texts(list.getChildAt(i)).contains(text)) list.getChildAt(i).performClick();
    }

    private Coupon openedCoupon() {
        Intent next = nextScreen();
        assertEquals(CouponActivity.class.getName(), next.getComponent().getClassName());
        return next.getParcelableExtra(Constants.COUPON);
    }

    private String emptyMessageAfterSearch(String query) {
        ((EditText) main.findViewById(R.id.search_text)).setText(query);
        TextView empty = main.findViewById(R.id.empty_message);
        waitFor(() -> empty.getVisibility() == View.VISIBLE);
        return empty.getText().toString();
    }

    // types a search: until its filter pass runs on the main thread, the list keeps its items
    private void search(String text, int shownBefore) throws InterruptedException {
        ((EditText) main.findViewById(R.id.search_text)).setText(text);
        idle(0);
        // isIdle stays true until the filter pass is queued, so the loop polls every 10 ms for up
        // to 5000 ms before giving up.
        long end = System.currentTimeMillis() + 5000;
        while (shadowOf(Looper.getMainLooper()).isIdle()) {
            if (System.currentTimeMillis() > end)
                throw new AssertionError("timed out waiting");
            Thread.sleep(10);
        }
        assertEquals(shownBefore, list().getAdapter().getItemCount());
    }

    // obtains the code of "Café con medialunas" on its screen, as a user does
    private void obtainCode() {
        // openCoupon(4) gives the coupon screen for id 4, and the click on obtain_code starts a
        // further screen, read here so later checks see only newer screens.
        openCoupon(4).findViewById(R.id.obtain_code).performClick();
        nextScreen();
    }

    // null while the list lays out changed items
    private View header() {
        // Position 0 is the header row; findViewHolderForAdapterPosition returns null when no view
        // is bound at that position.
        RecyclerView.ViewHolder row = list().findViewHolderForAdapterPosition(0);
        return row == null ? null : row.itemView;
    }

    private String headerText(int id) {
        return ((TextView) header().findViewById(id)).getText().toString();
    }

    @Test
    public void couponsSectionShowsHeaderAndRestrictedCouponsFiltersRefreshesAndOpens() throws Exception {
        signIn();
        // One code is obtained before the section opens, so the header shows a progress of 1.
        obtainCode();
        openCoupons();
        assertEquals(2, ((ViewPager2) header().findViewById(R.id.mBannerPage)).getAdapter().getItemCount());
        assertEquals("1", headerText(R.id.mProgressValue));
        assertEquals(main.getString(R.string.your_progress), headerText(R.id.mLabelLevel));

        ((EditText) main.findViewById(R.id.search_text)).setText("cine");
        // Right after typing, the adapter still holds all 7 items because filtering runs later.
        assertEquals(7, list().getAdapter().getItemCount());
        waitForCount(2);
        // the search pass changes the items before the list hears of it: wait for the header row
        waitFor(() -> header() != null && header().findViewById(R.id.mBannerPage).getVisibility() == View.GONE);
        assertEquals(View.GONE, header().findViewById(R.id.mBannerPage).getVisibility());
        clickRow(list(), "2x1 en entradas de cine");
        assertEquals(1, openedCoupon().getId());

        main.findViewById(R.id.search_clear).performClick();
        waitForCount(7);
        // Two more codes on top of the first bring the progress to 3 once the refresh has run.
        obtainCode();
        obtainCode();
        SwipeRefreshLayout swipe = main.findViewById(R.id.coupons_swipe);
        // a pull reaches the listener the fragment set
        Field pull = SwipeRefreshLayout.class.getDeclaredField("mListener");
        pull.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) pull.get(swipe)).onRefresh();
        // Refreshing turns true at once and false when the reload finishes.
        assertTrue(swipe.isRefreshing());
        waitFor(() -> !swipe.isRefreshing());
        waitForCount(7);
        assertEquals("3", headerText(R.id.mProgressValue));
        // At progress 3 the header shows the benefits-on label and hides the level label.
        assertEquals(main.getString(R.string.benefits_on), headerText(R.id.mLabelInfo));
        assertEquals(View.GONE, header().findViewById(R.id.mLabelLevel).getVisibility());

        main.findViewById(R.id.button_scan_qr).performClick();
        assertEquals(QRScannerActivity.class.getName(), nextScreen().getComponent().getClassName());
    }

    @Test
    public void couponsSectionOfflineShowsNoInternetMessage() {
        signIn();
        goOffline();
        main = start(MainActivity.class);
        // Both the view lookup and its visibility are waited on, since the section may not be
        // attached yet.
        waitFor(() -> main.findViewById(R.id.empty_message) != null
                && main.findViewById(R.id.empty_message).getVisibility() == View.VISIBLE);
        assertEquals(main.getString(R.string.no_internet_coupons),
                ((TextView) main.findViewById(R.id.empty_message)).getText().toString());
    }

    @Test
    public void visibleCouponsLeaveOutRestrictedAndOpenTheTapped() {
        startCoupons();
        choose(main, "Beneficios abiertos");
        waitForCount(4);
        clickRow(list(), "Café con medialunas");
        assertEquals(4, openedCoupon().getId());
    }

    @Test
    public void bothSearchesMatchLowerCaseAndReportNoMatch() throws Exception {
        startCoupons();
        choose(main, "Beneficios abiertos");
        waitForCount(4);
        // The query has a leading space and is in lower case, yet one item remains after the
        // filter.
        search(" helado", 4);
        waitForCount(1);
        assertEquals(main.getString(R.string.no_coupons_for_search), emptyMessageAfterSearch("pizza"));

        choose(main, "Gastronomía");
        RecyclerView categories = main.findViewById(R.id.categories_recycler);
        // The Gastronomía section shows two category rows before one is picked.
        waitFor(() -> categories.getChildCount() == 2);
        clickRow(categories, "Restaurantes");
        waitForCount(2);
        // The category list is searched the same way: 2 items before the filter, 1 after.
        search("medialunas", 2);
        waitForCount(1);
        assertEquals(main.getString(R.string.no_coupons_for_search), emptyMessageAfterSearch("pizza"));
    }
}

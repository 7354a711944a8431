package com.belritro.pcm12th;

import static com.belritro.pcm12th.AppTestSupport.offline;
import static com.belritro.pcm12th.AppTestSupport.rowNow;
import static com.belritro.pcm12th.AppTestSupport.tap;
import static com.belritro.pcm12th.AppTestSupport.useGoogleApis;
import static com.belritro.pcm12th.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.belritro.pcm12th.database.DatabaseHandler;
import com.belritro.pcm12th.dto.BeanShareApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CouponsTest {
    private final Context app = RuntimeEnvironment.getApplication();

    private static CouponsActivity coupons(String category) {
        return Robolectric.buildActivity(CouponsActivity.class, new Intent().putExtra("TEZ", category)).setup().get();
    }

    private static String title(RecyclerView list, int position) {
        return ((TextView) rowNow(list, position).findViewById(R.id.tv_app_name)).getText().toString();
    }

    private void cache(String code, String title) {
        BeanShareApp row = new BeanShareApp(0, code, title, "https://example.com/" + code);
        new DatabaseHandler(app).addShareApps(row);
        new DatabaseHandler(app).addPhonepe(row);
    }

    @Test
    public void onlineCouponsReplaceTheCacheAndOpenTheirDetails() throws Exception {
        useGoogleApis();
        cache("OLD", "old coupon");
        CouponsActivity tez = coupons("tez");
        final RecyclerView list = tez.findViewById(R.id.recycler_view);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        assertEquals("Scratch card up to Rs 1000", title(list, 1));
        List<BeanShareApp> cached = new DatabaseHandler(app).getAllShareApps();
        assertEquals(2, cached.size());
        assertEquals("TEZ51", cached.get(0).getCoupan_code());
        assertEquals("TEZ1000", cached.get(1).getCoupan_code());

        tap(list, 1);
        Intent details = shadowOf(tez).getNextStartedActivity();
        DetailsActivity code = Robolectric.buildActivity(DetailsActivity.class, details).setup().get();
        TextView codeTV = code.findViewById(R.id.codeTV);
        assertEquals("TEZ1000", codeTV.getText().toString());
        codeTV.performClick();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("TEZ1000", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(app.getString(R.string.getCode), ShadowToast.getTextOfLatestToast());
        code.findViewById(R.id.notHaveAccountTV).performClick();
        Intent link = shadowOf(code).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals(cached.get(1).getApp_link(), link.getDataString());
        code.findViewById(R.id.ll_back).performClick();
        assertTrue(code.isFinishing());
    }

    @Test
    public void answerWithoutValuesKeepsTheCache() throws Exception {
        useGoogleApis("src/test/resources/emptysheets");
        cache("OLD", "old coupon");
        final CouponsActivity tez = coupons("tez");
        final Field answered = CouponsActivity.class.getDeclaredField("internetAccess");
        answered.setAccessible(true);
        waitFor(() -> answered.getBoolean(tez));
        assertEquals("OLD", new DatabaseHandler(app).getAllShareApps().get(0).getCoupan_code());
    }

    @Test
    public void failedRequestShowsTheCache() throws Exception {
        useGoogleApis("src/test/resources/emptysheets");
        cache("OLD", "old coupon");
        CouponsActivity phonepe = coupons("phonepe");
        final RecyclerView list = phonepe.findViewById(R.id.recycler_view);
        waitFor(() -> list.getAdapter() != null);
        assertEquals("old coupon", title(list, 0));
        assertEquals("OLD", CouponsActivity.beanPhonepeList.get(0).getCoupan_code());
        assertFalse(phonepe.mProgressDialog.isShowing());
    }

    @Test
    public void offlineCouponsAndDetailsComeFromTheCacheInOrder() {
        cache("FIRST", "first coupon");
        cache("SECOND", "second coupon");
        offline();
        RecyclerView list = coupons("phonepe").findViewById(R.id.recycler_view);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("first coupon", title(list, 0));
        assertEquals("second coupon", title(list, 1));
        Intent second = new Intent().putExtra("Category", "phonepe").putExtra("item_pos", 1);
        DetailsActivity details = Robolectric.buildActivity(DetailsActivity.class, second).setup().get();
        assertEquals("SECOND", ((TextView) details.findViewById(R.id.codeTV)).getText().toString());
    }

    @Test
    public void offlineWithEmptyCacheShowsAnEmptyList() {
        offline();
        assertNull(((RecyclerView) coupons("tez").findViewById(R.id.recycler_view)).getAdapter());
    }
}

package com.belritro.pcm12th;

import static com.belritro.pcm12th.AppTestSupport.offline;
import static com.belritro.pcm12th.AppTestSupport.useGoogleApis;
import static com.belritro.pcm12th.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;

import com.belritro.pcm12th.dto.AppCard;
import com.belritro.pcm12th.fragment.AppsListFragment;
import com.belritro.pcm12th.utils.TinyDB;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class OtherAppsTest {

    private static BackForAllAppsActivity otherApps() {
        return Robolectric.buildActivity(BackForAllAppsActivity.class).setup().get();
    }

    @Test
    public void backOnHomeOpensOtherApps() {
        HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
        home.onBackPressed();
        assertEquals(BackForAllAppsActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void firstStartFetchesAndCachesThenLaterStartsShowTheCacheWithLogos() throws Exception {
        useGoogleApis();
        final RecyclerView list = otherApps().findViewById(R.id.recycler_view);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        final File logo = new File(Environment.getExternalStorageDirectory(), "NCERT BOOKS/.applogo/Hindi Grammar.png");
        waitFor(() -> logo.length() > 0 && new File(logo.getParent(), "GK Quiz.png").length() > 0);
        assertEquals(2, new TinyDB(RuntimeEnvironment.getApplication()).getAppCardListObject("AppLOGO", AppCard.class).size());

        // Cached now: a later start asks nothing, so a failing server shows no error.
        useGoogleApis("src/test/resources/emptysheets");
        BackForAllAppsActivity later = otherApps();
        RecyclerView cached = later.findViewById(R.id.recycler_view);
        assertEquals(2, cached.getAdapter().getItemCount());
        AppsListFragment apps = (AppsListFragment) later.getSupportFragmentManager().getFragments().get(0);
        assertEquals(logo.getAbsolutePath(), apps.getData().get(0).getThumbnail());
        AppTestSupport.rowNow(cached, 0).performClick();
        Intent store = shadowOf(later).getNextStartedActivity();
        assertEquals("https://play.google.com/store/apps/details?id=com.example.hindigrammar", store.getDataString());
        Thread.sleep(500);
        ShadowLooper.idleMainLooper();
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void turningTheScreenBeforeTheAnswerKeepsTheScreen() throws Exception {
        useGoogleApis();
        ActivityController<BackForAllAppsActivity> apps = Robolectric.buildActivity(BackForAllAppsActivity.class).setup();
        BackForAllAppsActivity turned = apps.get();
        apps.recreate();
        final RecyclerView list = apps.get().findViewById(R.id.recycler_view);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        // The task is not asked to close: on a device that would end the recreated screen too.
        assertFalse(turned.isFinishing());
    }

    @Test
    public void offlineWithoutCacheAsksForInternet() {
        offline();
        otherApps();
        assertEquals("Please Enable your internet connection.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void errorAnswerShowsTheErrorToast() throws Exception {
        useGoogleApis("src/test/resources/emptysheets");
        otherApps();
        waitFor(() -> " Some Error occure ".equals(ShadowToast.getTextOfLatestToast()));
    }
}

package com.belritro.pcm12th;

import static com.belritro.pcm12th.AppTestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.TextView;

import com.belritro.pcm12th.dto.Contents;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class NavigationTest {

    private static Intent with(Class<?> screen, String title) {
        return new Intent(RuntimeEnvironment.getApplication(), screen)
                .putExtra("OBJECT", new Contents(title, "", R.drawable.appbar, R.drawable.appbar, true, -1));
    }

    private static String next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void homeOpensClassGridAndEarn() {
        HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
        Button learn = home.findViewById(R.id.learn_BTN);
        assertEquals("Learn", learn.getText().toString());
        learn.performClick();
        assertEquals(ClassActivity.class.getName(), next(home));
        home.findViewById(R.id.earn_BTN).performClick();
        assertEquals(TejandPhonepeActivity.class.getName(), next(home));
    }

    @Test
    public void classGridShowsSevenClassesAndOpensSubjects() {
        ClassActivity grid = Robolectric.buildActivity(ClassActivity.class).setup().get();
        RecyclerView list = grid.findViewById(R.id.recycler_view);
        assertEquals(7, list.getAdapter().getItemCount());
        tap(list, 0);
        Intent next = shadowOf(grid).getNextStartedActivity();
        assertEquals(SubjectActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("कक्षा 6वीं", ((Contents) next.getSerializableExtra("OBJECT")).getTitle());
    }

    @Test
    public void storageRefusalIsRememberedAndAskedAgainOnEveryStart() {
        String[] storage = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        ClassActivity grid = Robolectric.buildActivity(ClassActivity.class).setup().get();
        assertEquals(storage[0], shadowOf(grid).getLastRequestedPermission().requestedPermissions[0]);
        grid.onRequestPermissionsResult(shadowOf(grid).getLastRequestedPermission().requestCode, storage, new int[]{PackageManager.PERMISSION_GRANTED});
        assertFalse(PreferenceManager.getDefaultSharedPreferences(grid).contains("REQUEST"));
        grid.onRequestPermissionsResult(shadowOf(grid).getLastRequestedPermission().requestCode, storage, new int[]{PackageManager.PERMISSION_DENIED});
        assertTrue(PreferenceManager.getDefaultSharedPreferences(grid).getBoolean("REQUEST", false));

        // Granted since, the remembered refusal still asks again at the next start.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(storage);
        ClassActivity again = Robolectric.buildActivity(ClassActivity.class).setup().get();
        assertEquals(storage[0], shadowOf(again).getLastRequestedPermission().requestedPermissions[0]);
    }

    @Test
    public void subjectTabsListBooksAndSolution() {
        SubjectActivity class6 = Robolectric.buildActivity(SubjectActivity.class, with(SubjectActivity.class, "कक्षा 6वीं")).setup().get();
        assertEquals("कक्षा 6वीं", class6.getSupportActionBar().getTitle());
        RecyclerView books = null, solution = null;
        for (Fragment tab : class6.getSupportFragmentManager().getFragments()) {
            RecyclerView list = tab.getView().findViewById(R.id.recycler_view);
            if (tab.getArguments().getString("title").equals("पुस्तकें")) books = list; else solution = list;
        }
        assertEquals(6, books.getAdapter().getItemCount());
        assertEquals(1, solution.getAdapter().getItemCount());
        tap(books, 0);
        Intent chapters = shadowOf(class6).getNextStartedActivity();
        assertEquals(ChaptersActivity1.class.getName(), chapters.getComponent().getClassName());
        assertEquals("गणित", ((Contents) chapters.getSerializableExtra("OBJECT")).getTitle());

        SubjectActivity class11 = Robolectric.buildActivity(SubjectActivity.class, with(SubjectActivity.class, "कक्षा 11वीं")).setup().get();
        Fragment streams = class11.getSupportFragmentManager().getFragments().get(0);
        tap((RecyclerView) streams.getView().findViewById(R.id.recycler_view), 0);
        assertEquals(SubSubjectActivity.class.getName(), next(class11));
    }

    @Test
    public void streamShowsItsSubjectsAndOpensChapters() {
        SubSubjectActivity maths = Robolectric.buildActivity(SubSubjectActivity.class, with(SubSubjectActivity.class, "11वीं गणित")).setup().get();
        RecyclerView list = maths.findViewById(R.id.recycler_view);
        assertEquals(4, list.getAdapter().getItemCount());
        tap(list, 1);
        Intent chapters = shadowOf(maths).getNextStartedActivity();
        assertEquals(ChaptersActivity1.class.getName(), chapters.getComponent().getClassName());
        assertEquals("रसायन शास्त्र", ((Contents) chapters.getSerializableExtra("OBJECT")).getTitle());
    }

    @Test
    public void arts12IsComingSoonAndOkCloses() {
        SubSubjectActivity arts = Robolectric.buildActivity(SubSubjectActivity.class, with(SubSubjectActivity.class, "12वीं कला संकाय")).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("जल्द आ रहा है...", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(arts.isFinishing());
    }

    @Test
    public void earnOpensCouponsOfEachApp() {
        TejandPhonepeActivity earn = Robolectric.buildActivity(TejandPhonepeActivity.class).setup().get();
        earn.findViewById(R.id.tez_BTN).performClick();
        assertEquals("tez", shadowOf(earn).getNextStartedActivity().getStringExtra("TEZ"));
        earn.findViewById(R.id.phonepe_BTN).performClick();
        assertEquals("phonepe", shadowOf(earn).getNextStartedActivity().getStringExtra("TEZ"));
    }

    @Test
    public void upArrows() {
        HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class).setup().get();
        assertTrue(home.onSupportNavigateUp());
        assertEquals(BackForAllAppsActivity.class.getName(), next(home));
        assertTrue(home.isFinishing());

        TejandPhonepeActivity earn = Robolectric.buildActivity(TejandPhonepeActivity.class).setup().get();
        earn.onSupportNavigateUp();
        assertEquals(HomePageActivity.class.getName(), next(earn));

        ClassActivity grid = Robolectric.buildActivity(ClassActivity.class).setup().get();
        grid.onSupportNavigateUp();
        assertEquals(ClassActivity.class.getName(), next(grid));

        SubjectActivity subject = Robolectric.buildActivity(SubjectActivity.class, with(SubjectActivity.class, "कक्षा 7वीं")).setup().get();
        subject.onSupportNavigateUp();
        assertTrue(subject.isFinishing());
    }
}

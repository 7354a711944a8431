/*
 * Drives ChaptersActivity1 under Robolectric against a local server that answers Drive calls from
 * a data folder. Each test that lists sets the googleapis.url property itself, because the
 * property persists across tests in the same JVM. Rows are laid out before they are read, and
 * network answers are awaited by running the main looper until a condition holds.
 */
package com.belritro.pcm12th;

import static com.belritro.pcm12th.AppTestSupport.rowNow;
import static com.belritro.pcm12th.AppTestSupport.tap;
import static com.belritro.pcm12th.AppTestSupport.useGoogleApis;
import static com.belritro.pcm12th.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.belritro.pcm12th.adapters.RecyclerViewAdapter;
import com.belritro.pcm12th.app_intro.ProductTourFragment;
import com.belritro.pcm12th.dto.Contents;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class ChaptersTest {

    /**
     * setup runs onCreate, so the listing request is already queued when this returns; the folder
     * id goes straight into the Drive query.
     */
    private static ChaptersActivity1 open(String title, String folderId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChaptersActivity1.class)
                .putExtra("OBJECT", new Contents(title, folderId, R.drawable.maths, R.drawable.appbar, false, -1));
        return Robolectric.buildActivity(ChaptersActivity1.class, intent).setup().get();
    }

    /**
     * Reads the downloadText view of the row, laid out first so the view exists.
     */
    private static String status(RecyclerView list, int position) {
        return ((TextView) rowNow(list, position).findViewById(R.id.downloadText)).getText().toString();
    }

    /** The row at this position shows the download icon, in its frame, and no status text. */
    private static void offersDownload(RecyclerView list, int position) {
        View row = rowNow(list, position);
        assertNotNull(row.findViewById(R.id.downloadButton));
        assertEquals(View.VISIBLE, row.findViewById(R.id.downloadButton).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.downloadText).getVisibility());
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void chapterDownloadsThenOpensInPdfViewer() throws Exception {
        useGoogleApis();
        // Creating the second chapter's file at the path chapterFile derives makes the listing
        // mark row 1 downloaded.
        File books = new File(Environment.getExternalStorageDirectory(), "NCERT BOOKS/गणित");
        books.mkdirs();
        assertTrue(new File(books, "अध्याय 2.pdf").createNewFile());
        ChaptersActivity1 chapters = open("गणित", "1Lfkni2Ui8r_uaa_IikBhgcGkYXAOV8k2");
        final RecyclerView list = chapters.findViewById(R.id.recycler_view);
        // Volley fetches off the main thread and posts the answer back, so the count is polled
        // rather than checked once.
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("अध्याय 1 ", ((TextView) rowNow(list, 0).findViewById(R.id.title)).getText().toString());
        assertEquals("पढ़ना प्रारंभ करें", status(list, 1));
        assertEquals(120, rowNow(list, 0).findViewById(R.id.layout).getLayoutParams().height);

        // The tap runs openChapter synchronously, so status 3 and its text are visible before the
        // download ends.
        tap(list, 0);
        assertEquals("डाउनलोड हो रहा है...", status(list, 0));
        // Completion resets the status to -1 and sets the download flag, giving row 0 the same
        // text row 1 had from the start.
        waitFor(() -> status(list, 0).equals("पढ़ना प्रारंभ करें"));
        File chapter = new File(books, "अध्याय 1.pdf");
        assertTrue(chapter.length() > 0);

        // The second tap takes the downloaded branch and starts a viewer instead of a new
        // download.
        tap(list, 0);
        Intent viewer = shadowOf(chapters).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, viewer.getAction());
        assertEquals("application/pdf", viewer.getType());
        assertEquals(Uri.fromFile(chapter), viewer.getData());
    }

    @Test
    public void failedDownloadOffersTheDownloadAgain() throws Exception {
        useGoogleApis();
        ChaptersActivity1 chapters = open("गणित", "1Lfkni2Ui8r_uaa_IikBhgcGkYXAOV8k2");
        final RecyclerView list = chapters.findViewById(R.id.recycler_view);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        // The listing is already loaded, so only the download made by the tap goes to the server
        // for this other data folder, and the test expects that download to fail.
        useGoogleApis("src/test/resources/emptysheets");
        tap(list, 0);
        assertEquals("डाउनलोड हो रहा है...", status(list, 0));
        // A failed download resets the status to -1 and leaves the flag false, so the status text
        // hides and the download icon returns.
        waitFor(() -> rowNow(list, 0).findViewById(R.id.downloadText).getVisibility() == View.GONE);
        offersDownload(list, 0);
    }

    @Test
    public void folderOpensItsOwnChapters() throws Exception {
        useGoogleApis();
        // This folder's only child is itself a folder, so the tap starts another ChaptersActivity1
        // that carries that child as its extra.
        ChaptersActivity1 social = open("सामाजिक विज्ञान", "1Gv-oU8JQmAulw5fW-H1JNE_aS8Qygsxn");
        final RecyclerView list = social.findViewById(R.id.recycler_view);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        tap(list, 0);
        Contents folder = (Contents) shadowOf(social).getNextStartedActivity().getSerializableExtra("OBJECT");
        assertEquals("इतिहास", folder.getTitle());

        ChaptersActivity1 history = open(folder.getTitle(), folder.getId());
        final RecyclerView chapters = history.findViewById(R.id.recycler_view);
        waitFor(() -> chapters.getAdapter().getItemCount() == 1);
    }

    @Test
    public void solutionEntryWithoutFolderIsEmpty() {
        // An empty id sends no request; idling the looper shows that nothing queued later fills
        // the list.
        ChaptersActivity1 solution = open("कक्षा 6वीं सोल्यूशन ", "");
        ShadowLooper.idleMainLooper();
        assertEquals(0, ((RecyclerView) solution.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
    }

    @Test
    public void productTourFragmentShowsTheGivenLayout() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, ProductTourFragment.newInstance(R.layout.home_layout)).commitNow();
        assertNotNull(host.findViewById(R.id.learn_BTN));
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void recyclerViewAdapterLeavesAnAdSlotEveryFifthRowInChapters() {
        ArrayList<Contents> rows = new ArrayList<>();
        for (int i = 0; i < 6; i++) {
            rows.add(new Contents("अध्याय " + i, "id" + i, 0, R.drawable.appbar, false, -1));
        }
        ChaptersActivity1 chapters = open("गणित", "");
        RecyclerView list = chapters.findViewById(R.id.recycler_view);
        // Replaces the activity's adapter with one over six local rows, so no network answer is
        // involved.
        list.setAdapter(new RecyclerViewAdapter(rows, chapters, true));
        assertEquals("अध्याय 0", ((TextView) rowNow(list, 0).findViewById(R.id.title)).getText().toString());
        assertEquals(120, rowNow(list, 0).findViewById(R.id.layout).getLayoutParams().height);
        rows.get(0).setStatus(3);
        list.getAdapter().notifyDataSetChanged();
        assertEquals("डाउनलोड हो रहा है...", status(list, 0));
        rows.get(0).setStatus(-1);
        list.getAdapter().notifyDataSetChanged();
        offersDownload(list, 0);
        // Position 5, the sixth row, is asked of a separate adapter with a ClassActivity context
        // and is type 0; scrolled into view, it has no title view.
        assertEquals(0, new RecyclerViewAdapter(rows, Robolectric.buildActivity(ClassActivity.class).setup().get(), true).getItemViewType(5));
        list.scrollToPosition(5);
        assertNull(rowNow(list, 5).findViewById(R.id.title));
    }
}

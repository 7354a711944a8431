/*
 * Lists the children of one Drive folder and acts on taps. onCreate reads the parent Contents,
 * gives the shared chaptersList to the adapter and sends one Drive files query. onGetResponse
 * refills that list in place and notifies the adapter. A tap does one of three things: it starts a
 * new instance of this activity for a subfolder, opens a downloaded file in a PDF viewer, or
 * downloads the file to the path chapterFile derives. Each row's status and download flag decide
 * which of these happens.
 */
package com.belritro.pcm12th;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.android.volley.VolleyError;
import com.belritro.pcm12th.adapters.RecyclerViewAd;
import com.belritro.pcm12th.dto.Contents;
import com.belritro.pcm12th.utils.AppConstants;
import com.belritro.pcm12th.utils.MakeNetworkRequest;
import com.belritro.pcm12th.utils.RecyclerItemClickListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.thin.downloadmanager.DefaultRetryPolicy;
import com.thin.downloadmanager.DownloadRequest;
import com.thin.downloadmanager.DownloadStatusListenerV1;
import com.thin.downloadmanager.ThinDownloadManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;

/**
 * The chapters (files) of the Google Drive folder of the Contents in the "OBJECT" extra. A tap
 * downloads a chapter to "NCERT BOOKS/<title>/", opens a downloaded one, or opens a folder.
 */
public class ChaptersActivity1 extends AppCompatActivity implements MakeNetworkRequest.GetVolleyRequestCallback {
    /**
     * Drive's MIME type for folders; a file whose mimeType equals it becomes a row with
     * haveSubFolder set.
     */
    private static final String FOLDER = "application/vnd.google-apps.folder";
    private Contents contents;
    /**
     * The adapter holds this same list object, so it is cleared and refilled rather than replaced.
     */
    private ArrayList<Contents> chaptersList = new ArrayList<>();
    private RecyclerView recyclerView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.content_main1);
        AdView mAdView = findViewById(R.id.adView);
        mAdView.loadAd(new AdRequest.Builder().build());
        // Starters must supply this extra: its id names the folder to list and its title names the
        // local folder downloads go to.
        contents = (Contents) getIntent().getSerializableExtra("OBJECT");
        getSupportActionBar().setTitle(contents.getTitle());
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new RecyclerViewAd(chaptersList, this, false));
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(this, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                openChapter(chaptersList.get(position));
            }
        }));

        // An empty id sends no request, so the list stays empty.
        if (!contents.getId().isEmpty()) {
            // Uri.encode leaves the quotes but escapes spaces, so id abc gives
            // q='abc'%20in%20parents.
            String url = AppConstants.googleApi(AppConstants.DRIVE_API) + "/drive/v3/files?q="
                    + Uri.encode("'" + contents.getId() + "' in parents") + "&key=YOUR_API_KEY";
            new MakeNetworkRequest(this, url, this).sendRequest(MakeNetworkRequest.getRequestQueue());
        }
    }

    @Override
    public void onGetResponse(JSONObject response) {
        try {
            JSONArray files = response.getJSONArray("files");
            // Clearing first keeps a repeated response from duplicating rows; if parsing fails
            // partway, the rows added before the failure are still shown.
            chaptersList.clear();
            for (int i = 0; i < files.length(); i++) {
                JSONObject file = files.getJSONObject(i);
                Contents chapter = new Contents(file.getString("name"), file.getString("id"), 0, R.drawable.appbar,
                        FOLDER.equals(file.getString("mimeType")), -1);
                // Folders are never marked downloaded; a file counts as downloaded when its local
                // path already exists, so files from earlier runs open straight away.
                chapter.setDownload(!chapter.isHaveSubFolder() && chapterFile(chapter).exists());
                chaptersList.add(chapter);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        recyclerView.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void onGetError(VolleyError error) {
    }

    /**
     * Downloads are written to and opened from this one path, so a finished file is found again on
     * the next listing; parent title T and chapter name a.pdf give <external storage>/NCERT
     * BOOKS/T/a.pdf.
     */
    private File chapterFile(Contents chapter) {
        return new File(Environment.getExternalStorageDirectory(), "NCERT BOOKS/" + contents.getTitle() + "/" + chapter.getTitle());
    }

    private void openChapter(final Contents chapter) {
        if (chapter.isHaveSubFolder()) {
            Intent intent = new Intent(this, ChaptersActivity1.class);
            intent.putExtra("OBJECT", chapter);
            intent.putExtra("ACTIVITY", true);
            startActivity(intent);
        } else if (chapter.isDownload()) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.fromFile(chapterFile(chapter)), "application/pdf");
            startActivity(intent);
        } else if (chapter.getStatus() != 3) {
            chapter.setStatus(3);
            recyclerView.getAdapter().notifyDataSetChanged();
            // The base URL is read at tap time, so a change to the googleapis.url property affects
            // later downloads.
            Uri uri = Uri.parse(AppConstants.googleApi(AppConstants.DRIVE_API) + "/drive/v3/files/" + chapter.getId() + "?alt=media&key=YOUR_API_KEY");
            new ThinDownloadManager().add(new DownloadRequest(uri)
                    .setRetryPolicy(new DefaultRetryPolicy())
                    .setDestinationURI(Uri.fromFile(chapterFile(chapter)))
                    .setStatusListener(new DownloadStatusListenerV1() {
                        @Override
                        public void onDownloadComplete(DownloadRequest downloadRequest) {
                            // Resetting to -1 and setting the flag make the next tap open the file
                            // instead of downloading it.
                            chapter.setStatus(-1);
                            chapter.setDownload(true);
                            recyclerView.getAdapter().notifyDataSetChanged();
                        }

                        @Override
                        public void onDownloadFailed(DownloadRequest downloadRequest, int errorCode, String errorMessage) {
                            // The download flag stays false, so the row offers the download again.
                            chapter.setStatus(-1);
                            recyclerView.getAdapter().notifyDataSetChanged();
                        }

                        @Override
                        public void onProgress(DownloadRequest downloadRequest, long totalBytes, long downloadedBytes, int progress) {
                        }
                    }));
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }
}

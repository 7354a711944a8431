/*
 * Shows a banner ad and a two-column grid of subject entries for the course passed in the
 * launching intent's "OBJECT" extra. onCreate reads that Contents and uses its title twice: for
 * the action bar, and as the key that prepareDataSource matches against a fixed set of course
 * titles to fill subjectsList. One title opens a dialog instead, and the activity closes when the
 * dialog is acknowledged. Tapping a grid item forwards the chosen Contents to ChaptersActivity1.
 * The list must be built before the adapter is created, since the adapter is handed the
 * subjectsList reference itself.
 */
package com.belritro.pcm12th;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.belritro.pcm12th.adapters.RecyclerViewAd;
import com.belritro.pcm12th.dto.Contents;
import com.belritro.pcm12th.utils.RecyclerItemClickListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

public class SubSubjectActivity extends AppCompatActivity {

    /**
     * Kept as a field so the button listener, which is built before create() runs, can reach the
     * dialog once it exists.
     */
    private AlertDialog alertDialog;
    private AdRequest adBRequest;
    String data;
    String title;
    private AdView mAdView;
    private Contents contents;

    private boolean isMainActivity;

    /**
     * Filled only by prepareDataSource; each entry is one grid cell, and the entry at a tapped
     * position is the one forwarded.
     */
    private ArrayList<Contents> subjectsList;
    private RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.content_main1);

        mAdView = findViewById(R.id.adView);
        adBRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adBRequest);

        Intent extras = getIntent();
        // The launcher must put a Contents under "OBJECT"; without it contents is null and the
        // getTitle call below throws.
        contents = (Contents) extras.getSerializableExtra("OBJECT");

        title = contents.getTitle();
        // Defaults to false when the launcher did not set the extra.
        isMainActivity = extras.getBooleanExtra("ACTIVITY", false);

        if (! isSubFolder()) {
            getSupportActionBar().setTitle(contents.getTitle() + " पुस्तकें");
        } else {
            getSupportActionBar().setTitle(contents.getTitle() + " पुस्तकें");
        }

        // The single excluded title skips building the list and shows the dialog instead; every
        // other title goes through prepareDataSource.
        if (!title.equals("12वीं कला संकाय")){
            prepareDataSource(title);
        }else {
            showAlertDialog("जल्द आ रहा है...");
        }



        recyclerView = findViewById(R.id.recycler_view);
        // Two columns, so items fill left to right: positions 0 and 1 share the first row, 2 and 3
        // the second.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(new RecyclerViewAd(subjectsList, this, false));
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(this, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(SubSubjectActivity.this, ChaptersActivity1.class);
                // position indexes subjectsList directly, so it matches the order in which
                // prepareDataSource added the entries.
                intent.putExtra("OBJECT", subjectsList.get(position));
                intent.putExtra("ACTIVITY", true);
                // CLEAR_TOP finishes any activities above an existing ChaptersActivity1 in the
                // task rather than stacking another copy on top; NO_ANIMATION suppresses the
                // transition.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(intent);
            }
        }));

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    /**
     * Rebuilds subjectsList from scratch, then fills it according to an exact, case-sensitive
     * match of s against the course titles; a title matching none of them leaves the list empty.
     * Each entry carries a name, an identifier string, an icon, the shared appbar drawable, a
     * boolean flag and -1, in the argument order Contents expects. The last entry of each of the
     * first four branches reuses one identifier string, and the last entry of each of the final
     * three reuses another.
     */
    private void prepareDataSource(String s) {
        subjectsList = new ArrayList<>();
        if (s.equals("11वीं कला संकाय")){
            subjectsList.add(new Contents("भूगोल", "0B4el2f4hxGJ4TlY3bkdxckxDV2s", R.drawable.geography, R.drawable.appbar, true, - 1));
            subjectsList.add(new Contents("इतिहास", "0B4el2f4hxGJ4N0pQQ2pDaFZsaDg", R.drawable.history, R.drawable.appbar, false, - 1));
            subjectsList.add(new Contents("राजनीति विज्ञान", "0B4el2f4hxGJ4MHdVMEVUdzFpVDQ", R.drawable.politicalscience, R.drawable.appbar, true, - 1));
            subjectsList.add(new Contents("मनोविज्ञान", "0B4el2f4hxGJ4QndIRms4QTV4TlE", R.drawable.psychology, R.drawable.appbar, false, - 1));
            subjectsList.add(new Contents("समाज शास्त्र ", "0B4el2f4hxGJ4blVGQ01mOE9hRzQ", R.drawable.sociology, R.drawable.appbar, true, - 1));
            subjectsList.add(new Contents("हिंदी", "0B4el2f4hxGJ4eVQ5anp2U3FsZ1E", R.drawable.hindi, R.drawable.appbar, true, - 1));

        } else if (s.equals("11वीं वाणिज्य")){
            subjectsList.add(new Contents("लेखाशास्त्र", "0B4el2f4hxGJ4THhxay1yaVprdHc", R.drawable.account, R.drawable.appbar, true, - 1));
            subjectsList.add(new Contents("व्यवसाय अध्ययन", "0B4el2f4hxGJ4MG9VMnNYSGdZWU0", R.drawable.business, R.drawable.appbar, false, - 1));
            subjectsList.add(new Contents("अर्थशास्त्र", "0B4el2f4hxGJ4NDVFc18yc0ZpLWM", R.drawable.economics, R.drawable.appbar, false, - 1));
            subjectsList.add(new Contents("हिंदी", "0B4el2f4hxGJ4eVQ5anp2U3FsZ1E", R.drawable.hindi, R.drawable.appbar, true, - 1));
        } else if (s.equals("11वीं जीव विज्ञान")){
            subjectsList.add(new Contents("जीव विज्ञान", "0B4el2f4hxGJ4cDFQd01iWjFZTlE", R.drawable.biology, R.drawable.appbar, false, - 1));
            subjectsList.add(new Contents("रसायन शास्त्र", "0B4el2f4hxGJ4eXVFcVN0TzhvWm8", R.drawable.chemistry, R.drawable.appbar, true, - 1));
            subjectsList.add(new Contents("भौतिक विज्ञान", "0B4el2f4hxGJ4ZkZWWkRXUlBpZGc", R.drawable.physics, R.drawable.appbar, true, - 1));
            subjectsList.add(new Contents("हिंदी", "0B4el2f4hxGJ4eVQ5anp2U3FsZ1E", R.drawable.hindi, R.drawable.appbar, true, - 1));

        } else if (s.equals("11वीं गणित")){
            subjectsList.add(new Contents("गणित", "0B4el2f4hxGJ4dk5PdWZsamlVcWs", R.drawable.maths, R.drawable.appbar, false, - 1));
            subjectsList.add(new Contents("रसायन शास्त्र", "0B4el2f4hxGJ4eXVFcVN0TzhvWm8", R.drawable.chemistry, R.drawable.appbar, true, - 1));
            subjectsList.add(new Contents("भौतिक विज्ञान", "0B4el2f4hxGJ4ZkZWWkRXUlBpZGc", R.drawable.physics, R.drawable.appbar, true, - 1));
            subjectsList.add(new Contents("हिंदी", "0B4el2f4hxGJ4eVQ5anp2U3FsZ1E", R.drawable.hindi, R.drawable.appbar, true, - 1));

        } else if (s.equals("12वीं वाणिज्य")){
            subjectsList.add(new Contents("लेखाशास्त्र", "0B4el2f4hxGJ4QzFSdXR3blZLb1k", R.drawable.account, R.drawable.appbar, true, - 1));
            subjectsList.add(new Contents("व्यवसाय अध्ययन", "0B4el2f4hxGJ4S3gtN1hmM0pzbkE", R.drawable.business, R.drawable.appbar, true, - 1));
            subjectsList.add(new Contents("अर्थशास्त्र", "0B4el2f4hxGJ4cG5hMlB2MmsyX1k", R.drawable.economics, R.drawable.appbar, true, - 1));
            subjectsList.add(new Contents("हिंदी", "0B4el2f4hxGJ4UE1UN3JYb0VfUUk", R.drawable.hindi, R.drawable.appbar, true, - 1));

        }else if (s.equals("12वीं जीव विज्ञान")){
            subjectsList.add(new Contents("जीव विज्ञान", "0B4el2f4hxGJ4QklGY1BsZ24tNUk", R.drawable.biology, R.drawable.appbar, false, - 1));
            subjectsList.add(new Contents("रसायन शास्त्र", "0B4el2f4hxGJ4aC12U0IwRkxKb3c", R.drawable.chemistry, R.drawable.appbar, true, - 1));
            subjectsList.add(new Contents("भौतिक विज्ञान", "0B4el2f4hxGJ4RVIxVERDRzM3R3c", R.drawable.physics, R.drawable.appbar, true, - 1));
            subjectsList.add(new Contents("हिंदी", "0B4el2f4hxGJ4UE1UN3JYb0VfUUk", R.drawable.hindi, R.drawable.appbar, true, - 1));

        } else if (s.equals("12वीं गणित")){
            subjectsList.add(new Contents("गणित", "0B4el2f4hxGJ4aWtKSFd1a2JVVVk", R.drawable.maths, R.drawable.appbar, true, - 1));
            subjectsList.add(new Contents("रसायन शास्त्र", "0B4el2f4hxGJ4aC12U0IwRkxKb3c", R.drawable.chemistry, R.drawable.appbar, true, - 1));
            subjectsList.add(new Contents("भौतिक विज्ञान", "0B4el2f4hxGJ4RVIxVERDRzM3R3c", R.drawable.physics, R.drawable.appbar, true, - 1));
            subjectsList.add(new Contents("हिंदी", "0B4el2f4hxGJ4UE1UN3JYb0VfUUk", R.drawable.hindi, R.drawable.appbar, true, - 1));

        }
    }


    /**
     * Reads the flag from the Contents received in onCreate, so it may only be called after
     * contents is assigned.
     */
    private boolean isSubFolder() {
        return contents.isHaveSubFolder();
    }

    /**
     * Builds a one-button dialog showing s; pressing the button cancels the dialog and then
     * finishes this activity, returning to whatever launched it.
     */
    public void showAlertDialog(String s){

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setMessage(s)
                .setPositiveButton("ठीक", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // Uses the field, which create() below sets before the dialog is shown, so
                        // it is non-null by the time the button can be pressed.
                        alertDialog.cancel();
                        finish();
                    }
                });
        alertDialog = alertDialogBuilder.create();
        // The window animation is set before show() so that the chosen style applies when the
        // dialog first appears.
        alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        alertDialog.show();
    }

}

/*
 * Fills one tab with a list of Contents entries and opens the next activity for the entry the user
 * taps. onCreateView reads the Contents that the hosting activity was started with and keeps its
 * title. onViewCreated then reads the tab label from this fragment's arguments. It rebuilds the
 * list either from prepareDataSource, shown as a two-column grid, or from prepareSolution, shown
 * as a single-column list. A touch listener sends each tap to SubSubjectActivity or
 * ChaptersActivity1, chosen by that title and by the tapped entry's title. Build the fragment
 * through newInstance so that the tab label is present.
 */
package com.belritro.pcm12th.app_intro;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belritro.pcm12th.ChaptersActivity1;
import com.belritro.pcm12th.R;
import com.belritro.pcm12th.SubSubjectActivity;
import com.belritro.pcm12th.adapters.RecyclerViewAd;
import com.belritro.pcm12th.dto.Contents;
import com.belritro.pcm12th.utils.RecyclerItemClickListener;

import java.util.ArrayList;

public class TabFragment extends Fragment {
    private RecyclerView recyclerView;
    private ArrayList<Contents> subjectsList;
    private Contents contents;
    private boolean isMainActivity;
    private View rootView;
    private AlertDialog alertDialog;
    /**
     * title comes from the activity intent's Contents and picks which entries are built. tabtitle
     * comes from this fragment's arguments and picks which of the two lists is shown.
     */
    String title,tabtitle;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        rootView = inflater.inflate(R.layout.content_main1, container, false);
        recyclerView = rootView.findViewById(R.id.recycler_view);
        // The hosting activity must have been started with a Serializable Contents under "OBJECT".
        // Its title is kept in a field because onViewCreated and the click listener both read it
        // later.
        Intent intent=getActivity().getIntent();
        contents= (Contents) intent.getSerializableExtra("OBJECT");
        title=contents.getTitle();
       isMainActivity=intent.getBooleanExtra("ACTIVITY",false);
        // This gives the view an adapter as soon as it is returned. onViewCreated runs right after
        // and replaces both the list and the adapter according to the tab label.
        prepareDataSource(title);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(),2));
        recyclerView.setAdapter(new RecyclerViewAd( subjectsList,getActivity(),false));

        return rootView;

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        tabtitle = getArguments().getString("title");

        // The tab label "पुस्तकें" shows the prepareDataSource entries in a grid, and any other
        // label shows the prepareSolution entry. prepareDataSource runs here a second time without
        // duplicating entries, because each call starts from a new list.
        if (tabtitle.equals("पुस्तकें")) {
            prepareDataSource(title);
            recyclerView.setLayoutManager(new GridLayoutManager(getActivity(),2));
            recyclerView.setAdapter(new RecyclerViewAd( subjectsList,getActivity(),false));

        } else {
            prepareSolution(title);
            Log.d("prepare", "prepare solution" + title);
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            recyclerView.setAdapter(new RecyclerViewAd(subjectsList,getActivity(), false));



        }

        // The listener reads the subjectsList field when a tap happens, so a tap at position p
        // opens the p-th entry of the list built just above.
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // For example, with title "कक्षा 12वीं" a tap on "12वीं गणित" matches neither test
                // and opens SubSubjectActivity. A tap on "कक्षा 12वीं सोल्यूशन " ends with the
                // solution suffix and opens ChaptersActivity1. With title "कक्षा 9वीं", every tap
                // opens ChaptersActivity1. The suffix test includes a trailing space, so it
                // matches the titles built in prepareSolution exactly.
                if (!title.equals("कक्षा 6वीं") && !title.equals("कक्षा 7वीं") && !title.equals("कक्षा 8वीं") && !title.equals("कक्षा 9वीं") && !title.equals("कक्षा 10वीं")
                        && !subjectsList.get(position).getTitle().endsWith("सोल्यूशन ")) {
                    Intent intent = new Intent(getActivity(), SubSubjectActivity.class);
                    // The tapped entry is passed under the same "OBJECT" and "ACTIVITY" keys that
                    // this fragment reads from its own activity intent, with "ACTIVITY" set to
                    // true.
                    intent.putExtra("OBJECT", subjectsList.get(position));
                    intent.putExtra("ACTIVITY", true);
                    // CLEAR_TOP finishes any activities above an existing instance of the target
                    // in its task, and NO_ANIMATION suppresses the transition.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getActivity(), ChaptersActivity1.class);
                    intent.putExtra("OBJECT", subjectsList.get(position));
                    intent.putExtra("ACTIVITY", true);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    startActivity(intent);

                }

            }
        }));
        }


    /**
     * The text is stored under the "title" argument that onViewCreated compares against
     * "पुस्तकें". It is separate from the title field, which comes from the activity intent.
     */
    public static TabFragment newInstance(String text) {

        Bundle args = new Bundle();
        TabFragment tabFragment=new TabFragment();
        args.putString("title", text);

        tabFragment.setArguments(args);


        return tabFragment;

    }

    private void prepareDataSource(String title) {
        // A fresh list on every call keeps the repeated calls from onCreateView and onViewCreated
        // from appending the same entries twice. A title that matches no block leaves the list
        // empty, and the grid shows nothing.
        subjectsList = new ArrayList<>();
        // These are separate if statements rather than an else-if chain, but the titles are
        // distinct, so at most one block adds entries.
        if(title.equals("कक्षा 6वीं")) {

            // Each entry holds a display title, an identifier string, an icon drawable, the shared
            // appbar drawable, a per-entry flag and -1, all handed unchanged to Contents and then
            // to RecyclerViewAd.
            subjectsList.add(new Contents("गणित", "1Lfkni2Ui8r_uaa_IikBhgcGkYXAOV8k2", R.drawable.maths, R.drawable.appbar, false,-1));
            subjectsList.add(new Contents("विज्ञान", "1luRcVa-6YEx7oP8wIYyt2vo08TalhpbR", R.drawable.science, R.drawable.appbar, false,-1));
            subjectsList.add(new Contents("सामाजिक विज्ञान", "1Gv-oU8JQmAulw5fW-H1JNE_aS8Qygsxn", R.drawable.so_science, R.drawable.appbar, true,-1));
            subjectsList.add(new Contents("हिंदी", "1Uhe7Hoy4UtG8M6aJ6AzQGVbeLPVd1HeT", R.drawable.hindi, R.drawable.appbar, true,-1));
            subjectsList.add(new Contents("संस्कृत", "1GVElKTMzGUulqeds34J-z6lWBFh71_Kp", R.drawable.sanskrit, R.drawable.appbar, true,-1));
            subjectsList.add(new Contents("अंग्रेज़ी", "1U-zZeAxc9bHmmnnt1wt8g0R0jdjWe12x", R.drawable.english, R.drawable.appbar, true,-1));
        }
        if(title.equals("कक्षा 7वीं")) {

            subjectsList.add(new Contents("गणित", "1zjsFeTae0zPmkgNKdlEAkiOcwRZNSHWs", R.drawable.maths, R.drawable.appbar, false,-1));
            subjectsList.add(new Contents("विज्ञान", "16eOEIav8T5HKZ5Sp1gZHzZ5i0hCxcVuq", R.drawable.science, R.drawable.appbar, false,-1));
            subjectsList.add(new Contents("सामाजिक विज्ञान", "1NTlJhmDuZ20O-0Y4XmD3sp7cTxL5VsNA", R.drawable.so_science, R.drawable.appbar, true,-1));
            subjectsList.add(new Contents("हिंदी", "1AhLescNdPy6QNMTnU7tzw_d8NbQjueA7", R.drawable.hindi, R.drawable.appbar, true,-1));
            subjectsList.add(new Contents("संस्कृत", "17nRr9QqygNU7N2AA7ysPv0SCVA3vwaN9", R.drawable.sanskrit, R.drawable.appbar, true,-1));
            subjectsList.add(new Contents("अंग्रेज़ी", "1-ynFvTzYtrVCd9ucSRUlpHPzv73UVzlJ", R.drawable.english, R.drawable.appbar, true,-1));
        }
        if(title.equals("कक्षा 8वीं")) {

            subjectsList.add(new Contents("गणित", "1h5TcflhP6awFKI7X9m0rOETu2yfC7Nyv", R.drawable.maths, R.drawable.appbar, false,-1));
            subjectsList.add(new Contents("विज्ञान", "1XkIiIggemP956UQf5cPVRFRL8gHKchUT", R.drawable.science, R.drawable.appbar, false,-1));
            subjectsList.add(new Contents("सामाजिक विज्ञान", "1g_CwzW6ydkuvjxm9_fBCNPTtkKZEVv1g", R.drawable.so_science, R.drawable.appbar, true,-1));
            subjectsList.add(new Contents("हिंदी", "1sI8s6hmLz4BndQM5CmwXROqzW4z9OLTI", R.drawable.hindi, R.drawable.appbar, true,-1));
            subjectsList.add(new Contents("संस्कृत", "1u1ZYXzujV-QKXHWY-w4K5fYUonYIpKWc", R.drawable.sanskrit, R.drawable.appbar, true,-1));
            subjectsList.add(new Contents("अंग्रेज़ी", "11WnJo0N6hQypOjaFq0BjF9muPjYvUvs8", R.drawable.english, R.drawable.appbar, true,-1));
        }
        if(title.equals("कक्षा 9वीं")) {

            // This title adds five entries, while the other titles from 6 to 10 add six.
            subjectsList.add(new Contents("गणित", "0B4el2f4hxGJ4cVF3N1pMNmJLOXM", R.drawable.maths, R.drawable.appbar, false,-1));
            subjectsList.add(new Contents("विज्ञान", "0B4el2f4hxGJ4bHR2RWlSZzQxM0k", R.drawable.science, R.drawable.appbar, false,-1));
            subjectsList.add(new Contents("सामाजिक विज्ञान", "0B4el2f4hxGJ4dWc3UF8xeDJ1RFE", R.drawable.so_science, R.drawable.appbar, true,-1));
            subjectsList.add(new Contents("हिंदी", "0B4el2f4hxGJ4WGlMc0cyR09ybGc", R.drawable.hindi, R.drawable.appbar, true,-1));
            subjectsList.add(new Contents("अंग्रेज़ी", "0B4el2f4hxGJ4OFliRVhFaER0dDQ", R.drawable.english, R.drawable.appbar, true,-1));
        }
        if(title.equals("कक्षा 10वीं")) {
            subjectsList.add(new Contents("गणित","0B4el2f4hxGJ4N2wybTRSTjJtTkU",R.drawable.maths, R.drawable.appbar,false,-1));
            subjectsList.add(new Contents("विज्ञान", "0B4el2f4hxGJ4OUtEbXp0UjFaN0E", R.drawable.science, R.drawable.appbar, false,-1));
            subjectsList.add(new Contents("सामाजिक विज्ञान", "0B4el2f4hxGJ4Nm1ULW92SFdQSjg", R.drawable.so_science, R.drawable.appbar, true,-1));
            subjectsList.add(new Contents("हिंदी", "0B4el2f4hxGJ4dXVHVVo3dTd6Yms", R.drawable.hindi, R.drawable.appbar, true,-1));
            subjectsList.add(new Contents("संस्कृत", "0B4el2f4hxGJ4ZFFkT3VpOG12QkU", R.drawable.sanskrit, R.drawable.appbar, false,-1));
            subjectsList.add(new Contents("अंग्रेज़ी", "0B4el2f4hxGJ4d1RubEY0M1V6dUk", R.drawable.english, R.drawable.appbar, true,-1));
        }
        // For "कक्षा 11वीं" and "कक्षा 12वीं", taps on these entries go to SubSubjectActivity,
        // because the click test in onViewCreated excludes only titles 6 to 10.
        if(title.equals("कक्षा 11वीं")) {
            subjectsList.add(new Contents("11वीं कला संकाय", "0B4el2f4hxGJ4VEYtaTNBN1hNUE0",R.drawable.arts, R.drawable.appbar,false,-1));
            subjectsList.add(new Contents("11वीं वाणिज्य", "0B4el2f4hxGJ4WEhxSHhnTW81TDA",R.drawable.commerce, R.drawable.appbar,false,-1));
            subjectsList.add(new Contents("11वीं जीव विज्ञान","0B4el2f4hxGJ4VFA3cUtJWE1xeHM", R.drawable.pcb, R.drawable.appbar,true,-1));
            subjectsList.add(new Contents("11वीं गणित", "0B4el2f4hxGJ4TVhaeGxGYVNzVHM",R.drawable.pcm, R.drawable.appbar,true,-1));

        }
        if(title.equals("कक्षा 12वीं")) {
            subjectsList.add(new Contents("12वीं वाणिज्य","0B4el2f4hxGJ4Y1hKMjlQVWpBajg",R.drawable.commerce, R.drawable.appbar,false,-1));
            subjectsList.add(new Contents("12वीं जीव विज्ञान", "0B4el2f4hxGJ4dEZtaEh3dlpNS2s",R.drawable.pcb, R.drawable.appbar,true,-1));
            subjectsList.add(new Contents("12वीं गणित", "0B4el2f4hxGJ4Sm50TUcwaERkM1U",R.drawable.pcm, R.drawable.appbar,true,-1));
            subjectsList.add(new Contents("12वीं कला संकाय", "1TC4Ghw6wUYu34lETiqHNYDWN3xp0FkaS",R.drawable.arts, R.drawable.appbar,false,-1));
        }


    }

    /**
     * Builds at most one entry, chosen by an else-if chain. An unmatched title leaves the list
     * empty.
     */
    private void prepareSolution(String title) {
        subjectsList = new ArrayList<>();
        if (title.equals("कक्षा 6वीं")) {
            // The title is the input title plus " सोल्यूशन " with its trailing space, which is the
            // suffix the click listener tests to open ChaptersActivity1. The identifier string is
            // empty.
            subjectsList.add(new Contents("कक्षा 6वीं सोल्यूशन ", "", R.drawable.solu6th, R.drawable.appbar, true,-1));
        } else if (title.equals("कक्षा 7वीं")) {
            subjectsList.add(new Contents("कक्षा 7वीं सोल्यूशन ", "", R.drawable.solu7th, R.drawable.appbar, true,-1));
        } else if (title.equals("कक्षा 8वीं")) {
            subjectsList.add(new Contents("कक्षा 8वीं सोल्यूशन ", "", R.drawable.solu8th, R.drawable.appbar, true,-1));
        } else if (title.equals("कक्षा 9वीं")) {
            subjectsList.add(new Contents("कक्षा 9वीं सोल्यूशन ", "", R.drawable.solu9th, R.drawable.appbar, true,-1));
        } else if (title.equals("कक्षा 10वीं")) {
            subjectsList.add(new Contents("कक्षा 10वीं सोल्यूशन ", "", R.drawable.solu10th, R.drawable.appbar, true, -1));
        } else if (title.equals("कक्षा 11वीं")) {
            subjectsList.add(new Contents("कक्षा 11वीं सोल्यूशन ", "", R.drawable.solu11th, R.drawable.appbar, true, -1));
        } else if (title.equals("कक्षा 12वीं")) {
            subjectsList.add(new Contents("कक्षा 12वीं सोल्यूशन ", "", R.drawable.solu12th, R.drawable.appbar, true, -1));

        }
    }


}

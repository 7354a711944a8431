/*
 * Lists coupons for one of two payment apps, chosen by the "TEZ" intent extra: "tez" selects the
 * Tez list and any other value selects the PhonePe list. When the device is online, sendRequest
 * reads columns A to C of the sheet tab named by that extra from the Google Sheets values API. It
 * then replaces the matching database table with those rows and shows them. When the device is
 * offline or the request fails, the rows cached in the database are shown instead. The two static
 * lists are shared with DetailsActivity, which looks up the tapped position in them, so their
 * order must match the order on screen.
 */
package com.belritro.pcm12th;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.belritro.pcm12th.adapters.PhonepeAdapter;
import com.belritro.pcm12th.adapters.ShareAppsAdapter;
import com.belritro.pcm12th.database.DatabaseHandler;
import com.belritro.pcm12th.dto.BeanPhonepe;
import com.belritro.pcm12th.dto.BeanShareApp;
import com.belritro.pcm12th.utils.AppConstants;
import com.belritro.pcm12th.utils.RecyclerItemClickListener;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CouponsActivity extends AppCompatActivity {
    RecyclerView recyclerView;
    ShareAppsAdapter mAdapter;
    PhonepeAdapter phonepeAdapter;
    ProgressDialog mProgressDialog;
    /**
     * Last tapped position, passed to DetailsActivity as item_pos.
     */
    int pos;
    /**
     * Set only by the Volley callbacks, which run after sendRequest has already returned.
     */
    private boolean internetAccess = false;
    /**
     * Static so that DetailsActivity can read the entry at the tapped index; each load replaces
     * the list rather than clearing it.
     */
    public static List<BeanShareApp> beanShareAppList;
    public static List<BeanPhonepe> beanPhonepeList;
    RequestQueue reQueue;
    String data;
    ImageView image;
    private String url;
    /**
     * Identifies the spreadsheet the request reads; the category in data names a tab inside it.
     */
    private static final String SPREADSHEET_ID = "1dx3Ed_5YV-thm5Sz4B7yPvffPN1UGwuKB5zDs53NNIE";
    AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_coupen);
        // A missing extra leaves data null, and the equals calls below would then throw, so
        // callers must always supply it.
        data = getIntent().getStringExtra("TEZ");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The range is the tab named by data, columns A to C from row 2 down, so a header in row 1
        // is skipped. majorDimension=ROWS makes each inner array one sheet row, and fields=values
        // trims the response to that array.
        url = AppConstants.googleApi(AppConstants.SHEETS_API) + "/v4/spreadsheets/"+SPREADSHEET_ID+"/values/"+data+"!A2:C?majorDimension=ROWS&fields=values&key=YOUR_API_KEY";
        mProgressDialog = new ProgressDialog(this);
        recyclerView = findViewById(R.id.recycler_view);
        image = findViewById(R.id.image);

        if (data.equals("tez")) {
            getSupportActionBar().setTitle("Coupons for Tez");
            image.setImageResource(R.drawable.tez_logo);
        }else {
            getSupportActionBar().setTitle("Coupons for PhonePe");
            image.setImageResource(R.drawable.phone_pay);
        }

        beanShareAppList = new ArrayList<BeanShareApp>();
        beanPhonepeList = new ArrayList<>();
        // One queue per activity; onDestroy stops it.
        reQueue = Volley.newRequestQueue(this);
        // Only a connectivity check decides this branch; a request that fails later is handled in
        // onErrorResponse.
        if (AppConstants.checkInternetConnection(this)) {
            sendRequest();
        } else {
            // Offline: show the coupons cached in the database
            if (data.equals("tez")) {
                Log.d("devtag", "value tez ");
                beanShareAppList = new ArrayList<BeanShareApp>();
                // Offline, the static list mirrors the cached rows, while the adapter below reads
                // the table again through its own call.
                beanShareAppList = new DatabaseHandler(this).getAllShareApps();
                Log.d("devtag", "value tez " + beanShareAppList);
                // When the table is null or empty, nothing is set on the RecyclerView and the list
                // stays blank; otherwise the dialog is shown and dismissed within this same call.
                if (new DatabaseHandler(this).getAllShareApps() != null && new DatabaseHandler(this).getAllShareApps().size() > 0) {
                    mProgressDialog.setMessage("Loading...");
                    mProgressDialog.setCancelable(true);
                    mProgressDialog.show();

                    mAdapter = new ShareAppsAdapter(this, new DatabaseHandler(this).getAllShareApps());
                    LinearLayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
                    recyclerView.setLayoutManager(mLayoutManager);
                    recyclerView.setItemAnimator(new DefaultItemAnimator());
                    recyclerView.setAdapter(mAdapter);
                    mProgressDialog.dismiss();
                }
            }else {
                beanPhonepeList = new ArrayList<BeanPhonepe>();
                beanPhonepeList = new DatabaseHandler(this).getAllPhonepe();
                Log.d("devtag", "value phonepe " + beanPhonepeList);
                if (new DatabaseHandler(this).getAllPhonepe() != null && new DatabaseHandler(this).getAllPhonepe().size() > 0) {
                    mProgressDialog.setMessage("Loading...");
                    mProgressDialog.setCancelable(true);
                    mProgressDialog.show();
                    phonepeAdapter = new PhonepeAdapter(this, new DatabaseHandler(this).getAllPhonepe());
                    LinearLayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
                    recyclerView.setLayoutManager(mLayoutManager);
                    recyclerView.setItemAnimator(new DefaultItemAnimator());
                    recyclerView.setAdapter(phonepeAdapter);
                    mProgressDialog.dismiss();
                }
            }
        }

        // Attached on every path. The position refers to whichever list the current adapter shows,
        // and DetailsActivity reads the same index from the static list or from the database.
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(this,
                new RecyclerItemClickListener.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        pos = position;
                        Intent details = new Intent(CouponsActivity.this, DetailsActivity.class);
                        details.putExtra("Category", data);
                        details.putExtra("item_pos", pos);
                        startActivity(details);
                    }
                }));
    }

    /**
     * Starts an asynchronous GET and returns at once, so the returned flag reflects the previous
     * response, and it is false on the first call. The static lists are reset first, so they stay
     * empty until the response arrives.
     */
    public boolean sendRequest() {
        beanShareAppList = new ArrayList<BeanShareApp>();
        beanPhonepeList = new ArrayList<BeanPhonepe>();
        mProgressDialog.setMessage("Loading...");
        mProgressDialog.setCancelable(true);
        // Cancelable, so the user can dismiss it before the response arrives; the callbacks
        // dismiss it either way.
        mProgressDialog.show();
        StringRequest request = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("MyResponseis","  <><><>  "+response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // The values API leaves out "values" when the range has no cells.
                            // getJSONArray then throws, the catch below runs, and the cached table
                            // is kept.
                            JSONArray jsonArray = jsonObject.getJSONArray("values");
                            // Replace the cached coupons with the fresh ones
                            if (data.equals("tez")) {
                                Log.d("devtag", "value tez ");
                                // The table is cleared only after the response has parsed, so a
                                // response without a values array leaves the old cache intact.
                                if (new DatabaseHandler(CouponsActivity.this).getAllShareApps() != null && new DatabaseHandler(CouponsActivity.this).getAllShareApps().size() > 0) {
                                    new DatabaseHandler(CouponsActivity.this).deleteShareApps();
                                }
                            } else {
                                Log.d("devtag", "value phonepe ");
                                if (new DatabaseHandler(CouponsActivity.this).getAllPhonepe() != null && new DatabaseHandler(CouponsActivity.this).getAllPhonepe().size() > 0) {
                                    new DatabaseHandler(CouponsActivity.this).deletePhonepe();
                                }
                            }

                            // Row i of the array is sheet row i+2. For example, a tab with rows 2
                            // to 4 gives i of 0, 1 and 2, which are passed as the first
                            // constructor argument below and match the tapped positions.
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONArray row = jsonArray.getJSONArray(i);
                                BeanShareApp coupon = new BeanShareApp();
                                // Column A is the code, B the title and C the link. The API drops
                                // trailing empty cells, so a row with an empty C makes
                                // getString(2) throw, which ends the loop and keeps the rows
                                // already stored.
                                coupon.setCoupan_code(row.getString(0));
                                coupon.setTitle(row.getString(1));
                                coupon.setApp_link(row.getString(2));

                                // The same setter-filled BeanShareApp is stored in whichever table
                                // data selects.
                                if (data.equals("tez")) {
                                    new DatabaseHandler(CouponsActivity.this).addShareApps(coupon);
                                    beanShareAppList.add(new BeanShareApp(i, row.getString(0), row.getString(1), row.getString(2)));
                                    Log.d("devtag", "value tez " + beanShareAppList);
                                    // The adapter is rebuilt for every row, and the last one shows
                                    // all rows. With zero rows none of this runs, and the dialog
                                    // is dismissed after the loop.
                                    mAdapter = new ShareAppsAdapter(CouponsActivity.this, beanShareAppList);
                                    LinearLayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
                                    recyclerView.setLayoutManager(mLayoutManager);
                                    recyclerView.setItemAnimator(new DefaultItemAnimator());
                                    recyclerView.setAdapter(mAdapter);
                                    mProgressDialog.dismiss();
                                } else {
                                    new DatabaseHandler(CouponsActivity.this).addPhonepe(coupon);
                                    beanPhonepeList.add(new BeanPhonepe(i, row.getString(0), row.getString(1), row.getString(2)));
                                    Log.d("devtag", "value phonepe " + beanPhonepeList);
                                    phonepeAdapter = new PhonepeAdapter(CouponsActivity.this, beanPhonepeList);
                                    LinearLayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
                                    recyclerView.setLayoutManager(mLayoutManager);
                                    recyclerView.setItemAnimator(new DefaultItemAnimator());
                                    recyclerView.setAdapter(phonepeAdapter);
                                    mProgressDialog.dismiss();
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Runs after every outcome of the parse, including zero rows and a
                        // JSONException.
                        mProgressDialog.dismiss();
                        internetAccess = true;
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        internetAccess = false;
                        // A failed request shows the cached coupons, as offline does.
                        mProgressDialog.dismiss();
                        // The layout manager is set here because this path can run before any
                        // adapter has been attached.
                        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
                        if (data.equals("tez")) {
                            // The static list is replaced with the cached rows, so the online
                            // lookup in DetailsActivity finds the same entries that are shown.
                            beanShareAppList = new DatabaseHandler(CouponsActivity.this).getAllShareApps();
                            recyclerView.setAdapter(new ShareAppsAdapter(CouponsActivity.this, beanShareAppList));
                        } else {
                            beanPhonepeList = new DatabaseHandler(CouponsActivity.this).getAllPhonepe();
                            recyclerView.setAdapter(new PhonepeAdapter(CouponsActivity.this, beanPhonepeList));
                        }
                    }
                }
        );
        try {
            reQueue.add(request);
        } catch (Exception e) {
        }
        return internetAccess;
    }

    @Override
    protected void onDestroy() {
        // Stops the dispatcher threads of the queue that Volley.newRequestQueue created in
        // onCreate.
        reQueue.stop();
        super.onDestroy();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up only finishes this screen, returning to whichever screen started it.
        finish();
        return true;
    }
}

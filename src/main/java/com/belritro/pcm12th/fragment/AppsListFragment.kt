/*
 * Shows a one-column grid of app cards whose list and thumbnails are cached on the device.
 * onAttach reads the cached list from TinyDB and, only when it is empty and the device is online,
 * requests a spreadsheet range over Volley with this fragment as the callback. onCreateView builds
 * the grid straight from the cache; otherwise the response is parsed into AppCards, saved back
 * under the same key and shown. While parsing, each row's image is queued on ThinDownloadManager
 * and saved as a PNG named after the row title, which getDownloadedFile later matches to set the
 * thumbnail path.
 */
package com.belritro.pcm12th.fragment

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.support.v4.app.Fragment
import android.support.v7.widget.DefaultItemAnimator
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.Toast

import com.android.volley.VolleyError
import com.belritro.pcm12th.R
import com.belritro.pcm12th.adapters.AllAppsAdapter
import com.belritro.pcm12th.dto.AppCard
import com.belritro.pcm12th.utils.AppConstants
import com.belritro.pcm12th.utils.ConnectionDetector
import com.belritro.pcm12th.utils.MakeNetworkRequest
import com.belritro.pcm12th.utils.TinyDB
import com.thin.downloadmanager.DefaultRetryPolicy
import com.thin.downloadmanager.DownloadRequest
import com.thin.downloadmanager.DownloadStatusListenerV1
import com.thin.downloadmanager.ThinDownloadManager

import java.io.File
import java.util.ArrayList

import kotlin.jvm.JvmStatic

import org.json.JSONException
import org.json.JSONObject

class AppsListFragment: Fragment(), MakeNetworkRequest.GetVolleyRequestCallback {

    lateinit var recyclerView: RecyclerView
    var tinydb: TinyDB? = null
    private val TAG = "DetailFragment"
    var list: ArrayList<AppCard>? = null

    lateinit var mProgressBar: ProgressBar
    var data: ArrayList<AppCard>? = null
    var thinDownloadManager: ThinDownloadManager? = null
    override fun onAttach(context: Context?) {
        super.onAttach(context)
        tinydb = TinyDB(context)
        // The key "AppLOGO" is shared with parseJSONAndPrepareList, which writes the parsed list
        // back under it.
        data = tinydb!!.getAppCardListObject("AppLOGO", AppCard::class.java)
        val connectionDetector = ConnectionDetector(context)
        // The app list is only fetched when nothing is cached yet
        if(connectionDetector.isConnectingToInternet && data!!.size == 0){
            MakeNetworkRequest(this@AppsListFragment.context, AppConstants.googleApi(AppConstants.SHEETS_API) + "/v4/spreadsheets/YOUR_SPREADSHEET_ID/values/Sheet1!A2:C?majorDimension=ROWS&fields=values&key=YOUR_API_KEY", this).sendRequest(MakeNetworkRequest.getRequestQueue())
        }else if(!connectionDetector.isConnectingToInternet){
            Toast.makeText(context,"Please Enable your internet connection.", Toast.LENGTH_SHORT).show()
        }
    }
    companion object {
        @JvmStatic
        var fragment: Fragment?  =null
        @JvmStatic
        fun newInstance(category: String): Fragment {
            if(fragment == null) {
                fragment = AppsListFragment()

                return (fragment as AppsListFragment)
            }
            return AppsListFragment()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = inflater.inflate(R.layout.list_layout, container, false)
        recyclerView = rootView.findViewById<View>(R.id.recycler_view) as RecyclerView
        mProgressBar = rootView.findViewById<View>(R.id.progressBar) as ProgressBar
        recyclerView.layoutManager = GridLayoutManager(activity, 1)
        recyclerView.itemAnimator = DefaultItemAnimator()
        // An empty or missing cache leaves the progress bar showing until the network callback in
        // onAttach replaces it, or hides it at once when offline; thumbnails are resolved from
        // files already on disk before the adapter is built.
        if(data != null && data!!.size!=0) {
            for(appCard: AppCard in data!!)
                getDownloadedFile(appCard)
            mProgressBar.visibility = View.GONE
            val adapter = AllAppsAdapter(data!!,context!!)
            recyclerView.adapter = adapter
            adapter.notifyDataSetChanged()
        } else if(!ConnectionDetector(context).isConnectingToInternet) {
            mProgressBar.visibility = View.GONE
        }

        return rootView
    }

    /**
     * A null response is ignored, so the progress bar stays visible and no list is shown.
     */
    override fun onGetResponse(response: JSONObject?) {
        if (response != null) {
            parseJSONAndPrepareList(response)
        }
    }
    /**
     * Hides the progress bar first, then shows the toast only if the fragment still has an
     * activity.
     */
    override fun onGetError(error: VolleyError?) {
        mProgressBar.visibility = View.GONE
        Toast.makeText(activity ?: return," Some Error occure ", Toast.LENGTH_SHORT).show()
    }

    private fun parseJSONAndPrepareList(response: JSONObject){
        try {
            val jsonArray = response.getJSONArray("values")
                data = ArrayList()
                // Each row of the values array becomes one card. For an empty array the range
                // 0..-1 runs no times, so an empty list is cached, and the next onAttach sees size
                // 0 and requests again.
                for(i in 0..jsonArray.length()-1){
                    // Columns are read by index. For a row ["a","b","c"], the URL is "c", the
                    // title is "b" and the card is AppCard("a","b","c"). A row with fewer than
                    // three entries throws JSONException.
                    val url = jsonArray.getJSONArray(i).getString(2)
                    val title = jsonArray.getJSONArray(i).getString(1)
                    // The download is queued before the card is added, so a row that later fails
                    // to parse may already have its image queued.
                    downloadFile(url,title,i)

                    data!!.add(AppCard(jsonArray.getJSONArray(i).getString(0), jsonArray.getJSONArray(i).getString(1), jsonArray.getJSONArray(i).getString(2)))
                }
            // Caching the list means later onAttach calls see a non-empty list and skip the
            // network request entirely. A fragment already detached caches it and shows nothing.
            tinydb!!.putAppCardList("AppLOGO",data!!)
            mProgressBar.visibility = View.GONE
            val adapter = AllAppsAdapter(data!!, context ?: return)
            recyclerView.adapter = adapter
            adapter.notifyDataSetChanged()
        }catch (e:JSONException){
            mProgressBar.visibility = View.GONE
            Toast.makeText(activity ?: return," Some Error occure ", Toast.LENGTH_SHORT).show()
        }
    }
    /**
     * Scans the thumbnail directory for a file named "<title>.png" and stores its absolute path in
     * the card. If no file matches, the thumbnail is left unchanged; if the directory is missing
     * or unreadable, nothing happens.
     */
    private fun getDownloadedFile(appcard:AppCard){
        val dir = getDirectory()
        if(dir.exists()){
            val files = dir.listFiles()
            if(files != null)
                for(file in files){
                    if(file.name == "${appcard.title}.png"){
                        appcard.thumbnail = file.absolutePath
                    }
                }
        }
    }

    private fun downloadFile(url:String,title:String,position:Int) {
        // One manager, created for the first file, serves every row.
        thinDownloadManager = thinDownloadManager ?: ThinDownloadManager()
        thinDownloadManager!!.add(makeDownloadRequest(url,title,position))
    }
    private fun makeDownloadRequest(url:String,title:String,position:Int): DownloadRequest {

        // For the title "Maths" this gives "<external storage>/NCERT BOOKS/.applogo/Maths.png",
        // the same name getDownloadedFile looks for.
        val destinationUri = Uri.parse("${getDirectory().path}/$title.png")
        return DownloadRequest(Uri.parse(url))
                .setRetryPolicy(DefaultRetryPolicy())
                .setDestinationURI(destinationUri)
                .setStatusListener(object : DownloadStatusListenerV1 {
                    override fun onDownloadComplete(downloadRequest: DownloadRequest) {

                    }

                    override fun onDownloadFailed(downloadRequest: DownloadRequest, errorCode: Int, errorMessage: String) {

                    }

                    override fun onProgress(downloadRequest: DownloadRequest, totalBytes: Long, downloadedBytes: Long, progress: Int) {

                    }
                })
    }
    /**
     * Resolves "NCERT BOOKS/.applogo" under external storage and creates it with mkdir when it
     * does not exist. The mkdir result is not checked, and the same File is returned either way.
     */
    fun getDirectory(): File {
        val root = Environment.getExternalStorageDirectory().toString()
        val dataDirectory = File(root, "NCERT BOOKS/.applogo")
        return if (!dataDirectory.exists()) {
            dataDirectory.mkdir()
            dataDirectory
        } else
            dataDirectory
    }

    override fun onDetach() {
        // Detaching finishes the host activity, unless it is being recreated for a
        // configuration change such as a rotation.
        if (!activity!!.isChangingConfigurations) activity!!.finish()
        super.onDetach()
    }

}

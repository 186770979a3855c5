/*
 * Binds FinalFile records to a RecyclerView in list or grid form and places native ad rows between
 * them. finalFiles is the displayed list and finalFilesCopy the search source: FileFilter matches
 * names from finalFilesCopy, rewrites finalFiles in place, calls refresh to insert ad
 * placeholders, then notifies the adapter. A placeholder is a FinalFile with an empty name, which
 * onBindViewHolder turns into an ad row with its own ad request and a NativeAdBinder for the row's
 * container. viewType picks the layout for both file rows and ads.
 */
package app.ui

import android.annotation.SuppressLint
import android.content.Context
import android.net.ConnectivityManager
import android.os.RemoteException
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.Filter
import android.widget.Filterable
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ads.AdLoadListener
import app.ads.AdsManager
import app.ads.FailedAdListener
import app.model.FinalFile
import app.model.describe
import app.ui.SortBottomSheet.ViewType
import b.f.b.a.e.a.ar
import b.f.b.a.e.a.cq
import b.f.b.a.e.a.cr
import b.f.b.a.e.a.ix
import b.f.b.a.e.a.lu
import b.f.b.a.e.a.m50
import b.f.b.a.e.a.mt
import b.f.b.a.e.a.nt
import b.f.b.a.e.a.p80
import b.f.b.a.e.a.tr
import b.f.b.a.e.a.up
import b.f.b.a.e.a.vq
import b.f.b.a.e.a.yt
import b.f.b.a.e.a.zt
import com.image.jpgtopdfconverter.R
import androidx.fragment.app.FragmentManager
import com.bumptech.glide.Glide
import java.io.File
import java.util.Locale
import java.util.Objects
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.VideoOptions

class FileListAdapter(val context: Context, private val fragmentManager: FragmentManager) :
    RecyclerView.Adapter<FileListAdapter.ViewHolder>(), Filterable {

    /**
     * Checked only by refresh: when it reports ads removed, no placeholders are inserted.
     */
    private val billingManager = BillingManager(context)
    /**
     * Displayed rows, placeholders included, so a position is not a file index once refresh has
     * run; FileFilter receives this same list object and rewrites it.
     */
    @JvmField
    var finalFiles: ArrayList<FinalFile> = arrayListOf()
    @JvmField
    var finalFilesCopy: ArrayList<FinalFile> = arrayListOf()
    @JvmField
    var selectionChecker: ImageAdapter.SelectionChecker? = null
    /**
     * Read at bind time to show checkboxes, detach the options button and configure
     * OpenFileListener; rows already bound keep their old listeners until rebound.
     */
    @JvmField
    var selectionMode: Boolean = false
    /**
     * Also read by NativeAdBinder to pick the ad layout; a change reaches only rows created or
     * rebound afterwards.
     */
    @JvmField
    var viewType: ViewType = ViewType.LIST

    /**
     * One holder type serves files and ads alike, so both layouts must contain all eight ids; a
     * missing view fails the non-null property when the holder is built.
     */
    class ViewHolder(@JvmField val adapter: FileListAdapter, view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = itemView.findViewById(R.id.tvTitle)
        val info: TextView = itemView.findViewById(R.id.tvInfo)
        val moreOptions: ImageButton = itemView.findViewById(R.id.btnMoreOptions)
        val thumbnail: ImageView = itemView.findViewById(R.id.ivThumbnail)
        val numberOfImages: TextView = itemView.findViewById(R.id.tvNoOfImages)
        val checkBox: CheckBox = itemView.findViewById(R.id.cbSelection)
        val rootFileView: RelativeLayout = itemView.findViewById(R.id.rootFileView)
        val adContainer: FrameLayout = itemView.findViewById(R.id.adContainer)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val finalFile = finalFiles[position]
        // An empty name marks an ad placeholder inserted by refresh; every real file
        // is expected to have a non-empty name.
        if (finalFile.name.isNotEmpty()) {
            holder.adContainer.visibility = View.GONE
            holder.rootFileView.visibility = View.VISIBLE
            holder.itemView.setOnLongClickListener(SelectionLongClickListener(this@FileListAdapter, position))
            holder.checkBox.visibility = if (selectionMode) View.VISIBLE else View.GONE
            holder.checkBox.isChecked = finalFile.isChecked
            holder.title.text = finalFile.name
            // Source files are stored as one string joined by "$~"; the count shown is the number
            // of pieces, so an empty string still shows 1.
            val sourceFiles = finalFile.sourceFiles.split("$~")
            holder.numberOfImages.text = sourceFiles.size.toString()
            holder.info.setTextLocale(Locale.US)
            holder.info.text = describe(finalFile)

            // Unlocked files load their thumbnail path through Glide; padding is reset to zero
            // because a recycled holder may come from a locked row.
            if (!finalFile.isLocked) {
                Glide.with(holder.itemView)
                    .asBitmap().load(File(finalFile.thumbnail))
                    .into(holder.thumbnail)
                holder.thumbnail.setPadding(0, 0, 0, 0)
                holder.thumbnail.setBackgroundColor(
                    holder.itemView.context.resources.getColor(
                        android.R.color.darker_gray
                    )
                )
            } else {
                // Locked files show a lock icon inset by 56 pixels; clearing Glide first stops an
                // earlier request for this recycled view from replacing the icon.
                holder.thumbnail.setPadding(56, 56, 56, 56)
                holder.thumbnail.setBackgroundColor(
                    holder.itemView.context.resources.getColor(
                        android.R.color.darker_gray
                    )
                )
                Glide.with(holder.itemView).clear(holder.thumbnail)
                holder.thumbnail.setImageResource(R.drawable.ic_lock)
            }
            if (!selectionMode) {
                holder.moreOptions.setOnClickListener(
                    ViewClickListener(
                        0,
                        finalFile,
                        fragmentManager
                    )
                )
            } else {
                holder.moreOptions.setOnClickListener(null)
            }
            holder.itemView.setOnClickListener(OpenFileListener(holder, selectionMode, finalFile))
            holder.checkBox.setOnClickListener(ViewClickListener(1, holder, finalFile))
        } else {
            // Placeholder rows hide the file layout and drop long-click so an ad row cannot start
            // selection.
            holder.adContainer.visibility = View.VISIBLE
            holder.rootFileView.visibility = View.GONE
            holder.itemView.setOnLongClickListener(null)

            // add ad to this view
            val container = holder.adContainer
            // A new AdsManager and request are made on every bind, so scrolling a placeholder back
            // into view requests a fresh ad.
            val adsManager = AdsManager(context)
            val adUnitId = context.resources.getString(R.string.native_ad)
            val videoOptionsBuilder = VideoOptions.Builder()
            videoOptionsBuilder.startMuted = true
            val videoOptions = VideoOptions(videoOptionsBuilder)
            val adContext = adsManager.context
            b.f.b.a.a.v.a.e(adContext, "context cannot be null")
            val client: ar = cr.f.b
            val adapterCreator = m50()
            Objects.requireNonNull(client)
            // build the native ad loader
            val adLoaderBuilder = vq(client, adContext, adUnitId, adapterCreator).d(adContext, false) as tr
            val loadListener = AdLoadListener(adsManager)
            // Each configuration step catches RemoteException, logs it and carries on, so a
            // failure in one step still lets the request go out.
            try {
                adLoaderBuilder.Q0(p80(loadListener))
            } catch (e: RemoteException) {
                b.f.b.a.a.v.a.H3("Failed to add google native ad listener", e)
            }
            val failedListener = FailedAdListener(adsManager)
            try {
                adLoaderBuilder.a1(up(failedListener))
            } catch (e: RemoteException) {
                b.f.b.a.a.v.a.H3("Failed to set AdListener.", e)
            }
            try {
                adLoaderBuilder.V1(ix(4, false, -1, true, 1, lu(videoOptions), false, 0))
            } catch (e: RemoteException) {
                b.f.b.a.a.v.a.H3("Failed to specify native ad options", e)
            }
            // If building the loader fails, a fallback loader is made so adLoader always has a
            // value and the load call below still runs.
            val adLoader = try {
                AdLoader(adContext, adLoaderBuilder.b(), cq.a)
            } catch (e: RemoteException) {
                b.f.b.a.a.v.a.s3("Failed to build AdLoader.", e)
                val emptyLoader = zt()
                AdLoader(adContext, yt(emptyLoader), cq.a)
            }
            // request the ad, marking the test device
            val requestBuilder = mt()
            requestBuilder.d.add("B3EEABB8EE11C2BE770B684D95219ECB")
            val adRequest = nt(requestBuilder)
            try {
                adLoader.loader.Y(adLoader.requestConverter.a(adLoader.context, adRequest))
            } catch (e: RemoteException) {
                b.f.b.a.a.v.a.s3("Failed to load ad.", e)
            }
            // The binder gets the container, not a position, so a late ad fills whatever item this
            // holder shows by then.
            adsManager.listener = NativeAdBinder(this@FileListAdapter, container)
        }
    }

    /**
     * viewType 0, returned for LIST, inflates the row layout; any other value inflates the grid
     * layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return if (viewType == 0) {
            val v = LayoutInflater.from(parent.context)
                .inflate(R.layout.main_item_view, parent, false)
            ViewHolder(this@FileListAdapter, v)
        } else {
            val v = LayoutInflater.from(parent.context)
                .inflate(R.layout.main_item_view_grid, parent, false)
            ViewHolder(this@FileListAdapter, v)
        }
    }


    /**
     * Inserts placeholders into finalFiles in place without notifying, so the caller must notify.
     * Existing placeholders are not removed, so it expects a list without them.
     */
    fun refresh() {
        // get internet connection
        // check for internet connectivity
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val isConnected =
            (connectivityManager.activeNetworkInfo != null && connectivityManager.activeNetworkInfo!!.isConnected)


        // before anything, check if we should load an ad
        if (isConnected && !billingManager.isAdsRemoved) {
            // add an empty placeholder at index 4 and after every 4 files from there



            var index = 4

            // The range is fixed from the starting size. With 10 files there are 3 passes: insert
            // at 4 (size 11), at 9 (size 12), then 14 is not below 12 and the loop stops, giving
            // ads after files 4 and 8. An index equal to the size is rejected, so 4 files get no
            // ad and 8 files get only one.
            for (x in 0..(finalFiles.size / 4)) {
                if (index < finalFiles.size) {
                    finalFiles.add(index, FinalFile(0, 0L, "", "", 0L, false, "", "", false))
                    index += 5 // 4 items + 1 ad
                } else {
                    break
                }
            }
        }
    }


    override fun getItemCount(): Int = finalFiles.size

    /**
     * Depends only on viewType, never on the item, so ads and files share a layout and a recycled
     * holder can switch between them.
     */
    override fun getItemViewType(position: Int): Int {
        return when (viewType) {
            ViewType.LIST -> 0
            else -> 1
        }
    }

    override fun getFilter(): Filter {
        // A new filter per call holding the current list objects; if either list field is later
        // reassigned, an older filter still writes to the old list.
        return FileFilter(this, finalFiles, finalFilesCopy)
    }

    private class FileFilter(
        private val adapter: FileListAdapter,
        private val finalFiles: ArrayList<FinalFile>, private val finalFilesCopy: ArrayList<FinalFile>
    ): Filter() {
        override fun performFiltering(text: CharSequence?): FilterResults {
            val filteredList: ArrayList<FinalFile> = ArrayList()
            // original names search
            for (finalFile in finalFilesCopy) {
                val name = finalFile.name.trim().lowercase(Locale.ROOT)
                val query = text.toString().trim().lowercase(Locale.ROOT)
                // Case-insensitive substring match on trimmed text: query " Rep " matches
                // "Report.pdf", and an empty or all-space query matches every name because indexOf
                // of "" is 0.
                if (name.indexOf(query) >= 0) {
                    filteredList.add(finalFile)
                }
            }
            if (text!!.length == 0 && filteredList.isEmpty()) {
                // empty query without matches: show every file
                filteredList.addAll(finalFilesCopy)
            }
            val filterResults = FilterResults()
            filterResults.values = filteredList
            filterResults.count = filteredList.size
            return filterResults
        }

        @SuppressLint("NotifyDataSetChanged")
        override fun publishResults(text: CharSequence?, filterResults: FilterResults?) {
            // Runs on the main thread: the displayed list is emptied, refilled with matches, given
            // fresh placeholders by refresh, then fully redrawn since any position may shift.
            finalFiles.clear()
            when {
                filterResults != null && filterResults.count == 0 -> {
                }
                else -> {
                    finalFiles.addAll(filterResults?.values as ArrayList<FinalFile>)
                }
            }
            adapter.refresh()
            adapter.notifyDataSetChanged()
        }

    }
}

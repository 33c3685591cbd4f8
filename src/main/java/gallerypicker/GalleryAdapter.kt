/*
 * Shows gallery items as thumbnails in a RecyclerView, loading each image or video through the
 * Glide request manager it is given. The owner pushes a full list with setItems and sets
 * onItemClick; each row's listener reads that callback only when tapped, and video rows also show
 * their duration.
 */
package gallerypicker

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.ViewInflater
import app.ui.formatDurationWithUnit
import app.ui.setVisibleOrGone
import com.bumptech.glide.RequestManager
import com.bumptech.glide.request.RequestOptions
import java.util.concurrent.TimeUnit
import tv.subs.android.R
import tv.subs.android.model.GalleryItem

class GalleryAdapter(private val glide: RequestManager) : RecyclerView.Adapter<GalleryAdapter.GalleryViewHolder>() {

    private val items: MutableList<GalleryItem> = arrayListOf()
    var onItemClick: ((GalleryItem) -> Unit)? = null

    /**
     * Copies the data into the adapter's own list and redraws every row, so later changes to the
     * caller's list have no effect until setItems is called again.
     */
    fun setItems(data: List<GalleryItem>) {
        items.clear()
        items.addAll(data)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GalleryViewHolder {
        val view = ViewInflater.inflate(parent.context, R.layout.item_gallery, parent)
        return GalleryViewHolder(view)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    inner class GalleryViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val imageView: ImageView = view.findViewById(R.id.galleryImageView)
        val durationLabel: TextView = view.findViewById(R.id.durationLabel)
        val durationLayout: FrameLayout = view.findViewById(R.id.durationLayout)
    }

    override fun onBindViewHolder(holder: GalleryViewHolder, position: Int) {
        val item = items[position]
        // The listener is replaced on each bind, so a recycled view always reports the item now at
        // its position.
        holder.itemView.setOnClickListener {
            onItemClick?.invoke(item)
        }
        holder.durationLabel.setVisibleOrGone(item.isVideo)
        holder.durationLayout.setVisibleOrGone(item.isVideo)
        if (item.isVideo) {
            // The duration is read as seconds, so a value of 45 is formatted as 45 seconds.
            holder.durationLabel.text =
                    formatDurationWithUnit(item.duration, TimeUnit.SECONDS)
        }
        glide.load(item.itemUri)
                .apply(RequestOptions.centerCropTransform().override(holder.imageView.width, holder.imageView.height))
                .into(holder.imageView)
    }

}

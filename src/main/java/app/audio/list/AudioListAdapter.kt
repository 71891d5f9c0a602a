/*
 * Binds a list of Item rows to a RecyclerView and passes clicks to lambdas that the screen sets.
 * Ringtone rows get a whole-row click plus clicks on their play and next buttons; ad rows get no
 * listeners at all. An optional empty view is switched on or off by a data observer whenever the
 * data is replaced, inserted into or removed from. durationText turns milliseconds into minutes
 * and zero-padded seconds for the rows and for TwoFragment.
 */
package app.audio.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.audio.model.Item
import com.eltazo.musiringtones.R
import com.eltazo.musiringtones.nativetemplate.TemplateView

/**
 * Example: 125000 ms gives 125000 / 60000 = 2 and 125000 / 1000 % 60 = 5, so "2:05". Minutes are
 * not wrapped at an hour.
 */
fun durationText(millis: Int) = String.format("%d:%02d", millis / 60000, millis / 1000 % 60)

/** Rows of ringtones (type 0: title, duration, play state) and native ads (type 2). */
class AudioListAdapter : RecyclerView.Adapter<AudioListAdapter.Holder>() {
    var data: List<Item> = ArrayList()
        private set
    private var onItemChildClick: ((AudioListAdapter, View, Int) -> Unit)? = null
    private var onItemClick: ((AudioListAdapter, View, Int) -> Unit)? = null
    private var emptyView: View? = null

    class Holder(view: View) : RecyclerView.ViewHolder(view)

    fun setOnItemChildClickListener(listener: (AudioListAdapter, View, Int) -> Unit) {
        onItemChildClick = listener
    }

    fun setOnItemClickListener(listener: (AudioListAdapter, View, Int) -> Unit) {
        onItemClick = listener
    }

    /** Adds the layout to parent, shown while there is no data. */
    fun setEmptyView(layoutRes: Int, parent: ViewGroup) {
        // The view is inflated without attaching and then added to parent by hand, so it sits
        // beside the list rather than inside it.
        emptyView = LayoutInflater.from(parent.context).inflate(layoutRes, parent, false).also { parent.addView(it) }
        registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() = showEmptyView()
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) = showEmptyView()
            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) = showEmptyView()
        })
        // The observer handles later changes, and this direct call sets the state for the data
        // already held.
        showEmptyView()
    }

    private fun showEmptyView() {
        emptyView?.visibility = if (data.isEmpty()) View.VISIBLE else View.GONE
    }

    fun setNewData(list: List<Item>) {
        data = list
        notifyDataSetChanged()
    }

    fun getItem(position: Int): Item? = data.getOrNull(position)

    override fun getItemCount() = data.size

    // Item.type doubles as the view type. onCreateViewHolder treats only 2 as an ad; any other
    // value gets the ringtone layout.
    override fun getItemViewType(position: Int) = data[position].type

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val layout = if (viewType == 2) R.layout.list_ad_item else R.layout.list_item
        val holder = Holder(LayoutInflater.from(parent.context).inflate(layout, parent, false))
        if (viewType != 2) {
            // Listeners read adapterPosition at click time instead of capturing it, so a recycled
            // holder reports the row it now shows.
            holder.itemView.setOnClickListener { onItemClick?.invoke(this, it, holder.adapterPosition) }
            for (id in intArrayOf(R.id.rtones_item_play, R.id.rtones_item_next)) {
                holder.itemView.findViewById<View>(id).setOnClickListener { onItemChildClick?.invoke(this, it, holder.adapterPosition) }
            }
        }
        return holder
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = data[position]
        val audio = item.audio
        if (item.type == 2) {
            (holder.itemView as TemplateView).setNativeAd(item.ad)
        } else if (audio != null) {
            holder.itemView.findViewById<TextView>(R.id.rtones_item_title).text = audio.title
            holder.itemView.findViewById<TextView>(R.id.rtones_item_duration).text = durationText(audio.duration)
            // The label follows audio.state, which AudioViewModel sets to 1 while a ringtone plays
            // and back to 0 on stop.
            holder.itemView.findViewById<TextView>(R.id.rtones_item_play)
                .setText(if (audio.state == 1) R.string.playing else R.string.play)
        }
    }
}

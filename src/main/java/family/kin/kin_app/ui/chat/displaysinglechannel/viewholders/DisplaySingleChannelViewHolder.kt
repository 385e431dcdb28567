/*
 * Common base for the message list's view holders; each subclass fixes T to one message model
 * variant and implements bind to render it.
 */
package family.kin.kin_app.ui.chat.displaysinglechannel.viewholders

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import family.kin.kin_app.ui.chat.displaysinglechannel.models.DisplaySingleChannelMessageModel

abstract class DisplaySingleChannelViewHolder<T: DisplaySingleChannelMessageModel>(view: View) :
    RecyclerView.ViewHolder(view) {
    abstract fun bind(isGroup:Boolean, model:T)
}

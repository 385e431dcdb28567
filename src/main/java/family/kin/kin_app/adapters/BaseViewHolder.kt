/*
 * Row holder base: subclasses fill their itemView from one T in bind.
 */
package family.kin.kin_app.adapters

import android.view.View

import androidx.recyclerview.widget.RecyclerView

abstract class BaseViewHolder<T>(itemView: View) : RecyclerView.ViewHolder(itemView) {
    abstract fun bind(item: T)
}

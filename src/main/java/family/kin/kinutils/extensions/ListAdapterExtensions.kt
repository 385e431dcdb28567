package family.kin.kinutils.extensions

import android.annotation.SuppressLint
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter

/**
 * Items are the same, and have the same contents, when they are equal.
 */
fun <T : Any> basicDiffUtilItemCallback(): DiffUtil.ItemCallback<T> =
    object : DiffUtil.ItemCallback<T>() {
        override fun areItemsTheSame(oldItem: T, newItem: T): Boolean = oldItem == newItem

        @SuppressLint("DiffUtilEquals")
        override fun areContentsTheSame(oldItem: T, newItem: T): Boolean = oldItem == newItem
    }

val <T> ListAdapter<T, *>.currentListOrEmpty: List<T>
    get() = currentList.orEmpty()

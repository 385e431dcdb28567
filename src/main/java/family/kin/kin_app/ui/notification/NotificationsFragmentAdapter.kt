/*
 * Feeds a RecyclerView of notifications: each row shows a title and body from
 * NotificationsFragmentAdapterHelper, the initiator's profile image or a default drawable, a
 * relative date and a background colour that shows whether it has been read. While fetchingMore is
 * true, one extra row is reported after the items. getItemViewType maps that row to a spinner, or
 * to the no-data view when the list is empty. A tap on a row goes to one of two callbacks. The
 * callback is chosen by whether the helper's body text equals the unsupported-type message.
 */
package family.kin.kin_app.ui.notification

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import family.kin.kin_app.R
import family.kin.kin_app.adapters.BaseViewHolder
import family.kin.kin_app.databinding.CellSpinnerBinding
import family.kin.kin_app.databinding.NoDataBinding
import family.kin.kin_app.databinding.NotificationRowBinding
import family.kin.kin_app.extensions.loadFromPath
import family.kin.kin_app.extensions.setOnClickListenerHandlingMultipleClicks
import family.kin.kin_app.responses.NotificationMobileModel
import family.kin.kin_app.util.Common
import family.kin.kinutils.extensions.getColorFromAttr

class NotificationsFragmentAdapter(
    private val notificationsFragmentAdapterHelper: NotificationsFragmentAdapterHelper,
    private val onNotificationClicked: (notification: NotificationMobileModel) -> Unit,
    private val onUnsupportedNotificationClicked: (notification: NotificationMobileModel) -> Unit,
) : RecyclerView.Adapter<BaseViewHolder<*>>() {
    /**
     * Holds the list passed to setNotifications by reference, so later changes the caller makes to
     * that list show up here too. Positions below items.size index straight into it.
     */
    private var items = ArrayList<NotificationMobileModel>()

    /**
     * Adds one trailing row to getItemCount while true. It is a plain property, so flipping it
     * does not notify the RecyclerView; the caller has to do that.
     */
    var fetchingMore = false

    companion object {
        private const val TYPE_ITEMS = 1
        private const val TYPE_SPINNER = 2
        private const val TYPE_NO_DATA = 3
    }

    /**
     * Swaps in the new list without notifying observers, so the caller must call one of the
     * adapter's notify methods afterwards for the rows to redraw.
     */
    fun setNotifications(items: ArrayList<NotificationMobileModel>) {
        this.items = items
    }

    /**
     * Example: with 20 items and fetchingMore true this reports 21 rows, and the extra one is
     * position 20.
     */
    override fun getItemCount() =
        if (fetchingMore) {
            items.size + 1
        } else {
            items.size
        }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): BaseViewHolder<*> {
        val itemView: BaseViewHolder<*>

        when (viewType) {
            TYPE_ITEMS -> {
                val itemBinding =
                    NotificationRowBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false,
                    )

                itemView = NotificationHolder(itemBinding)
            }

            TYPE_SPINNER -> {
                val itemBinding = CellSpinnerBinding.inflate(LayoutInflater.from(parent.context), parent, false)

                itemView = SpinnerViewHolder(itemBinding)
            }

            TYPE_NO_DATA -> {
                val itemBinding = NoDataBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                itemView = NoDataHolder(itemBinding)
            }

            else -> {
                // getItemViewType only ever returns the three constants above, so this is reached
                // only for a view type that did not come from this adapter.
                throw IllegalArgumentException("Invalid view type")
            }
        }

        return itemView
    }

    override fun onBindViewHolder(
        holder: BaseViewHolder<*>,
        position: Int,
    ) {
        // Only notification rows receive data here. Spinner and no-data holders get nothing from
        // this method.
        if (holder is NotificationHolder) {
            val notification = (items[position])
            holder.bind(notification)
        } else if (holder is SpinnerViewHolder) {
            // do nothing
        }
    }

    override fun getItemViewType(position: Int) =
        when {
            // Checked first, so an empty list with fetchingMore true shows the no-data view rather
            // than the spinner. Its single row is position 0, which also equals items.size.
            position == 0 && items.size == 0 -> TYPE_NO_DATA
            // the extra row added while fetching more sits right after the last item
            position == items.size -> TYPE_SPINNER
            else -> TYPE_ITEMS
        }

    /**
     * Loading row shown after the last item while more are fetched. It carries no data, so both
     * bind methods are empty.
     */
    inner class SpinnerViewHolder(
        binding: CellSpinnerBinding,
    ) : BaseViewHolder<View>(binding.root) {
        override fun bind(item: View) {
        }

        fun bind() {
        }
    }

    inner class NoDataHolder(
        private val binding: NoDataBinding,
    ) : BaseViewHolder<View>(binding.root) {
        override fun bind(item: View) {
        }

        fun bind() {
            binding.txtNoData.text = binding.root.context.getString(R.string.no_notifications)
        }
    }

    inner class NotificationHolder(
        private val binding: NotificationRowBinding,
    ) : BaseViewHolder<View>(binding.root) {
        fun bind(notification: NotificationMobileModel) {
            binding.txtContent.text =
                notificationsFragmentAdapterHelper.getNotificationContent(
                    binding.root.context,
                    notification,
                )
            binding.txtName.text = notificationsFragmentAdapterHelper.getNotificationTitle(notification)
            val profileImage = notification.initiator.profileImage
            if (profileImage != null) {
                binding.imgMember.loadFromPath(profileImage.path, true)
            } else {
                binding.imgMember.setImageResource(R.drawable.ic_profile_default)
            }
            binding.txtDate.text =
                Common.getLastUpdatedText(
                    binding.txtDate.context,
                    notification.createdAt,
                )

            // Read notifications take the theme's plain background colour and unread ones the
            // neutral 200 colour. The value is a colour int, not a boolean.
            val isUnseen =
                if (notification.read) {
                    binding.root.context.getColorFromAttr(android.R.attr.colorBackground)
                } else {
                    binding.root.context.getColorFromAttr(R.attr.colorNeutral_200)
                }
            binding.mainContainer.setCardBackgroundColor(
                isUnseen,
            )

            binding.mainContainer.setOnClickListenerHandlingMultipleClicks {
                // A holder that no longer has an adapter position, such as one being removed,
                // ignores the tap.
                if (adapterPosition == RecyclerView.NO_POSITION) {
                    return@setOnClickListenerHandlingMultipleClicks
                }

                // The body text is recomputed at tap time and compared with the fallback message.
                // Any type the helper has no case for therefore goes to the unsupported callback
                // instead of the normal one.
                if (isUnsupportedNotification(notification)) {
                    onUnsupportedNotificationClicked.invoke(notification)
                    return@setOnClickListenerHandlingMultipleClicks
                }

                onNotificationClicked.invoke(notification)
            }
        }

        /**
         * Depends on the helper's else branch, which returns exactly this string for every type it
         * does not list.
         */
        private fun isUnsupportedNotification(notification: NotificationMobileModel) =
            notificationsFragmentAdapterHelper.getNotificationContent(
                binding.root.context,
                notification,
            ) == binding.root.context.getString(R.string.notification_not_supported_tap_to_update)

        /**
         * Override required by BaseViewHolder. This adapter never calls it; rows are filled
         * through bind(notification).
         */
        override fun bind(item: View) {
        }
    }
}

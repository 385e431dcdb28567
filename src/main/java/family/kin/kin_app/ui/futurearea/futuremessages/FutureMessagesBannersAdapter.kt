/*
 * Shows compose banners in a horizontal list, one card per banner model. Assigning bannersList
 * diffs it through FutureMessagesBannersDelegate and dispatches the changes. Each bound card shows
 * a fixed title string, the banner name and a round image. Its button reports that banner to
 * onComposeNowClicked.
 */
package family.kin.kin_app.ui.futurearea.futuremessages

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import family.kin.kin_app.ApplicationProvider
import family.kin.kin_app.R
import family.kin.kin_app.databinding.AdapterItemFutureBannersBinding
import family.kin.kin_app.domain.future.FutureMessagesBannerModel
import family.kin.kin_app.extensions.loadDrawable
import family.kin.kin_app.extensions.loadFromPath
import family.kin.kin_app.extensions.setOnClickListenerHandlingMultipleClicks

class FutureMessagesBannersAdapter(private val onComposeNowClicked: (FutureMessagesBannerModel) -> Unit) :
    RecyclerView.Adapter<FutureMessagesBannersAdapter.ViewHolder>() {
    var bannersList: List<FutureMessagesBannerModel> by FutureMessagesBannersDelegate(emptyList(), this)

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        val view = AdapterItemFutureBannersBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return bannersList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(bannersList[position])
    }

    /**
     * The holder is an inner class so bind can reach the adapter's onComposeNowClicked.
     */
    inner class ViewHolder(private val itemBinding: AdapterItemFutureBannersBinding) :
        RecyclerView.ViewHolder(itemBinding.root) {
        fun bind(model: FutureMessagesBannerModel) {
            itemBinding.futureMessagesBannerTopText.text =
                ApplicationProvider.app.getString(R.string.future_messages_banner_title_text)
            itemBinding.futureMessagesBannerMainText.text = model.name
            loadImage(model)
            // The listener is replaced on every bind, so a recycled card reports the banner it now
            // shows, not the first one it was bound to.
            itemBinding.futureMessagesComposeNowButton.setOnClickListenerHandlingMultipleClicks {
                onComposeNowClicked(model)
            }
        }

        private fun loadImage(model: FutureMessagesBannerModel) {
            // A blank path, including one of only spaces, falls back to the round default profile
            // drawable instead of loading from the path.
            if (model.imagePath.isBlank()) {
                itemBinding.futureMessagesBannerImageView.loadDrawable(
                    R.drawable.ic_profile_default,
                    isRound = true
                )
            } else {
                itemBinding.futureMessagesBannerImageView.loadFromPath(
                    path = model.imagePath,
                    isRound = true
                )
            }
        }
    }
}

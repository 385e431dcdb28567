package family.kin.kinuikit.customview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import androidx.constraintlayout.widget.ConstraintLayout

import family.kin.kinuikit.databinding.AdapterItemKinTagBinding
import family.kin.kinuikit.databinding.KinTagFlowViewBinding
import family.kin.kinutils.extensions.showCrossFadeVeryShortAnimation
import family.kin.kinutils.extensions.viewScope

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * A view that shows tags laid out by a constraint layout flow.
 */
class KinTagFlowView : FrameLayout {

    constructor(context: Context) : super(context) {
        init(null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(attrs)
    }

    lateinit var binding: KinTagFlowViewBinding

    // Keep the current views for removing them when we are refreshing the items
    private var currentViews: List<View> = emptyList()


    private fun init(attrs: AttributeSet?) {
        // Without attributes nothing is inflated, so addNewItems must not be called on such a
        // view.
        if (attrs == null) return

        binding = KinTagFlowViewBinding.inflate(LayoutInflater.from(context))

        addView(binding.root)
    }

    /**
     * In this method we are creating ui views dynamically and placing them on the layout
     * along with removing the previous ones
     *
     * @param newList the list of new items to be added on the layout
     */
    fun addNewItems(
        newList: List<KinTagScrollView.TagModel>,
        onClickBlock: (memberUuid: String) -> Unit
    ) {
        // Dispatchers.Main posts the work, so the tags change after this call returns, not during
        // it.
        viewScope.launch(Dispatchers.Main) {
            class BindingTagModel(val tagBinding: AdapterItemKinTagBinding, val tagModel: KinTagScrollView.TagModel)

            // The layout stays hidden while tags are swapped and is cross-faded back in at the
            // end, even for an empty list.
            binding.parentConstraintLayout.visibility = View.INVISIBLE
            // Remove the previous views
            currentViews.forEach {
                // Each tag is registered both as a child and with tagsFlowCL, so it is removed
                // from both.
                binding.parentConstraintLayout.removeView(it)
                binding.tagsFlowCL.removeView(it)
            }
            val bindingModelList = newList.map {
                BindingTagModel(AdapterItemKinTagBinding.inflate(LayoutInflater.from(context)), it)
            }
            // The list is replaced before the new tags are added, so the next refresh removes
            // exactly these.
            currentViews = bindingModelList.map { it.tagBinding.root }
            bindingModelList.forEach {
                val itemBinding = it.tagBinding
                val itemModel = it.tagModel
                // generate a unique view id
                val viewId = View.generateViewId()
                itemBinding.kinTagView.setText(itemModel.displayedName)
                itemBinding.kinTagView.setProfileImage(itemModel.profileImagePath)

                // Set click listener to the kinTagView and add its functionality
                itemBinding.kinTagView.kinSetOnClickListener {
                    // A clicked tag is removed from the layout before onClickBlock runs, and the
                    // remaining tags reflow.
                    binding.parentConstraintLayout.removeView(itemBinding.root)
                    binding.tagsFlowCL.removeView(itemBinding.root)
                    onClickBlock(itemModel.memberUuid)
                }
                // Create constraint layout parameters
                itemBinding.root.layoutParams = ConstraintLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.WRAP_CONTENT,
                    ConstraintLayout.LayoutParams.WRAP_CONTENT
                )
                // set generated view id
                itemBinding.root.id = viewId
                // and finally add the view on the layout
                binding.parentConstraintLayout.addView(itemBinding.root)
                // The view is added as a child first and only then handed to tagsFlowCL.
                binding.tagsFlowCL.addView(itemBinding.root)
            }
            binding.parentConstraintLayout.showCrossFadeVeryShortAnimation()
        }
    }
}

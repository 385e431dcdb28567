/*
 * Shows a horizontal-style list of member tags, each a KinTagView with a name and profile picture,
 * inside a FrameLayout. Callers push data through updateTags, which hands the list to a
 * ListAdapter that diffs it and binds each TagModel to a row. Taps on a tag report the member's
 * memberUuid to the lambda set with setOnTagClickedListener. Content is built only when the view
 * is created with an AttributeSet, as when it is inflated from XML.
 */
package family.kin.kinuikit.customview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import family.kin.kinuikit.databinding.AdapterItemKinTagBinding
import family.kin.kinuikit.databinding.KinTagScrollViewBinding
import family.kin.kinutils.extensions.basicDiffUtilItemCallback

class KinTagScrollView: FrameLayout {
    lateinit var binding: KinTagScrollViewBinding
    private lateinit var adapter: TagsAdapter

    @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null
    ) : super(context, attrs) {
        init(attrs)
    }
    constructor(
        context: Context,
        attrs: AttributeSet,
        defStyleAttr: Int,
    ) : super(context, attrs, defStyleAttr) {
        init(attrs)
    }

    private fun init(attrs: AttributeSet?) {
        // Without attributes nothing is inflated, so binding and adapter stay uninitialized and
        // any later call to updateTags would throw.
        attrs ?: return
        binding =  KinTagScrollViewBinding.inflate(LayoutInflater.from(context))
        adapter = TagsAdapter()
        binding.tagsRecyclerView
            .apply {
                // With no item animator, rows changed by a diff in submitList are redrawn in place
                // without change animations.
                itemAnimator = null
                // Inside apply the bare name adapter means the RecyclerView's own property, so the
                // outer field has to be qualified to assign it.
                adapter = this@KinTagScrollView.adapter
            }

        // Setting any listener makes the container clickable, so taps that land between tags stop
        // here instead of reaching views underneath.
        binding.parentContainer
            .setOnClickListener {
                // consumes clicks on the container itself
            }
        addView(binding.root)
    }

    data class TagModel(
        val memberUuid: String,
        val displayedName: String,
        val profileImagePath: String?
    )

    /**
     * The list is diffed against the current one asynchronously by ListAdapter, so rows may update
     * after this returns.
     */
    fun updateTags(tags: List<TagModel>) {
        adapter.submitList(tags)
    }

    /**
     * Stays null until a listener is set; while null, tag taps do nothing.
     */
    private var actionOnTagClicked: ((memberUuid: String) -> Unit)? = null

    fun setOnTagClickedListener(actionOnTagClicked: (memberUuid: String) -> Unit) {
        this.actionOnTagClicked = actionOnTagClicked
    }

    private inner class TagsAdapter: ListAdapter<TagModel, TagsAdapter.TagViewHolder>(
        basicDiffUtilItemCallback()
    ) {
        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): TagViewHolder {
            val binding = AdapterItemKinTagBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return TagViewHolder(binding = binding)
        }

        override fun onBindViewHolder(
            holder: TagViewHolder,
            position: Int
        ) {
            val item = getItem(position)
            holder.bind(tagModel = item, position = position)
        }

        inner class TagViewHolder(private val binding: AdapterItemKinTagBinding): RecyclerView.ViewHolder(binding.root) {
            fun bind(tagModel: TagModel, position: Int) {
                binding.kinTagView.apply {
                    setText(tagModel.displayedName)
                    setProfileImage(tagModel.profileImagePath)
                    kinSetOnClickListener {
                        // The field is read at tap time, not at bind time, so a listener set after
                        // rows are bound still receives every tap.
                        actionOnTagClicked?.invoke(tagModel.memberUuid)
                    }
                }
            }
        }
    }
}

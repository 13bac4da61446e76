/*
 * Routes a single callback result to one of many unrelated handlers, chosen by an integer kind
 * that is fixed at construction together with the object it acts on. Each branch casts the stored
 * object and the incoming result to the types that branch expects, so a kind paired with the wrong
 * object, or a result of the wrong type, fails with a ClassCastException at call time. Some
 * branches only update views or logs and return Unit. Others return a value: a projection string,
 * an element label, a request object or an equality result. The dispatcher keeps no state beyond
 * its two constructor values.
 */
package app.activity

import android.view.View
import app.imageload.ImageLoader
import app.main.binding.MainBinding
import app.message.effects.EmojiItem
import app.mirror.binding.GalleryPageFragmentBinding
import app.mirror.binding.PhotoListBinding
import app.filepicker.model.AlbumTabItem
import com.app.yuni.base.repository.BaseRepository
import app.filepicker.binding.FilePickerFolderItemBinding as FilePickerFolderChooseDialogItemBinding
import com.app.yuni.filepicker.dialog.ClickActionListener
import com.app.yuni.filepicker.dialog.FolderChooseDialog
import com.app.yuni.filepicker.entity.MediaEntity
import com.app.yuni.filepicker.entity.MediaFolder
import com.app.yuni.home.repo.AppReviewRepo
import com.app.yuni.libim.ContinuationHolder
import com.app.yuni.message.view.ConversationInputPanelView
import com.app.yuni.message.view.EmojiPanelView
import com.app.yuni.mine.repo.VipRepo
import com.app.yuni.mirror.activity.MirrorMakePhotoActivity
import com.app.yuni.mirror.activity.MirrorPhotoListActivity
import com.app.yuni.mirror.fragment.MirrorBannerDetailFragment
import com.app.yuni.mirror.fragment.MirrorGalleryFragment
import com.core.base.ktx.AppLogger
import kotlinx.serialization.descriptors.SerialDescriptor as DescriptorImpl
import kotlin.math.max
import kotlin.math.min
import kotlin.reflect.KVariance
import kotlin.reflect.KTypeProjection as TypeProjection
import kotlinx.serialization.descriptors.SerialDescriptor as PluginDescriptor

/**
 * Callback that runs one of several actions on [repo], chosen by [kind].
 */
class ActionDispatcher(
    val kind: Int,
    val repo: Any,
) : (Any?) -> Any? {

    /**
     * Takes the arguments in another order and accepts marker without storing it, so only kind and
     * repo affect behaviour.
     */
    constructor(repo: BaseRepository, marker: Any?, kind: Int) : this(kind, repo)

    /**
     * The when expression's value is the return value, so branches that only cause effects end in
     * Unit to make that explicit.
     */
    override fun invoke(result: Any?): Any? = when (kind) {
        // Switches pages without a scroll animation. The result must be a non-null Int page index.
        0 -> (repo as MainBinding).mainVp.setCurrentItem(result as Int, false)
        1 -> {
            val activity = repo as MirrorMakePhotoActivity
            val tabs = result as List<*>
            // An empty list leaves the activity's albums untouched. Otherwise each tab title
            // becomes a string, and a null title becomes an empty one.
            if (tabs.isNotEmpty()) {
                activity.bindAlbums(ArrayList(tabs.map { (it as AlbumTabItem).title.orEmpty() }))
            }
            Unit
        }
        2 -> {
            val activity = repo as MirrorPhotoListActivity
            // A null message is logged with an empty suffix. Both refresh and load-more are
            // finished, so whichever gesture started the request stops its spinner.
            AppLogger.logError(activity, "获取卡片列表失败: " + ((result as String?) ?: ""))
            (activity.binding as PhotoListBinding).refreshLayout.finishRefresh()
            (activity.binding as PhotoListBinding).refreshLayout.finishLoadMore()
            Unit
        }
        3 -> {
            val projection = result as TypeProjection
            val variance = projection.variance
            val type = projection.type
            // A null variance marks a star projection, which prints as "*". Otherwise an OUT
            // projection prints "out " followed by the type's string form, IN prints "in " before
            // it, and INVARIANT prints the type alone.
            if (variance == null) {
                "*"
            } else {
                val typeName = type.toString()
                when (variance) {
                    KVariance.INVARIANT -> typeName
                    KVariance.IN -> "in $typeName"
                    KVariance.OUT -> "out $typeName"
                }
            }
        }
        4 -> {
            val descriptor = repo as DescriptorImpl
            val index = result as Int
            // For an element named id whose descriptor is that of Int, index 0 yields "id:
            // kotlin.Int". Kind 14 applies the same formatting.
            descriptor.getElementName(index) + ": " + descriptor.getElementDescriptor(index).serialName
        }
        5 -> {
            val dialog = repo as FolderChooseDialog
            val selected = dialog.selectedFolder
            val folders = dialog.folders
            val holder = result as com.drake.brv.BindingAdapter.BindingViewHolder
            val folder = holder.getModel<Any>() as MediaFolder
            val binding: FilePickerFolderChooseDialogItemBinding
            binding = holder.getBinding<FilePickerFolderChooseDialogItemBinding>()
            binding.tvAlbum.text = folder.name ?: ""
            // The folder tagged "all" shows the total across every folder; for example, sizes 3
            // and 5 give "(8)". It carries the tick only while no folder is selected.
            if (folder.tag == "all") {
                binding.tvAlbumNumber.text = "(${folders.sumOf { it.mediaEntityList.size }})"
                binding.ivSelect.visibility = if (selected == null) View.VISIBLE else View.GONE
            } else {
                binding.tvAlbumNumber.text = "(${folder.mediaEntityList.size})"
                // Other folders are ticked when their path matches the selected folder's path.
                // With no selection the comparison is against null.
                binding.ivSelect.visibility = if (selected?.folderPath == folder.folderPath) View.VISIBLE else View.GONE
            }
            // The folder's first media item serves as its cover image.
            val entity = folder.mediaEntityList.firstOrNull()
            if (entity != null) {
                ImageLoader.loadXImage(entity.uri, entity.mimeType, binding.ivCover)
            } else {
                // fall back to the first item of the first folder
                val fallback = folders.firstOrNull()?.mediaEntityList?.firstOrNull()
                ImageLoader.loadXImage(fallback?.uri, fallback?.mimeType, binding.ivCover)
            }
            // A new listener is attached on each bind, replacing the one set for the row's
            // previous folder.
            binding.root.setOnClickListener(ClickActionListener(1, folder, dialog))
            Unit
        }
        6 -> {
            AppLogger.logWarn(
                repo as AppReviewRepo,
                "AppReviewRepo 查询体验调研配置失败，error=" + ((result as String?) ?: "")
            )
            Unit
        }
        // Drops the reference to the pending continuation held by the holder.
        8 -> {
            (repo as ContinuationHolder).continuation = null
            Unit
        }
        9 -> {
            AppLogger.logWarn(
                repo as VipRepo,
                "VipRepo 获取会员入口营销折扣位失败，error=" + ((result as String?) ?: "")
            )
            Unit
        }
        10 -> {
            // This runs only while the fragment's view exists, because binding!! throws
            // otherwise.
            val fragment = repo as MirrorGalleryFragment
            AppLogger.logError(fragment, "获取图册详细列表失败: " + ((result as String?) ?: ""))
            (fragment.binding!! as GalleryPageFragmentBinding).refreshLayout.finishRefresh()
            (fragment.binding!! as GalleryPageFragmentBinding).refreshLayout.finishLoadMore()
            fragment.dismissLoading()
            Unit
        }
        11 -> {
            val fragment = repo as MirrorBannerDetailFragment
            @Suppress("UNCHECKED_CAST")
            val deniedList = result as List<String>
            // Builds a request from the fragment, passes it the denied list between the other two
            // calls, and returns it to the caller.
            val request = com.xiaomi.push.service.j0_2(fragment)
            request.u()
            request.v(deniedList)
            request.w()
            request
        }
        12 -> {
            val entity = repo as MediaEntity
            val other = result as MediaEntity
            // Entities match by path, falling back to the URI string. When both lack a path and a
            // URI, both keys are empty and the entities compare equal.
            val otherKey = other.path ?: other.uri?.toString() ?: ""
            val selfKey = entity.path ?: entity.uri?.toString() ?: ""
            otherKey == selfKey
        }
        14 -> {
            val descriptor = repo as PluginDescriptor
            val index = result as Int
            descriptor.getElementName(index) + ": " + descriptor.getElementDescriptor(index).serialName
        }
        // Prints an element, but writes "(this Collection)" when the element is the collection
        // itself, so a self-containing collection does not recurse. A null element prints "null".
        15 -> if (result === repo as kotlin.collections.AbstractCollection<*>) "(this Collection)" else result.toString()
        18 -> (repo as ConversationInputPanelView).run {
            val emoji = result as String
            val editor = binding.includeInput.etInput
            val text = editor.text
            if (text != null) {
                val start = editor.selectionStart
                val end = editor.selectionEnd
                // With a valid selection, the emoji replaces the selected range whatever its
                // direction; for example, start 3 and end 1 in "abcd" replace "bc". A negative
                // selection index appends the emoji at the end.
                val insertStart = if (start >= 0 && end >= 0) min(start, end) else text.length
                val insertEnd = if (start >= 0 && end >= 0) max(start, end) else text.length
                text.replace(insertStart, insertEnd, emoji)
                val cursor = insertStart + emoji.length
                // Places the cursor just after the inserted emoji, clamped to the text length.
                editor.setSelection(cursor.coerceAtMost(text.length))
            }
            Unit
        }
        else -> (repo as EmojiPanelView).run {
            val emoji = result as EmojiItem
            // Every kind not listed above reaches this branch, which therefore requires an
            // EmojiPanelView. Only the emoji's value is forwarded, and nothing happens when no
            // listener is set.
            emojiClickListener?.invoke(emoji.value)
            Unit
        }
    }
}

package app.activity

import android.view.View
import app.audio.routing.FriendHeaderAnimator
import app.imageload.ImageLoader
import app.main.binding.MainBinding
import app.message.effects.EmojiItem
import app.mirror.binding.GalleryPageFragmentBinding
import app.mirror.binding.PhotoListBinding
import app.filepicker.model.AlbumTabItem
import callbacks.SyncAction
import com.app.yuni.base.repository.BaseRepository
import com.app.yuni.filepicker.databinding.FilePickerFolderChooseDialogItemBinding
import com.app.yuni.filepicker.dialog.ClickActionListener
import com.app.yuni.filepicker.dialog.FolderChooseDialog
import com.app.yuni.filepicker.entity.MediaEntity
import com.app.yuni.filepicker.entity.MediaFolder
import com.app.yuni.home.repo.AppReviewRepo
import com.app.yuni.libim.ContinuationHolder
import com.app.yuni.media.AudioSessionHolder
import com.app.yuni.message.activity.AmplitudeUpdateRunnable
import com.app.yuni.message.view.ConversationInputPanelView
import com.app.yuni.message.view.EmojiPanelView
import com.app.yuni.mine.repo.VipRepo
import com.app.yuni.mirror.activity.MirrorMakePhotoActivity
import com.app.yuni.mirror.activity.MirrorPhotoListActivity
import com.app.yuni.mirror.fragment.MirrorBannerDetailFragment
import com.app.yuni.mirror.fragment.MirrorGalleryFragment
import com.core.base.ktx.AppLogger
import descriptors.DescriptorBuilder
import descriptors.DescriptorImpl
import kotlin.math.max
import kotlin.math.min
import kotlin.reflect.KVariance
import reflection.TypeProjection
import runtime.TypeRenderer
import serializers.ObjectTypeSerializer
import serializers.PluginDescriptor

/**
 * Callback that runs one of several actions on [repo], chosen by [kind].
 */
class ActionDispatcher(
    val kind: Int,
    val repo: Any,
) : (Any?) -> Any? {

    /**
     * marker is not stored. This form only reorders kind and repo.
     */
    constructor(repo: BaseRepository, marker: ActionMarker?, kind: Int) : this(kind, repo)

    /**
     * The result type depends on kind. Kinds 3, 4, 14 and 15 return strings, 12 a Boolean and 11
     * the built request. Most side-effect kinds return Unit.
     */
    override fun invoke(result: Any?): Any? = when (kind) {
        0 -> (repo as MainBinding).mainVp.setCurrentItem(result as Int, false)
        1 -> {
            val activity = repo as MirrorMakePhotoActivity
            val tabs = result as List<*>
            // An empty list leaves the current album tabs untouched.
            if (tabs.isNotEmpty()) {
                activity.bindAlbums(tabs.map { (it as AlbumTabItem).title })
            }
            Unit
        }
        2 -> {
            val activity = repo as MirrorPhotoListActivity
            AppLogger.logError(activity, "获取卡片列表失败: " + ((result as String?) ?: ""))
            (activity.binding as PhotoListBinding).refreshLayout.finishRefresh()
            (activity.binding as PhotoListBinding).refreshLayout.finishLoadMore()
            Unit
        }
        3 -> {
            val projection = result as TypeProjection
            val variance = projection.variance
            val type = projection.type
            // A null variance marks a star projection, rendered as "*".
            if (variance == null) {
                "*"
            } else {
                // Renderer output is preferred, and other types fall back to toString.
                val typeName = (type as? TypeRenderer)?.render(true) ?: type.toString()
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
            // index must be a valid element index, or the lookup throws.
            descriptor.elementNames[index] + ": " + descriptor.elementDescriptors[index].typeName()
        }
        5 -> {
            val dialog = repo as FolderChooseDialog
            val selected = dialog.selectedFolder
            val folders = dialog.folders
            val holder = result as com.drake.brv.BindingAdapter.BindingViewHolder
            val folder = holder.getModel<Any>() as MediaFolder
            val binding: FilePickerFolderChooseDialogItemBinding
            // The view binding is found by reflection once per holder and cached in holder.d, so
            // rebinding a recycled row skips the lookup.
            binding = holder.getBinding<FilePickerFolderChooseDialogItemBinding>()
            binding.tvAlbum.text = folder.displayName ?: ""
            // The "all" row counts media across every folder and shows as selected when no folder
            // is chosen. Other rows match the selection by uniqueKey.
            if (folder.bucketId == "all") {
                binding.tvAlbumNumber.text = "(${folders.sumOf { it.mediaList.size }})"
                binding.ivSelect.visibility = if (selected == null) View.VISIBLE else View.GONE
            } else {
                binding.tvAlbumNumber.text = "(${folder.mediaList.size})"
                binding.ivSelect.visibility = if (selected?.uniqueKey == folder.uniqueKey) View.VISIBLE else View.GONE
            }
            val entity = folder.mediaList.firstOrNull()
            if (entity != null) {
                ImageLoader.loadXImage(entity.uri, entity.mimeType, binding.ivCover)
            } else {
                // fall back to the first item of the first folder
                val fallback = folders.firstOrNull()?.mediaList?.firstOrNull()
                ImageLoader.loadXImage(fallback?.uri, fallback?.mimeType, binding.ivCover)
            }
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
        7 -> {
            val holder = repo as AudioSessionHolder
            val pcm = result as ByteArray
            // Before initialization the meter is reset to zero on the UI thread and no PCM is
            // forwarded.
            if (!holder.initialized) {
                val voiceCall = holder.voiceCall
                if (voiceCall != null) {
                    val activity = voiceCall.activity
                    // Views must be touched on the main thread, hence runOnUiThread.
                    activity.runOnUiThread(AmplitudeUpdateRunnable(activity, 0f, 0))
                }
                holder.keepAudioFreeIfIdle(false)
            } else {
                val peak = holder.peakAmplitude(pcm)
                val voiceCall = holder.voiceCall
                if (voiceCall != null) {
                    // map the peak above a floor of 600 onto 0..1
                    val level = if (peak > 0) {
                        // 600 + 32167 = 32767, so a full-scale 16-bit peak gives 1. The square
                        // root lifts quiet input, so a peak of 8642 gives about 0.5.
                        Math.sqrt(((peak - 600f) / 32167f).coerceIn(0f, 1f).toDouble()).toFloat()
                    } else {
                        0f
                    }
                    val activity = voiceCall.activity
                    activity.runOnUiThread(AmplitudeUpdateRunnable(activity, level, 0))
                }
                // The counters act as hysteresis. Three consecutive buffers at 1800 or more call
                // keepAudioFreeIfIdle(true) when not localSpeaking. Eight consecutive quieter
                // buffers call it with false when localSpeaking. Each branch resets the other
                // counter.
                if (peak >= 1800) {
                    holder.remoteLevel = 0
                    holder.localLevel++
                    if (!holder.localSpeaking && holder.localLevel >= 3) {
                        holder.keepAudioFreeIfIdle(true)
                    }
                } else {
                    holder.localLevel = 0
                    holder.remoteLevel++
                    if (holder.localSpeaking && holder.remoteLevel >= 8) {
                        holder.keepAudioFreeIfIdle(false)
                    }
                }
            }
            // PCM reaches the session callback only when initialized, checked after the level
            // handling.
            if (holder.initialized) {
                holder.sessionCallback?.invoke(pcm)
            }
            Unit
        }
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
            // This runs only while the fragment's view exists, because viewBinding!! throws
            // otherwise.
            val fragment = repo as MirrorGalleryFragment
            AppLogger.logError(fragment, "获取图册详细列表失败: " + ((result as String?) ?: ""))
            (fragment.viewBinding!! as GalleryPageFragmentBinding).refreshLayout.finishRefresh()
            (fragment.viewBinding!! as GalleryPageFragmentBinding).refreshLayout.finishLoadMore()
            fragment.finishLoading()
            Unit
        }
        11 -> {
            val fragment = repo as MirrorBannerDetailFragment
            @Suppress("UNCHECKED_CAST")
            val deniedList = result as List<String>
            val request = com.xiaomi.push.service.j0_2(fragment)
            request.u()
            request.v(deniedList)
            request.w()
            request
        }
        12 -> {
            val entity = repo as MediaEntity
            val other = result as MediaEntity
            // Entities match on path, falling back to the uri string when path is null.
            val otherKey = other.path ?: other.uri?.toString() ?: ""
            val selfKey = entity.path ?: entity.uri?.toString() ?: ""
            otherKey == selfKey
        }
        13 -> {
            val serializer = repo as ObjectTypeSerializer
            val builder = result as DescriptorBuilder
            builder.attributes = serializer.attributes
            Unit
        }
        14 -> {
            val descriptor = repo as PluginDescriptor
            val index = result as Int
            descriptor.elementNames[index] + ": " + descriptor.elementDescriptor(index).typeName()
        }
        // A collection that holds itself prints a placeholder instead of recursing.
        15 -> if (result === repo as kotlin.collections.AbstractCollection<*>) "(this Collection)" else result.toString()
        16 -> (repo as SyncAction).run {
            beginIterationSync()
        }
        17 -> (repo as FriendHeaderAnimator).run {
            // The flag is stored before the toggle refresh reads it.
            secondaryPending = result as Boolean
            updateToggleVisibility()
            Unit
        }
        18 -> (repo as ConversationInputPanelView).run {
            val emoji = result as String
            val editor = binding.includeInput.etInput
            val text = editor.text
            if (text != null) {
                val start = editor.selectionStart
                val end = editor.selectionEnd
                // A missing selection (-1) inserts at the end, and min/max handle a selection made
                // backwards. With "abc", selection 1..2 and a two-char emoji, the text becomes "a"
                // + emoji + "c" and the cursor lands at 3.
                val insertStart = if (start >= 0 && end >= 0) min(start, end) else text.length
                val insertEnd = if (start >= 0 && end >= 0) max(start, end) else text.length
                text.replace(insertStart, insertEnd, emoji)
                val cursor = insertStart + emoji.length
                editor.setSelection(cursor.coerceAtMost(text.length))
            }
            Unit
        }
        else -> (repo as EmojiPanelView).run {
            val emoji = result as EmojiItem
            emojiClickListener?.invoke(emoji.value)
            Unit
        }
    }
}

package com.app.yuni.filepicker

import android.view.View
import android.widget.Toast
import app.filepicker.binding.FilePickerItemRvAlbumBinding
import app.filepicker.binding.FilePickerItemRvAudioAlbumBinding
import app.imageload.ImageLoader
import app.media.FormatUtils
import com.app.yuni.filepicker.entity.MediaEntity
import com.drake.brv.BindingAdapter
import kotlin.jvm.internal.Ref

/**
 * Binds a row of [FilePickerFragment]'s media list: kind 0 the grid, any other kind the audio list.
 * A selected row shows its number in the selection.
 */
class WorkCleanupTask(
    private val fragment: FilePickerFragment,
    private val adapter: BindingAdapter,
    private val kind: Int,
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        val holder = value as BindingAdapter.BindingViewHolder
        val entity = holder.getModel<MediaEntity>()
        val viewModel = fragment.viewModel
        val index = viewModel.indexOfEntity(entity)
        if (kind == 0) {
            val b = holder.viewBinding as? FilePickerItemRvAlbumBinding
                ?: FilePickerItemRvAlbumBinding.bind(holder.itemView).also { holder.viewBinding = it }
            ImageLoader.loadImage(entity.uri, b.ivCoverImage)
            when {
                entity.isVideo -> {
                    b.tvDuration.visibility = View.VISIBLE
                    b.tvDuration.text = FormatUtils.formatDuration(entity.duration)
                }
                entity.isGif -> {
                    b.tvDuration.visibility = View.VISIBLE
                    b.tvDuration.text = "GIF"
                }
                else -> b.tvDuration.visibility = View.GONE
            }
            b.root.isSelected = index >= 0
            b.tvSelectIndex.text = if (index >= 0) "${index + 1}" else ""
            // Single-select mode has no select mark: a tap returns the item.
            b.clSelectArea.visibility = if (viewModel.isSingleSelectActive()) View.GONE else View.VISIBLE
            val rangeStart = Ref.IntRef().apply { element = holder.modelPosition }
            b.clSelectArea.setOnClickListener(
                FilePickerItemClickListener(fragment, entity, b, adapter, holder, rangeStart)
            )
            b.root.setOnClickListener(FilePickerItemClickListener2(fragment, entity, 0))
        } else {
            val b = holder.viewBinding as? FilePickerItemRvAudioAlbumBinding
                ?: FilePickerItemRvAudioAlbumBinding.bind(holder.itemView).also { holder.viewBinding = it }
            b.tvName.text = entity.name.orEmpty()
            b.tvInfo.text = FormatUtils.formatDuration(entity.duration)
            b.root.isSelected = index >= 0
            b.tvSelectIndex.text = if (index >= 0) "${index + 1}" else ""
            b.root.setOnClickListener {
                if (viewModel.isSingleSelectActive()) {
                    fragment.confirmSelection(arrayListOf(entity))
                    return@setOnClickListener
                }
                if (viewModel.selectedEntities.contains(entity)) {
                    viewModel.selectedEntities.remove(entity)
                } else if (viewModel.isOverLimit(viewModel.selectedEntities.size)) {
                    Toast.makeText(fragment.requireContext(), viewModel.uiConfig.limitMessage, Toast.LENGTH_SHORT).show()
                    return@setOnClickListener
                } else {
                    viewModel.addSelectedEntity(entity)
                }
                fragment.refreshMediaList()
                fragment.refreshSelectedBar()
            }
        }
    }
}

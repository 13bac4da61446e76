package com.app.yuni.filepicker

import android.view.View
import app.filepicker.binding.FilePickerItemRvAlbumSelectedBinding
import app.imageload.ImageLoader
import app.media.FormatUtils
import com.app.yuni.filepicker.entity.MediaEntity
import com.app.yuni.filepicker.entity.MediaFolder
import com.drake.brv.BindingAdapter

/**
 * Callbacks of [FilePickerFragment], one per kind:
 * 0 - final preview closed: drop the entities it marked for deletion;
 * 1 - final preview confirmed: drop the marked entities and return the rest;
 * 2 - preview confirmed: return the given selection;
 * 3 - folder chosen in the dropdown (null: all media);
 * 4 - binds a row of the selected strip.
 */
class FolderChooseCallback(
    private val fragment: FilePickerFragment,
    private val kind: Int,
) : (Any?) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                removeSelected(value as List<MediaEntity>)
            }

            1 -> {
                removeSelected(value as List<MediaEntity>)
                fragment.confirmSelection(ArrayList(fragment.viewModel.selectedEntities))
            }

            2 -> {
                fragment.confirmSelection(ArrayList(value as List<MediaEntity>))
            }

            3 -> {
                fragment.currentFolder = value as MediaFolder?
                fragment.refreshMediaList()
                fragment.binding.recyclerView.scrollToPosition(0)
            }

            else -> {
                val holder = value as BindingAdapter.BindingViewHolder
                val entity = holder.getModel<MediaEntity>()
                val b = holder.viewBinding as? FilePickerItemRvAlbumSelectedBinding
                    ?: FilePickerItemRvAlbumSelectedBinding.bind(holder.itemView)
                        .also { holder.viewBinding = it }
                ImageLoader.loadImage(entity.uri, b.ivCoverImage)
                val config = fragment.viewModel.uiConfig
                b.clSelectDelete.visibility = if (config.isSelectDeleteVisible) View.VISIBLE else View.GONE
                b.ivDelete.setImageResource(
                    if (config.deleteIconRes != 0) config.deleteIconRes else R.drawable.filepicker_ic_delete_item
                )
                b.ivDelete.setBackgroundColor(config.deleteIconBackground)
                when {
                    entity.isVideo -> {
                        b.tvDuration.visibility = View.VISIBLE
                        b.tvDuration.text = FormatUtils.formatDuration(entity.duration)
                    }
                    entity.isGif -> {
                        b.tvDuration.visibility = View.VISIBLE
                        b.tvDuration.text = "GIF"
                    }
                    else -> {
                        b.tvDuration.visibility = View.GONE
                        b.tvDuration.text = ""
                    }
                }
                b.clSelectDelete.setOnClickListener(FilePickerItemClickListener2(fragment, entity, 1))
                b.root.setOnClickListener(FilePickerItemClickListener2(fragment, entity, 0))
            }
        }
    }

    private fun removeSelected(deleted: List<MediaEntity>) {
        if (deleted.isEmpty()) return
        fragment.viewModel.selectedEntities.removeAll(deleted.toSet())
        fragment.refreshMediaList()
        fragment.refreshSelectedBar()
    }
}

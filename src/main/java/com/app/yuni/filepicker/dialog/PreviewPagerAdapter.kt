package com.app.yuni.filepicker.dialog

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import com.app.yuni.filepicker.entity.MediaEntity
import com.app.yuni.filepicker.photoview.PhotoView
import com.app.yuni.filepicker.video.FilePickerVideoPlayerView
import com.bumptech.glide.Glide

/**
 * Pages of the two preview dialogs, one per media entity: videos get a player, everything else a
 * zoomable image. The views are built in code, so no page layout is needed.
 */
class PreviewPagerAdapter(
    private val context: Context,
    private val items: () -> List<MediaEntity>,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /** Pages of the final preview: the snapshot of selected items, deleted ones included. */
    constructor(dialog: FilePickerFinalPreviewDialog, context: Context) :
        this(context, { dialog.selectedList.map { it.mediaEntity } })

    /** Pages of the preview: the view model's current list. */
    constructor(dialog: FilePickerPreviewDialog, context: Context) :
        this(context, { dialog.viewModel.getSelectedData() })

    override fun getItemCount(): Int = items().size

    override fun getItemViewType(position: Int): Int =
        if (items().getOrNull(position)?.isVideo == true) TYPE_VIDEO else TYPE_IMAGE

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val params = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        return if (viewType == TYPE_VIDEO) {
            VideoPreviewHolder(FilePickerVideoPlayerView(context).apply { layoutParams = params })
        } else {
            PreviewPageHolder(PhotoView(context).apply {
                layoutParams = params
                scaleType = ImageView.ScaleType.FIT_CENTER
            })
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val entity = items().getOrNull(position) ?: return
        when (holder) {
            is VideoPreviewHolder -> holder.playerView.bind(entity)
            is PreviewPageHolder -> {
                holder.dragZoomLayout.resetZoom()
                Glide.with(holder.dragZoomLayout).load(entity.uri ?: entity.path)
                    .into(holder.dragZoomLayout)
            }
        }
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        when (holder) {
            is VideoPreviewHolder -> holder.playerView.release()
            is PreviewPageHolder -> holder.dragZoomLayout.release()
        }
        super.onViewRecycled(holder)
    }

    companion object {
        const val TYPE_IMAGE = 0
        const val TYPE_VIDEO = 1
    }
}

/** An image page: the zoomable view that shows it. */
class PreviewPageHolder(val dragZoomLayout: PhotoView) : RecyclerView.ViewHolder(dragZoomLayout)

/** A video page: its player, released when the page is left. */
class VideoPreviewHolder(val playerView: FilePickerVideoPlayerView) : RecyclerView.ViewHolder(playerView)

/** Drops the page's image and zoom. */
fun PhotoView.release() {
    resetZoom()
    Glide.with(this).clear(this)
}

/** Scrolls smoothly until [position] (clamped to the list) is in view. */
fun RecyclerView.smoothMoveToPosition(position: Int) {
    val count = adapter?.itemCount ?: return
    if (count == 0) return
    val target = position.coerceIn(0, count - 1)
    val manager = layoutManager ?: return
    val scroller = LinearSmoothScroller(context)
    scroller.targetPosition = target
    manager.startSmoothScroll(scroller)
}

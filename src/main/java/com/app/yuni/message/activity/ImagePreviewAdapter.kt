package com.app.yuni.message.activity

import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.message.binding.ImagePreviewPageItemBinding
import com.app.yuni.message.entity.MessageImagePreviewItem
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

/**
 * The pages of MessageImagePreviewActivity: one zoomable photo per preview item (a remote address
 * or a local uri), with a progress bar while it loads and an error text when it fails. A tap on a
 * photo shows or hides the title bar.
 */
class ImagePreviewAdapter(
    val activity: MessageImagePreviewActivity,
) : RecyclerView.Adapter<ImagePreviewAdapter.PageHolder>() {

    class PageHolder(val binding: ImagePreviewPageItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int = activity.previewItems.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageHolder {
        val binding = ImagePreviewPageItemBinding.inflate(activity.layoutInflater, parent, false)
        binding.photoView.setScaleType(ImageView.ScaleType.FIT_CENTER)
        binding.photoView.setOnClickListener { activity.onPageClicked() }
        return PageHolder(binding)
    }

    override fun onBindViewHolder(holder: PageHolder, position: Int) {
        val item = activity.previewItems[position]
        val binding = holder.binding
        // Cleared first so a recycled page does not show the previous image while this one loads.
        binding.photoView.setImageDrawable(null)
        binding.tvLoadError.visibility = View.GONE
        binding.progressBar.visibility = View.VISIBLE
        val model: Any = if (item.sourceType == MessageImagePreviewItem.TYPE_LOCAL) Uri.parse(item.source) else item.source
        Glide.with(activity).load(model).listener(object : RequestListener<Drawable> {
            override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                binding.progressBar.visibility = View.GONE
                binding.tvLoadError.visibility = View.VISIBLE
                return false
            }

            override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                binding.progressBar.visibility = View.GONE
                return false
            }
        }).into(binding.photoView)
    }
}

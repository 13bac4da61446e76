/*
 * Packs twenty-one unrelated callbacks into one function object. kind picks the branch, first and
 * second carry the captured values, and invoke receives the single argument its caller passes. The
 * branches build a media query filter, bind rows of selected-media lists in two preview dialogs
 * and a picker, log repository failures before forwarding the error text, close a rename dialog,
 * match or rebuild media entities, and cancel a handler callback. No state is shared between
 * branches. Each casts first, second and value to the types it expects, and those casts are the
 * only check on what it receives. Most branches return Unit, while kinds 6 and 17 return a Boolean
 * and a MediaEntity or null.
 */
package com.app.yuni.filepicker

import android.net.Uri
import android.view.View
import androidx.activity.p_2
import androidx.core.content.ContextCompat
import com.app.yuni.filepicker.dialog.ClickActionListener
import com.app.yuni.filepicker.dialog.FilePickerFinalPreviewDialog
import com.app.yuni.filepicker.dialog.FilePickerPreviewDialog
import com.app.yuni.filepicker.dialog.ItemClickListener
import com.app.yuni.filepicker.entity.FilePickerTempSelected
import com.app.yuni.filepicker.entity.MediaEntity
import com.app.yuni.filepicker.query.QueryBuilder
import com.app.yuni.filepicker.query.QueryType
import com.app.yuni.home.repo.HomeRepo
import com.app.yuni.message.activity.ConversationActivity
import com.app.yuni.message.fragment.NicknameDialogFragment
import com.app.yuni.mine.activity.FeedbackActivity
import com.app.yuni.mine.repo.LoginRepo
import com.app.yuni.mine.repo.ProfileRepo
import com.app.yuni.mine.repo.VipRepo
import com.app.yuni.mirror.repo.MirrorRepo
import com.core.base.ktx.AppLogger
import com.drake.brv.BindingAdapter
import common.MediaIcons
import app.filepicker.binding.FilePickerItemRvAlbumJustSelectedBinding
import app.filepicker.binding.FilePickerItemRvAlbumSelectedBinding
import handler.HandlerHolder
import app.imageload.ImageLoader
import app.login.invite.InviteLoginParams
import app.gallery.adapter.ClickListener as MultiClickListener
import app.message.binding.ConversationBinding
import app.mirror.binding.PhotoDetailBinding
import app.media.picker.MediaPickerCallback
import app.media.FormatUtils
import java.io.File

/**
 * kind is fixed at construction, so one instance always runs the same branch, and first and second
 * are never reassigned.
 */
class MultiCaseLambda(val kind: Int, val first: Any, val second: Any) :
    (Any?) -> Any? {
    /**
     * Dispatches on kind. Any kind not matched by 0 to 19, including negative values, falls to the
     * else branch that binds a picker row.
     */
    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> {
                // Branch 0 is applied to a QueryBuilder. The set only decides whether the
                // file-type group is added, which happens only when the set holds exactly
                // QueryType.NONE.
                val model = first as FilePickerViewModel
                val set = second as Set<QueryType>
                (value as QueryBuilder).apply {
                    // Both filters are read once here, so the clauses reflect their values at the
                    // moment the query is built.
                    val minSize = model.minFileSize.value
                    val currentFilter = model.mediaTypeFilter.value
                    // The minimum size always applies, so every later clause must be joined with
                    // and().
                    sizeGreaterThan(minSize.toLong())
                    and()
                    excludeHidden()
                    // A maximum of zero or less, or Long.MAX_VALUE, means no upper bound and adds
                    // nothing. For example, 10485760 appends "_size <= ?" with the argument
                    // "10485760".
                    if (model.maxFileSize.value.toLong() > 0L && model.maxFileSize.value.toLong() != Long.MAX_VALUE) {
                        and()
                        val maxSize = model.maxFileSize.value.toLong()
                        // The raw append needs selection and selectionArgs present, so
                        // ensureInitialized runs first. The text and its argument must be added
                        // together so that placeholders and arguments stay aligned.
                        ensureInitialized()
                        selection?.append("_size <= ? ")
                        selectionArgs?.add(maxSize.toString())
                    }
                    // Only a set of exactly {NONE} adds the type group. A set with any other
                    // member, or an empty set, skips it.
                    if (set.size == 1 && set.contains(QueryType.NONE)) {
                        and()
                        // The group brackets the or() chain so that SQL's higher precedence for
                        // AND cannot split it. Without it, "size > x AND ... AND a OR b" would
                        // match b whatever its size.
                        beginGroup()
                        // Filter strings are matched exactly. "document" and the combined archive
                        // string expand to display-name clauses, while most single types use one
                        // MIME match; "doc", for example, gives (.doc OR .docx).
                        if (currentFilter == "document") {
                            addDisplayNameLike(".doc")
                            or()
                            addDisplayNameLike(".docx")
                            or()
                            addDisplayNameLike(".pdf")
                            or()
                            addDisplayNameLike(".ppt")
                            or()
                            addDisplayNameLike(".pptx")
                            or()
                            addDisplayNameLike(".xls")
                            or()
                            addDisplayNameLike(".xlsx")
                            or()
                            addDisplayNameLike(".txt")
                        } else if (currentFilter == "zip,rar,7z,tar,gz,bz2,iso") {
                            addDisplayNameLike(".zip")
                            or()
                            addDisplayNameLike(".rar")
                            or()
                            addDisplayNameLike(".7z")
                            or()
                            addDisplayNameLike(".tar")
                            or()
                            addDisplayNameLike(".gz")
                            or()
                            addDisplayNameLike(".bz2")
                            or()
                            addDisplayNameLike(".iso")
                        } else if (currentFilter == "apk") {
                            mimeTypeEquals("application/vnd.android.package-archive")
                        } else if (currentFilter == "pdf") {
                            mimeTypeEquals("application/pdf")
                        } else if (currentFilter == "txt") {
                            mimeTypeEquals("text/plain")
                        } else if (currentFilter == "doc") {
                            addDisplayNameLike(".doc")
                            or()
                            addDisplayNameLike(".docx")
                        } else if (currentFilter == "excel") {
                            addDisplayNameLike(".xls")
                            or()
                            addDisplayNameLike(".xlsx")
                        } else if (currentFilter == "ppt") {
                            addDisplayNameLike(".ppt")
                            or()
                            addDisplayNameLike(".pptx")
                        } else if (currentFilter == "zip") {
                            mimeTypeEquals("application/zip")
                        } else if (currentFilter == "rar") {
                            mimeTypeEquals("application/x-rar-compressed")
                        } else if (currentFilter == "7z") {
                            mimeTypeEquals("application/x-7z-compressed")
                        } else if (currentFilter == "tar") {
                            mimeTypeEquals("application/x-tar")
                        } else if (currentFilter == "gz") {
                            mimeTypeEquals("application/gzip")
                        } else if (currentFilter == "bz2") {
                            mimeTypeEquals("application/x-bzip2")
                        } else if (currentFilter == "iso") {
                            mimeTypeEquals("application/x-iso9660-image")
                        } else {
                            // An unknown filter still has to put something inside the group,
                            // because the and() before it needs an operand. "1 == 1" matches every
                            // row.
                            ensureInitialized()
                            selection?.append("1 == 1")
                        }
                        endGroup()
                    }
                }
                return Unit
            }

            1 -> {
                // Branch 1 binds one row of the final preview's strip of FilePickerTempSelected
                // items.
                val dialogInstance = first as FilePickerFinalPreviewDialog
                val adapter = second as BindingAdapter
                val holder = value as BindingAdapter.BindingViewHolder
                val selected = holder.getModel<FilePickerTempSelected>()
                // Reuse the cached view binding, or create it through the generated static bind(View)
                val cachedBinding = holder.viewBinding
                // Binding happens once per holder. Later rebinds of a recycled holder reuse the
                // cached object, so the reflective bind call runs only the first time.
                val b = if (cachedBinding == null) {
                    (FilePickerItemRvAlbumJustSelectedBinding::class.java.getMethod("bind", View::class.java)
                        .invoke(null, holder.itemView) as FilePickerItemRvAlbumJustSelectedBinding)
                        .also { holder.viewBinding = it }
                } else {
                    cachedBinding as FilePickerItemRvAlbumJustSelectedBinding
                }
                val mediaEntity = selected.mediaEntity
                ImageLoader.loadXImage(
                    mediaEntity.uri,
                    mediaEntity.mimeType,
                    b.ivCoverImage
                )
                // The delete control's visibility, icon and background come from the dialog's
                // uiConfig. A deleteIconRes of 0 selects the default filepicker_ic_delete_item.
                val viewModel = dialogInstance.viewModel
                b.clSelectDelete.visibility =
                    if (viewModel.uiConfig.isSelectDeleteVisible) View.VISIBLE else View.GONE
                b.ivDelete.setImageResource(
                    if (viewModel.uiConfig.deleteIconRes != 0) viewModel.uiConfig.deleteIconRes else R.drawable.filepicker_ic_delete_item
                )
                b.ivDelete.setBackgroundColor(viewModel.uiConfig.deleteIconBackground)
                // The highlight compares with the dialog's currentItem by equality. Both arms set
                // the flag because a recycled holder may still carry the state of its previous
                // row.
                if (dialogInstance.currentItem == selected) {
                    b.ivCoverImage.isSelected = true
                } else {
                    b.ivCoverImage.isSelected = false
                }
                // 如果是删除，遮罩
                if (selected.isDelete) {
                    // The mask drawable is loaded from the holder's context. Clearing it in the
                    // else arm matters for the same recycling reason.
                    b.ivCoverImage.foreground = ContextCompat.getDrawable(
                        holder.context,
                        R.drawable.item_filepicker_delete_preview_select_mask
                    )
                } else {
                    b.ivCoverImage.foreground = null
                }
                // Video shows its formatted duration, GIF shows a fixed label, and anything else
                // hides and empties the text. Video is checked first, so an entity flagged both
                // ways shows the duration.
                if (mediaEntity.isVideo) {
                    b.tvDuration.visibility = View.VISIBLE
                    b.tvDuration.text =
                        FormatUtils.formatDuration(mediaEntity.duration)
                } else if (mediaEntity.isGif) {
                    b.tvDuration.visibility = View.VISIBLE
                    b.tvDuration.text = "GIF"
                } else {
                    b.tvDuration.visibility = View.GONE
                    b.tvDuration.text = ""
                }
                // The two ItemClickListener calls pass the item and the dialog in opposite order,
                // which selects different constructors. Swapping them changes which handler the
                // delete area and the row each receive.
                b.clSelectDelete.setOnClickListener(
                    ItemClickListener(
                        selected,
                        dialogInstance,
                        adapter,
                        holder
                    )
                )
                b.root.setOnClickListener(
                    ItemClickListener(
                        dialogInstance,
                        selected,
                        adapter,
                        holder
                    )
                )
                return Unit
            }

            2 -> {
                // Branch 2 does the same for MediaEntity rows of the preview dialog, using
                // currentEntity as the highlight reference and applying no delete mask.
                val dialog = first as FilePickerPreviewDialog
                val adapter = second as BindingAdapter
                val holder = value as BindingAdapter.BindingViewHolder
                val mediaEntity = holder.getModel<MediaEntity>()
                // Reuse the cached view binding, or create it through the generated static bind(View)
                val cachedBinding = holder.viewBinding
                val b = if (cachedBinding == null) {
                    (FilePickerItemRvAlbumSelectedBinding::class.java.getMethod("bind", View::class.java)
                        .invoke(null, holder.itemView) as FilePickerItemRvAlbumSelectedBinding)
                        .also { holder.viewBinding = it }
                } else {
                    cachedBinding as FilePickerItemRvAlbumSelectedBinding
                }
                ImageLoader.loadXImage(
                    mediaEntity.uri,
                    mediaEntity.mimeType,
                    b.ivCoverImage
                )
                val viewModel = dialog.viewModel
                b.clSelectDelete.visibility =
                    if (viewModel.uiConfig.isSelectDeleteVisible) View.VISIBLE else View.GONE
                b.ivDelete.setImageResource(
                    if (viewModel.uiConfig.deleteIconRes != 0) viewModel.uiConfig.deleteIconRes else R.drawable.filepicker_ic_delete_item
                )
                b.ivDelete.setBackgroundColor(viewModel.uiConfig.deleteIconBackground)
                if (dialog.currentEntity == mediaEntity) {
                    b.ivCoverImage.isSelected = true
                } else {
                    b.ivCoverImage.isSelected = false
                }
                if (mediaEntity.isVideo) {
                    b.tvDuration.visibility = View.VISIBLE
                    b.tvDuration.text =
                        FormatUtils.formatDuration(mediaEntity.duration)
                } else if (mediaEntity.isGif) {
                    b.tvDuration.visibility = View.VISIBLE
                    b.tvDuration.text = "GIF"
                } else {
                    b.tvDuration.visibility = View.GONE
                    b.tvDuration.text = ""
                }
                // Delete goes through ClickActionListener with action 0, while the row click uses
                // ItemClickListener as in branch 1.
                b.clSelectDelete.setOnClickListener(ClickActionListener(0, dialog, mediaEntity))
                b.root.setOnClickListener(ItemClickListener(dialog, mediaEntity, adapter, holder))
                return Unit
            }

            3 -> {
                // Branches 3, 4, 8 to 11 and 14 to 16 share one shape. Each logs the failure with
                // the repo as first argument, showing a null error as empty text. It then passes
                // the unchanged, possibly null, error to the captured callback.
                val repo = first as HomeRepo
                val loadMessage = second as (String?) -> Unit
                val rawError = value as String?
                AppLogger.logError(repo, "HomeRepo 更新首页明星好友排序失败，error=${rawError.orEmpty()}")
                loadMessage.invoke(rawError)
                return Unit
            }

            4 -> {
                val repo = first as HomeRepo
                val loadMessage = second as (String?) -> Unit
                val rawError = value as String?
                AppLogger.logError(repo, "HomeRepo 获取首页明星好友列表失败，error=${rawError.orEmpty()}")
                loadMessage.invoke(rawError)
                return Unit
            }

            5 -> {
                // Branch 5 ignores value, and the text it acts on comes from second.
                val activity = first as ConversationActivity
                val param = second as String
                // initialized is reset before anything else, even when the name later turns out to
                // be empty.
                activity.initialized = false
                val dialog = activity.supportFragmentManager
                    .findFragmentByTag("MessageRenameFragment") as? NicknameDialogFragment
                dialog?.dismissAllowingStateLoss()
                val newName = param.trim()
                // Trimming first means "  abc  " posts "abc", while an all-space name becomes
                // empty and posts nothing. A blank targetId also posts nothing. Posting to the
                // root view runs p_2 later rather than inside this call.
                if (!activity.targetId.isBlank() && newName.isNotEmpty()) {
                    (activity.binding as ConversationBinding).root.post(p_2(15, activity, newName))
                }
                return Unit
            }

            6 -> {
                // Branch 6 is a predicate. It returns true when FeedbackActivity.entityKey of the
                // entity equals the captured key.
                val activity = first as FeedbackActivity
                val key = second as String
                val entity = value as MediaEntity
                return FeedbackActivity.entityKey(entity) == key
            }

            7 -> {
                val repo = first as LoginRepo
                // Branch 7 forwards to another MultiCaseLambda rather than a plain function, so
                // the error flows into whichever branch that instance's kind selects.
                val error = second as MultiCaseLambda
                val rawError = value as String?
                AppLogger.logError(repo, "LoginRepo 激活待生效邀请码失败，error=${rawError.orEmpty()}")
                error.invoke(rawError)
                return Unit
            }

            8 -> {
                val repo = first as ProfileRepo
                val onComplete = second as (String?) -> Unit
                val rawError = value as String?
                AppLogger.logError(repo, "ProfileRepo 销户失败，error=${rawError.orEmpty()}")
                onComplete.invoke(rawError)
                return Unit
            }

            9 -> {
                val repo = first as ProfileRepo
                val loadMessage = second as (String?) -> Unit
                val rawError = value as String?
                AppLogger.logError(repo, "ProfileRepo 获取当前登录用户资料失败，error=${rawError.orEmpty()}")
                loadMessage.invoke(rawError)
                return Unit
            }

            10 -> {
                val repo = first as VipRepo
                val loadMessage = second as (String?) -> Unit
                val rawError = value as String?
                AppLogger.logError(repo, "VipRepo 创建Token充值订单失败，error=${rawError.orEmpty()}")
                loadMessage.invoke(rawError)
                return Unit
            }

            11 -> {
                val repo = first as VipRepo
                val loadMessage = second as (String?) -> Unit
                val rawError = value as String?
                AppLogger.logError(repo, "VipRepo 创建会员订单失败，error=${rawError.orEmpty()}")
                loadMessage.invoke(rawError)
                return Unit
            }

            12 -> {
                // Branch 12 logs at warning level, passing first as is with the message "prefix:
                // error". For example, prefix "sync" and a null error give "sync: ".
                val prefix = second as String
                val error = value as String?
                AppLogger.logWarning(first, "$prefix: ${error.orEmpty()}")
                return Unit
            }

            13 -> {
                (first as PhotoDetailBinding).apply {
                    val hasResource = value as Boolean
                    if (hasResource) {
                        ivBanner.post(p_2(22, this, second))
                    }
                }
                return Unit
            }

            14 -> {
                val repo = first as MirrorRepo
                val loadMessage = second as (String?) -> Unit
                val rawError = value as String?
                AppLogger.logError(repo, "MirrorRepo 获取首页明星好友列表失败，error=${rawError.orEmpty()}")
                loadMessage.invoke(rawError)
                return Unit
            }

            15 -> {
                val repo = first as MirrorRepo
                val onError = second as (String?) -> Unit
                val rawError = value as String?
                AppLogger.logError(repo, "MirrorRepo 获取写真馆明星图册列表失败，error=${rawError.orEmpty()}")
                onError.invoke(rawError)
                return Unit
            }

            16 -> {
                val repo = first as MirrorRepo
                val loadMessage = second as (String?) -> Unit
                val rawError = value as String?
                AppLogger.logError(repo, "MirrorRepo 获取写真馆图册类型列表失败，error=${rawError.orEmpty()}")
                loadMessage.invoke(rawError)
                return Unit
            }

            17 -> {
                // Branch 17 rebuilds a cached entity against fresh maps keyed by path and by uri
                // string.
                val originalByPath = first as Map<String, MediaEntity>
                val originalByUri = second as Map<String, MediaEntity>
                val cached = value as MediaEntity
                // Prefer the fresh entity found by path, then by uri, else keep the cached one
                val reference = cached.path?.let { originalByPath[it] }
                    ?: cached.uri?.toString()?.let { originalByUri[it] }
                    ?: cached
                val path = reference.path?.takeIf { it.isNotBlank() }
                val uri = reference.uri ?: path?.let { Uri.fromFile(File(it)) }
                // An entity with neither a usable path nor a uri yields null. Otherwise copy keeps
                // the other fields of reference and replaces only uri and path.
                return if (!path.isNullOrBlank() || uri != null) {
                    reference.copy(
                        uri = uri,
                        path = path,
                    )
                } else {
                    null
                }
            }

            18 -> {
                // Branch 18 logs the loginType and the error, then calls onFailure with no
                // arguments, so the error text goes no further than the log.
                val params = first as InviteLoginParams
                val loginType = second as String
                val rawError = value as String?
                AppLogger.logWarning(params, "临时邀请码登录后激活失败，loginType=$loginType, error=${rawError.orEmpty()}")
                params.onFailure.invoke()
                return Unit
            }

            // Branch 19 removes every pending post of the captured Runnable from the holder's
            // handler and ignores value.
            19 -> {
                (first as HandlerHolder).handler.removeCallbacks(second as Runnable)
                return Unit
            }

            else -> {
                // The else branch binds a row of the media picker's selected list, styled from the
                // callback's uiConfig.
                val cb = first as MediaPickerCallback
                val holder = value as BindingAdapter.BindingViewHolder
                val entity = holder.getModel<MediaEntity>()
                // Reuse the cached view binding, or create it through the generated static bind(View)
                val cachedBinding = holder.viewBinding
                val b = if (cachedBinding == null) {
                    (FilePickerItemRvAlbumSelectedBinding::class.java.getMethod("bind", View::class.java)
                        .invoke(null, holder.itemView) as FilePickerItemRvAlbumSelectedBinding)
                        .also { holder.viewBinding = it }
                } else {
                    cachedBinding as FilePickerItemRvAlbumSelectedBinding
                }
                // Anything that is not a video, image or GIF gets a static type icon from
                // MediaIcons instead of a loaded thumbnail.
                if (!entity.isVideo && !entity.isImage && !entity.isGif) {
                    b.ivCoverImage.setImageResource(MediaIcons.fileIconRes(entity))
                } else {
                    ImageLoader.loadXImage(
                        entity.uri,
                        entity.mimeType,
                        b.ivCoverImage
                    )
                }
                b.clSelectDelete.visibility =
                    if (cb.uiConfig.isSelectDeleteVisible) View.VISIBLE else View.GONE
                b.ivDelete.setImageResource(
                    if (cb.uiConfig.deleteIconRes != 0) cb.uiConfig.deleteIconRes else R.drawable.filepicker_ic_delete_item
                )
                b.ivDelete.setBackgroundColor(cb.uiConfig.deleteIconBackground)
                // The checks run in the same order as in branches 1 and 2: video duration first,
                // then the GIF label.
                if (entity.isVideo) {
                    b.tvDuration.visibility = View.VISIBLE
                    b.tvDuration.text =
                        FormatUtils.formatDuration(entity.duration)
                } else if (entity.isGif) {
                    b.tvDuration.visibility = View.VISIBLE
                    b.tvDuration.text = "GIF"
                } else {
                    b.tvDuration.visibility = View.GONE
                }
                // second is passed through uncast to MultiClickListener, together with the fixed
                // value 8.
                b.clSelectDelete.setOnClickListener(MultiClickListener(cb, entity, second, 8))
                return Unit
            }
        }
    }
}

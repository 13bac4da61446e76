package com.app.yuni.message.fragment

import android.app.Activity
import android.net.Uri
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.core.content.IntentCompat
import com.app.yuni.filepicker.entity.MediaEntity
import com.app.yuni.message.entity.SpecificMomentPollingInterruptReason
import com.core.base.ktx.AppLogger
import java.io.File

/**
 * The chat's album result (was a merged result callback in androidx.work.impl): the first picked
 * image ("selectedDataList") is sent as an image message. Its content URI is used, else a file URI
 * of its path; before the send, polling is interrupted and the suggestion state reset. A cancelled
 * pick, an empty selection or an image without a URI or path sends nothing.
 */
class AlbumResultCallback(private val fragment: ConversationFragment) : ActivityResultCallback<ActivityResult> {

    override fun onActivityResult(result: ActivityResult) {
        if (result.resultCode != Activity.RESULT_OK) return
        val data = result.data
        val selected = if (data != null) IntentCompat.getParcelableArrayListExtra(data, "selectedDataList", MediaEntity::class.java) else null
        val entity = selected?.firstOrNull()
        if (entity == null) {
            AppLogger.error(fragment, "registerForActivityResult: selectedMedia is null")
            return
        }
        val uri: Uri? = entity.uri ?: entity.path?.takeIf { it.isNotBlank() }?.let { Uri.fromFile(File(it)) }
        if (uri == null) {
            AppLogger.error(fragment, "sendSelectedImageMessage: localUri is null")
            return
        }
        fragment.interruptPolling(SpecificMomentPollingInterruptReason.SEND_MESSAGE)
        fragment.resetMessageState()
        fragment.suggestionRequested = true
        fragment.viewModel.sendImageMessage(fragment.targetId, uri, entity.path.orEmpty(), MessageFragmentCallback(fragment, 13))
    }
}

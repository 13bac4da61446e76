/*
 * Tracks one background make task through WorkManager. The task's UUID is posted to makeStatus,
 * and three merged LiveData are built from it: progress, taken from the work's data or from an
 * estimate; a running flag, derived from that work and from progress; and the work's raw state. On
 * construction, any work id left in the session is cancelled and both session keys are cleared, so
 * an earlier task is not carried over.
 */
package com.app.yuni.mirror.vm

import android.app.Application
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.LiveData
import androidx.work.WorkInfo
import androidx.work.impl.WorkManagerImpl
import com.app.yuni.mirror.repo.MirrorRepo
import com.core.base.vm.BaseViewModel
import app.session.SessionManager
import java.util.UUID

class MirrorViewModel(
    val repository: MirrorRepo,
    application: Application
) : BaseViewModel() {

    companion object {
        /** 保存 work_id 的 SessionKey */
        private const val KEY_WORK_ID = "mirror_make_work_id"

        /** 保存预估制作时长（秒）的 SessionKey */
        private const val KEY_ESTIMATE_SECONDS = "mirror_make_estimate_seconds"

        /** 清除保存的制作任务记录 */
        @JvmStatic
        fun clearWorkState() {
            // Empty strings mark that no task is saved, and the init check treats them as blank.
            SessionManager.putSessionString(KEY_WORK_ID, "")
            SessionManager.putSessionString(KEY_ESTIMATE_SECONDS, "")
        }
    }

    /** WorkManager 实例 */
    @JvmField
    val workManager: WorkManagerImpl = WorkManagerImpl.getInstance(application)

    /** 使用的 work_id */
    @JvmField
    var workId: String = ""

    /** 制作任务 id */
    @JvmField
    val makeStatus = MutableLiveData<UUID?>()

    /** 预估制作时长（秒） */
    @JvmField
    val estimateSeconds = MutableLiveData<Float?>(null)

    /** 制作进度（0–100） */
    @JvmField
    val mergedStatus: MediatorLiveData<Float>

    /** 制作任务是否在进行 */
    @JvmField
    val mergedSeconds: MediatorLiveData<Boolean>

    /** 制作任务的当前状态 */
    val makeState: MediatorLiveData<WorkInfo.State?>

    init {
        //每次启动不管制作还是完成 都清理上次work数据
        val lastWorkId = SessionManager.getSessionString(KEY_WORK_ID)
        // A saved id that fails to parse as a UUID is skipped, and the session keys are still
        // cleared after the cancel attempt.
        if (lastWorkId.isNotBlank()) {
            try {
                val uuid = UUID.fromString(lastWorkId)
                workManager.cancelWorkById(uuid)
            } catch (_: Exception) {
            }
            clearWorkState()
        }

        // Progress comes from the work's progress data until an estimate is set, which then
        // replaces it (null counts as 0).
        val progress = MediatorLiveData<Float>()
        // switchMap follows the latest id in makeStatus, so posting a new UUID drops the previous
        // work's source.
        progress.addSource(makeStatus.switchMap { MirrorWorkStatusMapper(this, 0).invoke(it) as LiveData<Float> }) { MirrorFlagObserver(this, progress).invoke(it) }
        progress.addSource(estimateSeconds) { MirrorProgressObserver(progress).invoke(it) }
        mergedStatus = progress

        //制作任务状态
        // Running while the work is enqueued or running, or while a work id is held without an
        // estimate; false once progress reaches 100.
        val running = MediatorLiveData<Boolean>()
        running.addSource(makeStatus.switchMap { MirrorWorkStatusMapper(this, 1).invoke(it) as LiveData<Boolean>? }) { MirrorFlagObserver(running, this).invoke(it) }
        // running also observes the merged progress, so it updates when either the work or the
        // progress changes.
        running.addSource(progress) { MirrorProgressObserver(running, this).invoke(it) }
        mergedSeconds = running

        val stateMerged = MediatorLiveData<WorkInfo.State?>()
        // A null id yields a null state; otherwise the state is read from WorkManager's info for
        // that id.
        val stateSource = makeStatus.switchMap { id -> if (id == null) MutableLiveData<WorkInfo?>(null) else workManager.getWorkInfoByIdLiveData(id) }.map { info -> info?.state }
        stateMerged.addSource(stateSource) { state ->
            stateMerged.value = state
        }
        // Setting an estimate re-publishes the current state without waiting for the work to
        // report a change.
        stateMerged.addSource(estimateSeconds) {
            stateMerged.value = stateSource.value
        }
        makeState = stateMerged
    }
}

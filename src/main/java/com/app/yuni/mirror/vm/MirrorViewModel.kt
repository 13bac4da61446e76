package com.app.yuni.mirror.vm

import android.app.Application
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.work.WorkInfo
import androidx.work.impl.WorkManagerImpl
import com.app.yuni.mirror.repo.MirrorRepo
import com.core.base.vm.BaseViewModel
import app.session.SessionManager
import java.util.UUID

class MirrorViewModel(
    private val mRepo: MirrorRepo,
    application: Application
) : BaseViewModel() {

    companion object {
        /** 保存 work_id 的 SessionKey */
        private const val KEY_WORK_ID = "mirror_make_work_id"

        /** 保存预估制作时长（秒）的 SessionKey */
        private const val KEY_ESTIMATE_SECONDS = "mirror_make_estimate_seconds"
    }

    /** WorkManager 实例 */
    private val workManager: WorkManagerImpl = WorkManagerImpl.getInstance(application)

    /** 使用的 work_id */
    var workId: String = ""
        private set

    /** 制作任务状态 */
    private val makeStatus = MutableLiveData<WorkInfo?>()

    /** 预估制作时长（秒） */
    val estimateSeconds = MutableLiveData<Int?>(null)

    /** 制作中的预估时长（秒），任务未在进行时为 null */
    val mergedStatus: MediatorLiveData<Int?>

    /** 制作任务的当前状态 */
    val makeState: MediatorLiveData<WorkInfo.State?>

    /**
     * A blank saved id skips the cleanup entirely. A malformed id makes UUID parsing throw; the
     * exception is swallowed so clearWorkState still runs.
     */
    init {
        //每次启动不管制作还是完成 都清理上次work数据
        val lastWorkId = SessionManager.getSessionString(KEY_WORK_ID)
        if (lastWorkId.isNotBlank()) {
            try {
                val uuid = UUID.fromString(lastWorkId)
                workManager.cancelWorkById(uuid)
            } catch (_: Exception) {
            }
            clearWorkState()
        }

        val mergedSeconds = MediatorLiveData<Int?>()
        mergedSeconds.addSource(estimateSeconds) { seconds ->
            mergedSeconds.value = seconds
        }

        //制作任务状态
        val runningSource = makeStatus.map { info -> info != null && !info.state.isFinished }
        // When the running flag changes, the output becomes the current estimate while running and
        // null otherwise. A later estimate change is passed through directly by the first source.
        mergedSeconds.addSource(runningSource) { running ->
            mergedSeconds.value = if (running) estimateSeconds.value else null
        }
        mergedStatus = mergedSeconds

        val stateMerged = MediatorLiveData<WorkInfo.State?>()
        val stateSource = makeStatus.map { info -> info?.state }
        stateMerged.addSource(stateSource) { state ->
            stateMerged.value = state
        }
        // Re-emits the current state whenever the estimate changes.
        stateMerged.addSource(estimateSeconds) {
            stateMerged.value = makeStatus.value?.state
        }
        makeState = stateMerged
    }

    /** 清除保存的制作任务记录 */
    private fun clearWorkState() {
        // Empty strings are written so the blank check on the next start treats the record as
        // absent.
        SessionManager.putSessionString(KEY_WORK_ID, "")
        SessionManager.putSessionString(KEY_ESTIMATE_SECONDS, "")
    }
}

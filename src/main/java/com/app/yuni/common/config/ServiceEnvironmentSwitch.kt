package com.app.yuni.common.config

import android.content.Context
import app.session.SessionManager
import com.tencent.mmkv.MMKV
import startup.LibraryInitializer
import java.io.File

/**
 * Switching the backend ([AppServiceEnvironment]) wipes what the app kept for the old one: the
 * signed-in user, caches, databases, preferences and the key-value stores. Only the agreement
 * flag, the device id and the newly chosen environment are written back into the device store.
 */
object ServiceEnvironmentSwitch {

    @JvmStatic
    fun switchTo(environment: AppServiceEnvironment, context: Context) {
        // Each teardown step runs on its own, so a failure in one still lets the others run.
        runCatching { LibraryInitializer.init() }
        runCatching { SessionManager.clearUser() }
        val appContext = context.applicationContext!!.applicationContext
        deleteDir(appContext.cacheDir)
        deleteDir(appContext.codeCacheDir)
        deleteDir(appContext.externalCacheDir)
        deleteDir(appContext.noBackupFilesDir)
        deleteDir(File(appContext.applicationInfo.dataDir, "shared_prefs"))
        for (database in appContext.databaseList()) {
            runCatching { appContext.deleteDatabase(database) }
        }
        // Read before the stores are cleared; in the other order they would be lost.
        val agreement = SessionManager.isAgreementAccepted()
        val deviceStore = SessionManager.getDeviceStore()
        val deviceId = deviceStore?.decodeString("device_id", "") ?: ""
        deviceStore?.clearAll()
        SessionManager.getSessionStore()?.clearAll()
        SessionManager.userStore?.clearAll()
        val rootDir = MMKV.getRootDir() ?: ""
        if (rootDir.isNotBlank()) {
            File(rootDir).listFiles()?.filter { it.name.startsWith("user_scope_") }?.forEach { file ->
                runCatching { file.deleteRecursively() }
            }
        }
        synchronized(SessionManager::class.java) {
            SessionManager.currentUserId = null
            SessionManager.userStore = null
        }
        deviceStore?.encode("agreement", agreement)
        if (deviceId.isNotBlank()) {
            deviceStore?.encode("device_id", deviceId)
        }
        deviceStore?.encode("app_service_environment", environment.code)
    }

    private fun deleteDir(dir: File?) {
        if (dir != null && dir.exists()) {
            runCatching { dir.deleteRecursively() }
        }
    }
}

// Stand-in for the MMKV SDK (com.tencent.mmkv; native, can't load under Robolectric): a key-value
// store per id with only the members the app calls. Each id keeps its values in memory and in one
// JSON file named by the id under the root directory (files/mmkv), written through on every change,
// so values survive a restart. Instances are shared per id, as the SDK's are.
package com.tencent.mmkv

import android.content.Context
import org.json.JSONObject
import java.io.File

class MMKV private constructor(private val file: File) {

    private val values: JSONObject = load(file)

    fun encode(key: String, value: String?): Boolean = put(key, value)

    fun encode(key: String, value: Boolean): Boolean = put(key, value)

    fun encode(key: String, value: Int): Boolean = put(key, value)

    fun encode(key: String, value: Long): Boolean = put(key, value)

    fun decodeString(key: String): String? = decodeString(key, null)

    @Synchronized
    fun decodeString(key: String, defaultValue: String?): String? =
        if (values.has(key) && !values.isNull(key)) values.get(key).toString() else defaultValue

    fun decodeBool(key: String): Boolean = decodeBool(key, false)

    @Synchronized
    fun decodeBool(key: String, defaultValue: Boolean): Boolean = values.optBoolean(key, defaultValue)

    fun decodeInt(key: String): Int = decodeInt(key, 0)

    @Synchronized
    fun decodeInt(key: String, defaultValue: Int): Int = values.optInt(key, defaultValue)

    fun decodeLong(key: String): Long = decodeLong(key, 0L)

    @Synchronized
    fun decodeLong(key: String, defaultValue: Long): Long = values.optLong(key, defaultValue)

    @Synchronized
    fun containsKey(key: String): Boolean = values.has(key)

    @Synchronized
    fun removeValueForKey(key: String) {
        if (values.remove(key) != null) save()
    }

    /** Removes [key]; the SDK's SharedPreferences.Editor form, returning this store. */
    fun remove(key: String): MMKV {
        removeValueForKey(key)
        return this
    }

    @Synchronized
    fun clearAll() {
        val keys = values.keys().asSequence().toList()
        keys.forEach { values.remove(it) }
        save()
    }

    @Synchronized
    private fun put(key: String, value: Any?): Boolean {
        if (value == null) values.remove(key) else values.put(key, value)
        return save()
    }

    private fun save(): Boolean = try {
        file.parentFile?.mkdirs()
        val tmp = File(file.path + ".tmp")
        tmp.writeText(values.toString())
        tmp.renameTo(file) || run { file.writeText(values.toString()); true }
    } catch (e: Exception) {
        android.util.Log.w(TAG, "can't write ${file.path}", e)
        false
    }

    companion object {
        private const val TAG = "MMKV"
        private const val DEFAULT_ID = "mmkv.default"

        private var appContext: Context? = null
        private var rootDir: File? = null
        private val instances = HashMap<String, MMKV>()

        /** Sets the root directory to files/mmkv of [context]'s app and returns its path. */
        @JvmStatic
        @Synchronized
        fun initialize(context: Context): String {
            val app = context.applicationContext ?: context
            val dir = File(app.filesDir, "mmkv")
            if (app !== appContext || dir != rootDir) {
                // A new app (a new test's Application) gets its own stores.
                appContext = app
                rootDir = dir
                instances.clear()
            }
            dir.mkdirs()
            return dir.absolutePath
        }

        @JvmStatic
        @Synchronized
        fun getRootDir(): String? {
            ensureInitialized()
            return rootDir?.absolutePath
        }

        @JvmStatic
        fun defaultMMKV(): MMKV? = mmkvWithID(DEFAULT_ID)

        /** The store named [mmapID], or null before any app context is known. */
        @JvmStatic
        @Synchronized
        fun mmkvWithID(mmapID: String): MMKV? {
            ensureInitialized()
            val dir = rootDir ?: return null
            return instances.getOrPut(mmapID) { MMKV(File(dir, mmapID)) }
        }

        // Without an explicit initialize, the running app's context is used, and a different app
        // than the one initialized (a later test's) starts over.
        private fun ensureInitialized() {
            val app = currentApplication() ?: return
            if (app !== appContext) initialize(app)
        }

        private fun currentApplication(): Context? = try {
            Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null) as Context?
        } catch (e: ReflectiveOperationException) {
            null
        }

        private fun load(file: File): JSONObject = try {
            if (file.isFile) JSONObject(file.readText()) else JSONObject()
        } catch (e: Exception) {
            android.util.Log.w(TAG, "can't read ${file.path}", e)
            JSONObject()
        }
    }
}

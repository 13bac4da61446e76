package androidx.work.impl.model

import android.app.Application
import android.content.Context
import android.database.Cursor
import android.os.Build
import android.os.Process
import android.text.TextUtils

import androidx.work.d0_2

import brand.BrandProvider
import com.app.yuni.base.manager.PhoneAuthManager
import com.app.yuni.base.manager.UserSessionHolder
import com.app.yuni.common.config.AppServiceEnvironment
import com.app.yuni.libim.ImSession
import com.google.android.material.datepicker.h0_2
import core.SdkManager
import dates.DateLabels
import files.FileTrees
import fileutil.FileCleaner
import jvmproto.JvmExtensions
import jvmsig.JvmSignatures
import logging.SdkLog
import members.SignatureText
import names.QualifiedName
import nubia.NubiaProvider
import oem.LenovoProvider
import oem.OppoProvider
import options.SdkOptions
import protodata.ExtensionReader
import protodata.NameTable
import reflectjava.ClassIdReader
import reflectjava.JavaAnnotation
import samsung.SamsungProvider
import schema.ForeignKeyEntry
import schema.IndexInfo
import sdk.PrimaryListener
import sdk.ReflectUtils
import sdk.SecondaryListener
import sdk.VendorProvider
import services.ServiceCleaner
import sigs.SignatureFactory
import storage.KvStore
import tables.PropertyTypes
import tracking.Tracker
import vendors.ModeVendorProvider

import java.io.Closeable
import java.io.File
import java.io.IOException
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TreeMap

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf
import kotlin.reflect.jvm.internal.impl.metadata.jvm.JvmProtoBuf

import kotlinx.coroutines.internal.ScopeCoroutine

/**
 * Never instantiated here; every member sits in the companion and is exposed as a JVM static.
 */
abstract class f {
    companion object {
        const val a = 0
        const val b = 0

        /** Reads a system property through reflection; returns an empty string on failure. */
        @JvmStatic
        fun a(key: String): String? {
            // The return type is nullable because the reflective invoke can give null. Any lookup
            // or invocation failure gives an empty string, so callers test emptiness rather than
            // null.
            return try {
                Class.forName("android.os.SystemProperties").getDeclaredMethod("get", String::class.java)
                    .invoke(null, key) as String?
            } catch (e: Throwable) {
                ""
            }
        }

        /** Picks a vendor-specific provider from the device brand, or null for unknown brands. */
        @JvmStatic
        fun b(): BrandProvider? {
            val brand = Build.BRAND
            // A null or empty brand returns null at once, without probing system properties.
            if (!TextUtils.isEmpty(brand)) {
                // Brand checks run in a fixed order and ignore case, so "Redmi" and "REDMI" both
                // reach the second group; the first matching group decides the provider.
                if (brand.equals("huawei", ignoreCase = true) || brand.equals("honor", ignoreCase = true)
                    || brand.equals("\u534e\u4e3a", ignoreCase = true)
                ) {
                    return VendorProvider(1)
                }
                if (brand.equals("xiaomi", ignoreCase = true) || brand.equals("redmi", ignoreCase = true)
                    || brand.equals("meitu", ignoreCase = true) || brand.equals("\u5c0f\u7c73", ignoreCase = true)
                    || brand.equals("blackshark", ignoreCase = true)
                ) {
                    return ModeVendorProvider(2)
                }
                if (brand.equals("vivo", ignoreCase = true)) {
                    return VendorProvider(2)
                }
                if (brand.equals("oppo", ignoreCase = true) || brand.equals("oneplus", ignoreCase = true)
                    || brand.equals("realme", ignoreCase = true)
                ) {
                    // Connection state is reset on the new provider before it is returned.
                    val provider = OppoProvider()
                    provider.bound = false
                    return provider
                }
                if (brand.equals("lenovo", ignoreCase = true) || brand.equals("zuk", ignoreCase = true)) {
                    val provider = LenovoProvider(0)
                    provider.connected = false
                    provider.bound = false
                    return provider
                }
                if (brand.equals("nubia", ignoreCase = true)) {
                    return NubiaProvider()
                }
                if (brand.equals("samsung", ignoreCase = true)) {
                    return SamsungProvider()
                }
                // Reached only by brands not matched above. Because a() yields "" on failure, an
                // absent property and a failed read both count as empty. A non-empty value for
                // either property selects the same provider as the first group.
                val emuiVersion = a("ro.build.version.emui")
                val platformVersion = a("hw_sc.build.platform.version")
                if (!TextUtils.isEmpty(emuiVersion) || !TextUtils.isEmpty(platformVersion)) {
                    return VendorProvider(1)
                }
                // Checked after the property probe, so a device of these brands that also reports
                // one of those properties gets the first-group provider.
                if (brand.equals("meizu", ignoreCase = true) || brand.equals("mblu", ignoreCase = true)) {
                    return ModeVendorProvider(1)
                }
            }
            return null
        }

        /**
         * Rejects only negative values; zero passes. For example, c(-1, "count") throws with the
         * message "count (-1) must be >= 0".
         */
        @JvmStatic
        fun c(value: Long, name: String) {
            if (value < 0L) {
                throw IllegalArgumentException("$name ($value) must be >= 0")
            }
        }

        /**
         * Linear scan that stops at the first annotation whose class id resolves to fqName. An
         * empty array or no match leaves annotation null.
         */
        @JvmStatic
        fun d(annotations: Array<Annotation>, fqName: QualifiedName): JavaAnnotation? {
            val length = annotations.size
            var index = 0
            var annotation: Annotation?
            while (true) {
                if (index >= length) {
                    annotation = null
                    break
                }
                annotation = annotations[index]
                if (ClassIdReader.read(
                        com.wyjson.router.core.a_2.n(com.wyjson.router.core.a_2.k(annotation))
                    ).asQualifiedName() == fqName
                ) {
                    break
                }
                index++
            }
            if (annotation != null) {
                return JavaAnnotation(annotation)
            }
            return null
        }

        /**
         * Wraps every annotation in input order; the list is sized to the array up front.
         */
        @JvmStatic
        fun e(annotations: Array<Annotation>): ArrayList<JavaAnnotation> {
            val list = ArrayList<JavaAnnotation>(annotations.size)
            for (annotation in annotations) {
                list.add(JavaAnnotation(annotation))
            }
            return list
        }

        /** Formats a date range, leaving out the year where both ends fall in the current year. */
        @JvmStatic
        fun f(start: Long?, end: Long?): DateLabels {
            // Either end may be missing. A single present end is labelled by g, which decides on
            // its own whether to show the year.
            if (start == null && end == null) {
                return DateLabels(null, null)
            }
            if (start == null) {
                val s = g(end!!)
                return DateLabels(null, s)
            }
            if (end == null) {
                val s = g(start)
                return DateLabels(s, null)
            }
            val today = h0_2.f()
            val startCalendar = h0_2.g(null)
            startCalendar.timeInMillis = start
            val endCalendar = h0_2.g(null)
            endCalendar.timeInMillis = end
            // Same year for both ends: if that year is the current one, both labels omit the year.
            // Otherwise only the end shows it (start via h, end via k), so the year appears once.
            // Ends in different years always both show it.
            if (startCalendar.get(Calendar.YEAR) == endCalendar.get(Calendar.YEAR)) {
                if (startCalendar.get(Calendar.YEAR) == today.get(Calendar.YEAR)) {
                    val s = h(start, Locale.getDefault())
                    val s1 = h(end, Locale.getDefault())
                    return DateLabels(s, s1)
                }
                val s = h(start, Locale.getDefault())
                val s1 = k(end, Locale.getDefault())
                return DateLabels(s, s1)
            }
            val s = k(start, Locale.getDefault())
            val s1 = k(end, Locale.getDefault())
            return DateLabels(s, s1)
        }

        @JvmStatic
        fun g(time: Long): String {
            val today = h0_2.f()
            val calendar = h0_2.g(null)
            calendar.timeInMillis = time
            if (today.get(Calendar.YEAR) == calendar.get(Calendar.YEAR)) {
                return h(time, Locale.getDefault())
            }
            return k(time, Locale.getDefault())
        }

        @JvmStatic
        fun h(time: Long, locale: Locale): String {
            // Uses the formatter h0_2.b gives for the "MMMd" skeleton; k uses "yMMMd", the same
            // with a year.
            return h0_2.b("MMMd", locale).format(Date(time))
        }

        @JvmStatic
        fun i(
            proto: ProtoBuf.Property,
            nameResolver: NameTable,
            typeTable: PropertyTypes?,
            useField: Boolean,
            useSyntheticMethod: Boolean,
            lenient: Boolean
        ): SignatureText? {
            // Without the property-signature extension on the proto, the method returns null
            // whatever the flags.
            val propertySignature = JvmExtensions.propertySignature
            val signature = ExtensionReader.read(proto, propertySignature) as JvmProtoBuf.JvmPropertySignature?
            if (signature != null) {
                // useField takes precedence. When it is true and no field signature resolves, the
                // result is null and the synthetic-method branch is not tried.
                if (useField) {
                    val registry = JvmSignatures.registry
                    val field = JvmSignatures.fieldSignature(proto, nameResolver, typeTable, lenient)
                    if (field != null) {
                        return SignatureFactory.fromField(field)
                    }
                } else if (useSyntheticMethod && (signature.b and 2) == 2) {
                    val syntheticMethod = signature.syntheticMethod
                    val name = nameResolver.getString(syntheticMethod.c)
                    val desc = nameResolver.getString(syntheticMethod.d)
                    // The signature text is the name followed directly by the descriptor, e.g.
                    // "foo" and "()V" give "foo()V".
                    return SignatureText(name + desc)
                }
            }
            return null
        }

        /** Calls [i] with flags taken from the mask; cleared bits 8 and 0x10 enable the field and synthetic-method lookups. */
        @JvmStatic
        fun j(property: ProtoBuf.Property, nameResolver: NameTable, typeTable: PropertyTypes?, mask: Int): SignatureText? {
            // For example, a mask of 8 disables the field lookup but keeps the synthetic-method
            // lookup; a mask of 0 enables both. Lookups through j are always lenient.
            return i(property, nameResolver, typeTable, (mask and 8) == 0, (mask and 0x10) == 0, true)
        }

        @JvmStatic
        fun k(time: Long, locale: Locale): String {
            return h0_2.b("yMMMd", locale).format(Date(time))
        }

        @JvmStatic
        fun l(context: Context?, e: SdkOptions?, g: PrimaryListener, h: SecondaryListener) {
            SdkLog.log("init in  pid :" + Process.myPid() + " threadId: " + Thread.currentThread().id)
            val manager = SdkManager.getInstance(context)
            manager.options = e
            manager.primaryListener = g
            manager.secondaryListener = h
            g.token = manager.primaryToken
            h.token = manager.secondaryToken
            val sdkInt = Build.VERSION.SDK_INT
            // API 28 and above ask Application for the process name; older releases call
            // ActivityThread.currentProcessName through reflection.
            var processName: String? = if (sdkInt >= 28) {
                Application.getProcessName()
            } else {
                ReflectUtils.invokeStatic("android.app.ActivityThread", "currentProcessName") as String?
            }
            // A null name becomes "", which then fails the non-empty test below, so no job is
            // scheduled.
            if (TextUtils.isEmpty(processName)) {
                processName = ""
            }
            // Jobs are only scheduled from the main process.
            if (if (!TextUtils.isEmpty(processName) && context != null) processName == context.packageName else false) {
                SdkLog.log("init in process\u3000start scheduleJob")
                // The manager is fetched again through its app context before both jobs are
                // scheduled.
                val appContext = SdkManager.getInstance(context).appContext
                SdkManager.getInstance(appContext).schedulePrimaryJob()
                SdkManager.getInstance(appContext).scheduleSecondaryJob()
            }
        }

        @JvmStatic
        fun m(cursor: Cursor): List<*> {
            // Column indexes are looked up once, before iterating; Cursor.getColumnIndex gives -1
            // for a missing column.
            val idColumnIndex = cursor.getColumnIndex("id")
            val seqColumnIndex = cursor.getColumnIndex("seq")
            val fromColumnIndex = cursor.getColumnIndex("from")
            val toColumnIndex = cursor.getColumnIndex("to")
            // One entry per row, read in cursor order until moveToNext fails; an empty cursor
            // gives an empty list.
            val entries = buildList {
                while (cursor.moveToNext()) {
                    val id = cursor.getInt(idColumnIndex)
                    val seq = cursor.getInt(seqColumnIndex)
                    val from = cursor.getString(fromColumnIndex)
                    val to = cursor.getString(toColumnIndex)
                    add(ForeignKeyEntry(id, from, to, seq))
                }
            }
            return kotlin.collections.n_2.l0(entries)
        }

        /** Reads the columns and sort orders of an index; returns null when the pragma lacks a needed column. */
        @JvmStatic
        @Throws(IOException::class)
        fun n(database: androidx.sqlite.db.framework.a_2, name: String, unique: Boolean): IndexInfo? {
            (database.v("PRAGMA index_xinfo(`$name`)") as Closeable).use { closeable ->
                val cursor = closeable as Cursor
                val seqnoColumnIndex = cursor.getColumnIndex("seqno")
                val cidColumnIndex = cursor.getColumnIndex("cid")
                val nameColumnIndex = cursor.getColumnIndex("name")
                val descColumnIndex = cursor.getColumnIndex("desc")
                // Any of the four columns missing means the index cannot be described, so null is
                // returned.
                if (seqnoColumnIndex == -1 || cidColumnIndex == -1 || nameColumnIndex == -1 || descColumnIndex == -1) {
                    return null
                }
                // Keyed by seqno, so columns and their orders come out in index-key order whatever
                // order the rows arrive in.
                val columnsMap = TreeMap<Int, String>()
                val ordersMap = TreeMap<Int, String>()
                while (cursor.moveToNext()) {
                    // In SQLite's index_xinfo output, a negative cid marks a rowid or expression
                    // entry rather than a table column, so such rows are skipped.
                    if (cursor.getInt(cidColumnIndex) < 0) {
                        continue
                    }
                    val seqno = cursor.getInt(seqnoColumnIndex)
                    val columnName = cursor.getString(nameColumnIndex)
                    // A desc value above 0 means descending; 0 means ascending.
                    val order = if (cursor.getInt(descColumnIndex) > 0) "DESC" else "ASC"
                    columnsMap[seqno] = columnName
                    ordersMap[seqno] = order
                }
                val columns = kotlin.collections.n_2.q0(columnsMap.values)
                val orders = kotlin.collections.n_2.q0(ordersMap.values)
                return IndexInfo(name, unique, columns, orders)
            }
        }

        /** Runs the block without dispatching and returns its result, or COROUTINE_SUSPENDED if it has not completed yet. */
        @JvmStatic
        fun <T> o(coroutine: ScopeCoroutine<T>, receiver: ScopeCoroutine<T>, block: suspend ScopeCoroutine<T>.() -> T): Any? {
            val result: Any? = try {
                // The block starts on the caller's thread with receiver as its receiver and
                // coroutine as its completion, so no dispatcher is involved. A throw is wrapped in
                // m_2 so both outcomes go through the same handling.
                block.startCoroutineUninterceptedOrReturn(receiver, coroutine)
            } catch (e: Throwable) {
                kotlinx.coroutines.m_2(e, false)
            }
            var outcome: Any? = COROUTINE_SUSPENDED
            // A suspended start returns COROUTINE_SUSPENDED unchanged; otherwise the result goes
            // to coroutine.U.
            if (result !== outcome) {
                val state = coroutine.U(result)
                // When U returns r_2.e, the caller also gets COROUTINE_SUSPENDED.
                if (state !== kotlinx.coroutines.r_2.e) {
                    if (state is kotlinx.coroutines.m_2) {
                        // A failed state rethrows its stored exception instead of returning it.
                        throw state.a
                    }
                    outcome = kotlinx.coroutines.r_2.A(state)
                }
            }
            return outcome
        }

        /**
         * Clears caches, databases and stored preferences, keeping only the agreement flag,
         * the device id and the service environment.
         */
        @JvmStatic
        fun p(environment: AppServiceEnvironment, context: Context) {
            val applicationContext = context.applicationContext
            // Each teardown step is wrapped in runCatching, so a failure in one still lets the
            // others and the file deletion run.
            runCatching {
                ServiceCleaner.clear()
            }
            runCatching {
                ImSession.reset()
            }
            runCatching {
                val helper = PhoneAuthManager.authHelper
                if (helper != null) {
                    helper.setActivityResultListener(null)
                    helper.removeAuthRegisterXmlConfig()
                    helper.removeAuthRegisterViewConfig()
                    helper.removePrivacyRegisterXmlConfig()
                }
                PhoneAuthManager.tokenListener = null
                PhoneAuthManager.uiClickListener = null
                PhoneAuthManager.callerActivity = null
                PhoneAuthManager.loginCallback = null
                PhoneAuthManager.sdkAvailable = false
                PhoneAuthManager.phoneNumber = null
                PhoneAuthManager.loginInProgress = false
            }
            runCatching {
                // The current session is cleared while holding the holder's lock.
                synchronized(UserSessionHolder.LOCK) {
                    UserSessionHolder.current = null
                }
            }
            runCatching {
                Tracker.reset()
            }
            // The context's application context is required; a null one throws here, before any
            // file is deleted.
            val appContext = applicationContext!!.applicationContext
            FileCleaner.deleteDir(appContext.cacheDir)
            FileCleaner.deleteDir(appContext.codeCacheDir)
            FileCleaner.deleteDir(appContext.externalCacheDir)
            FileCleaner.deleteDir(appContext.noBackupFilesDir)
            // Deletes the shared_prefs folder under the data directory, removing every preference
            // file.
            FileCleaner.deleteDir(File(appContext.applicationInfo.dataDir, "shared_prefs"))
            val databases = appContext.databaseList()
            // Databases are deleted one at a time inside runCatching, so one failing deletion does
            // not stop the rest.
            for (database in databases) {
                runCatching {
                    appContext.deleteDatabase(database)
                }
            }
            val store = KvStore
            // The agreement flag, device id and environment code are read before the stores are
            // cleared; in the other order they would be lost.
            val agreement = store.isAgreementAccepted()
            val mmkv = store.defaultMmkv()
            // The device id defaults to "" when no value is stored.
            val deviceId: String = (if (mmkv != null) mmkv.decodeString("device_id", "") else null)!!
            val environmentCode = environment.code
            store.defaultMmkv()?.clearAll()
            store.userMmkv()?.clearAll()
            KvStore.scopedMmkv?.clearAll()
            var rootDir = KvStore.rootDir
            if (rootDir == null) {
                rootDir = ""
            }
            // The root directory is scanned only when isBlank reports false for its path. A null
            // root becomes "" first, and a failed listing gives an empty array.
            if (!rootDir.isBlank()) {
                val files = File(rootDir).listFiles() ?: arrayOf<File>()
                val scopeDirs = ArrayList<File>()
                for (file in files) {
                    val name = file.name
                    // Collects entries whose names start with "user_scope_", compared
                    // case-sensitively; each is deleted in its own runCatching.
                    if (name.startsWith("user_scope_", false)) {
                        scopeDirs.add(file)
                    }
                }
                for (file in scopeDirs) {
                    runCatching {
                        FileTrees.deleteTree(file)
                    }
                }
            }
            d0_2.d = null
            // Locking on the store clears the scope id and the scoped store together.
            synchronized(store) {
                KvStore.scopeId = null
                KvStore.scopedMmkv = null
            }
            // Restores the saved values into the freshly cleared default store: the agreement
            // flag, the device id (only when isBlank reports false for it) and the environment code.
            store.defaultMmkv()?.encode("agreement", agreement)
            if (!deviceId.isBlank()) {
                store.defaultMmkv()?.encode("device_id", deviceId)
            }
            store.defaultMmkv()?.encode("app_service_environment", environmentCode)
        }
    }
}

// Stand-in for the GoRouter library (com.wyjson.router, served by no registry): an in-memory route
// table with the members the app calls. Routes are registered in code (build(path).put...(...)
// .commitActivity/commitFragment(cls)), by groups loaded on first use (addRouterGroup), and by
// the modules that autoLoadRouteModule() finds in package com.wyjson.router.module.route.
// Navigating a registered Activity path starts it with the card's extras as Intent extras; a
// Fragment path returns a new instance whose arguments are the extras; inject() copies the extras
// of an opened screen into the fields its route declared. No interceptors, services or URI routes.
package com.wyjson.router

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.util.Log
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import com.wyjson.router.callback.GoCallback
import com.wyjson.router.enums.ParamType
import com.wyjson.router.enums.RouteType
import com.wyjson.router.model.Card
import com.wyjson.router.model.CardMeta
import com.wyjson.router.module.interfaces.IRouteModule
import com.wyjson.router.module.interfaces.IRouteModuleGroup
import java.io.File
import java.io.Serializable
import java.lang.reflect.Field
import java.lang.reflect.Modifier
import java.net.JarURLConnection

class GoRouter private constructor() {

    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    /** A card for [path], to navigate with or to register a route with. */
    fun build(path: String): Card = Card(path, null)

    /** Adds the routes of [group], loaded the first time one of its paths is looked up. */
    fun addRouterGroup(group: String, routeModuleGroup: IRouteModuleGroup) {
        routes.addGroup(group, routeModuleGroup)
    }

    /** Sets the route fields of [activity] from its Intent extras. */
    fun inject(activity: Activity) {
        injectInto(activity, activity.intent?.extras)
    }

    /** Sets the route fields of [fragment] from its arguments. */
    fun inject(fragment: Fragment) {
        injectInto(fragment, fragment.arguments)
    }

    internal fun go(
        context: Context?,
        card: Card,
        launcher: ActivityResultLauncher<Intent>?,
        callback: GoCallback?,
    ): Any? {
        val ctx = context ?: application
            ?: throw IllegalStateException("No context: call GoRouter.autoLoadRouteModule(app) or setApplication(app) first")
        card.context = ctx
        val meta = routes.find(card.path, card.group)
        if (meta == null) {
            Log.w(TAG, "There is no route for path [${card.path}] (group ${card.group})")
            if (callback != null) runOnMain { callback.onLost(card) }
            return null
        }
        card.type = meta.type
        card.pathClass = meta.pathClass
        if (callback != null) runOnMain { callback.onFound(card) }
        return when (meta.type) {
            RouteType.FRAGMENT -> {
                val instance = meta.pathClass!!.getDeclaredConstructor().newInstance()
                if (instance is Fragment) instance.arguments = card.getExtras()
                if (callback != null) runOnMain { callback.onArrival(card) }
                instance
            }
            else -> {
                val intent = Intent(ctx, meta.pathClass).putExtras(card.getExtras())
                if (card.flags != 0) intent.flags = card.flags
                if (ctx !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                runOnMain {
                    if (launcher != null) launcher.launch(intent) else ctx.startActivity(intent)
                    callback?.onArrival(card)
                }
                null
            }
        }
    }

    private fun runOnMain(block: () -> Unit) {
        if (Looper.myLooper() == Looper.getMainLooper()) block() else mainHandler.post(block)
    }

    private fun injectInto(target: Any, extras: Bundle?) {
        if (extras == null || extras.isEmpty) return
        val meta = routes.findByClass(target.javaClass) ?: return
        for ((fieldName, param) in meta.paramsType) {
            if (!extras.containsKey(param.name)) continue
            val value = convert(extras.get(param.name), param.type) ?: continue
            val field = findField(target.javaClass, fieldName) ?: continue
            try {
                field.isAccessible = true
                field.set(target, value)
            } catch (e: IllegalArgumentException) {
                Log.w(TAG, "inject: ${target.javaClass.simpleName}.$fieldName can't take ${value.javaClass.simpleName}")
            }
        }
    }

    private fun convert(value: Any?, type: ParamType): Any? = when (type) {
        ParamType.String -> value?.toString()
        ParamType.Boolean -> when (value) {
            is Boolean -> value
            is String -> value.toBooleanStrictOrNull()
            else -> null
        }
        ParamType.Int -> when (value) {
            is Number -> value.toInt()
            is String -> value.toIntOrNull()
            else -> null
        }
        ParamType.Long -> when (value) {
            is Number -> value.toLong()
            is String -> value.toLongOrNull()
            else -> null
        }
        ParamType.Parcelable -> value as? Parcelable
        ParamType.Serializable -> value as? Serializable
    }

    private fun findField(start: Class<*>, name: String): Field? {
        var cls: Class<*>? = start
        while (cls != null && cls != Any::class.java) {
            try {
                val field = cls.getDeclaredField(name)
                if (!Modifier.isStatic(field.modifiers)) return field
            } catch (e: NoSuchFieldException) {
                // look in the superclass
            }
            cls = cls.superclass
        }
        return null
    }

    /** Registered routes by path, and the groups not loaded yet. */
    internal class RouteTable {
        private val byPath = HashMap<String, CardMeta>()
        private val pendingGroups = LinkedHashMap<String, MutableList<IRouteModuleGroup>>()

        @Synchronized
        fun add(meta: CardMeta) {
            byPath[meta.path] = meta
        }

        @Synchronized
        fun addGroup(group: String, routeModuleGroup: IRouteModuleGroup) {
            pendingGroups.getOrPut(group) { ArrayList() }.add(routeModuleGroup)
        }

        fun find(path: String, group: String): CardMeta? {
            synchronized(this) { byPath[path]?.let { return it } }
            loadGroups(group)
            synchronized(this) { return byPath[path] }
        }

        fun findByClass(cls: Class<*>): CardMeta? {
            synchronized(this) { byPath.values.firstOrNull { it.pathClass == cls }?.let { return it } }
            loadGroups(null)
            synchronized(this) { return byPath.values.firstOrNull { it.pathClass == cls } }
        }

        /** Loads the pending groups named [group], or all of them when it is null. */
        private fun loadGroups(group: String?) {
            val loaders = synchronized(this) {
                val names = if (group == null) pendingGroups.keys.toList() else listOf(group)
                names.flatMap { pendingGroups.remove(it).orEmpty() }
            }
            loaders.forEach { it.load() }
        }
    }

    companion object {
        private const val TAG = "GoRouter"
        private const val MODULE_PACKAGE = "com.wyjson.router.module.route"

        private val INSTANCE = GoRouter()

        internal val routes = RouteTable()

        @Volatile
        private var application: Application? = null

        @JvmStatic
        fun getInstance(): GoRouter = INSTANCE

        /** The context for go() without one. */
        @JvmStatic
        fun setApplication(application: Application) {
            this.application = application
        }

        /**
         * Sets the application and loads every route module (an [IRouteModule] in package
         * com.wyjson.router.module.route) found on the class path.
         */
        @JvmStatic
        @Synchronized
        fun autoLoadRouteModule(application: Application) {
            setApplication(application)
            val loader = GoRouter::class.java.classLoader ?: return
            for (name in moduleClassNames(loader)) {
                val cls = try {
                    Class.forName(name, false, loader)
                } catch (e: Throwable) {
                    continue
                }
                if (!IRouteModule::class.java.isAssignableFrom(cls) || cls.isInterface ||
                    Modifier.isAbstract(cls.modifiers)
                ) continue
                (cls.getDeclaredConstructor().newInstance() as IRouteModule).load()
                Log.i(TAG, "loaded route module ${cls.name}")
            }
        }

        private fun moduleClassNames(loader: ClassLoader): Set<String> {
            val dir = MODULE_PACKAGE.replace('.', '/')
            val names = sortedSetOf<String>()
            for (url in loader.getResources(dir)) {
                when (url.protocol) {
                    "file" -> File(url.toURI()).listFiles()?.forEach { file ->
                        if (file.isFile && file.name.endsWith(".class")) {
                            names.add(MODULE_PACKAGE + "." + file.name.removeSuffix(".class"))
                        }
                    }
                    "jar" -> (url.openConnection() as JarURLConnection).apply { useCaches = false }.jarFile.use { jar ->
                        for (entry in jar.entries()) {
                            val entryName = entry.name
                            if (entryName.startsWith("$dir/") && entryName.endsWith(".class") &&
                                entryName.indexOf('/', dir.length + 1) < 0
                            ) {
                                names.add(entryName.removeSuffix(".class").replace('/', '.'))
                            }
                        }
                    }
                }
            }
            return names
        }
    }
}

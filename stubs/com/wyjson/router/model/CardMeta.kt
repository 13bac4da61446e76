// Stand-in for GoRouter (com.wyjson.router, served by no registry): a route's registration.
// build(path) gives one; put...(key[, name, required]) declares a parameter (key = the target's
// field name, name = the extra's key, the field name when null or empty); commitActivity(cls) /
// commitFragment(cls) registers the path with its class. The group is the first path segment
// ("/module_home/AddIdolActivity" -> "module_home").
package com.wyjson.router.model

import com.wyjson.router.GoRouter
import com.wyjson.router.enums.ParamType
import com.wyjson.router.enums.RouteType

open class CardMeta(path: String) {
    var path: String = path
        private set

    var group: String = extractGroup(path)
        private set

    var type: RouteType? = null
        internal set

    var pathClass: Class<*>? = null
        internal set

    val paramsType: MutableMap<String, ParamMeta> = LinkedHashMap()

    fun commitActivity(cls: Class<*>) = commit(cls, RouteType.ACTIVITY)

    fun commitFragment(cls: Class<*>) = commit(cls, RouteType.FRAGMENT)

    private fun commit(cls: Class<*>, routeType: RouteType) {
        val meta = CardMeta(path)
        meta.type = routeType
        meta.pathClass = cls
        meta.paramsType.putAll(paramsType)
        GoRouter.routes.add(meta)
    }

    fun putString(key: String): CardMeta = put(key, null, ParamType.String, false)

    fun putString(key: String, name: String?, required: Boolean): CardMeta =
        put(key, name, ParamType.String, required)

    fun putBoolean(key: String): CardMeta = put(key, null, ParamType.Boolean, false)

    fun putBoolean(key: String, name: String?, required: Boolean): CardMeta =
        put(key, name, ParamType.Boolean, required)

    fun putInt(key: String): CardMeta = put(key, null, ParamType.Int, false)

    fun putInt(key: String, name: String?, required: Boolean): CardMeta =
        put(key, name, ParamType.Int, required)

    fun putLong(key: String): CardMeta = put(key, null, ParamType.Long, false)

    fun putLong(key: String, name: String?, required: Boolean): CardMeta =
        put(key, name, ParamType.Long, required)

    fun putSerializable(key: String): CardMeta = put(key, null, ParamType.Serializable, false)

    fun putSerializable(key: String, name: String?, required: Boolean): CardMeta =
        put(key, name, ParamType.Serializable, required)

    fun putParcelable(key: String): CardMeta = put(key, null, ParamType.Parcelable, false)

    fun putParcelable(key: String, name: String?, required: Boolean): CardMeta =
        put(key, name, ParamType.Parcelable, required)

    private fun put(key: String, name: String?, type: ParamType, required: Boolean): CardMeta {
        paramsType[key] = ParamMeta(if (name.isNullOrEmpty()) key else name, type, required)
        return this
    }

    override fun toString(): String = "CardMeta{path='$path', type=$type, pathClass=$pathClass, params=${paramsType.keys}}"

    private companion object {
        fun extractGroup(path: String): String {
            require(path.startsWith("/")) { "The path [$path] must start with '/' and have two segments, /group/name" }
            val end = path.indexOf('/', 1)
            require(end > 1) { "The path [$path] has no group: it must look like /group/name" }
            return path.substring(1, end)
        }
    }
}

/*
 * Gson deserializer that accepts loosely typed booleans and never returns null: JSON null or a
 * missing value gives false.
 */
package com.app.yuni.network.serializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonNull

import java.lang.reflect.Type

class LenientBooleanAdapter : JsonDeserializer<Boolean> {
    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): Boolean? {
        if (json == null || json is JsonNull) return false
        // An object or array makes asJsonPrimitive throw.
        val prim = json.asJsonPrimitive
        return when {
            prim.isBoolean -> prim.asBoolean
            // Numbers are truncated by asInt, so 0.5 gives false and 2 gives true.
            prim.isNumber -> prim.asInt != 0
            // Text is trimmed and lowercased, so " YES " gives true, while "no" or "2" gives
            // false.
            prim.isString -> prim.asString.trim().lowercase() in setOf("true", "1", "yes", "y", "on")
            else -> false
        }
    }

}

/*
 * Converts between kotlinx JsonObject and Gson's tree by printing one side to a JSON string and
 * parsing that string with the other library. A null source serializes to JsonNull. When
 * deserializing, only a Gson JsonObject is converted; any other input, including null, arrays and
 * primitives, yields an empty kotlinx JsonObject.
 */
package com.app.yuni.network.serializer

import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.google.gson.JsonObject as GsonJsonObject

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject

import java.lang.reflect.Type

/**
 * kotlinx JsonObject 的 Gson 序列化/反序列化器
 * 通过 JSON 字符串在 Gson 的 JsonElement 与 kotlinx 的 JsonObject 之间转换
 */
class JsonObjectAdapter : JsonDeserializer<JsonObject>, JsonSerializer<JsonObject> {
    override fun serialize(src: JsonObject?, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement {
        return if (src == null) {
            JsonNull.INSTANCE
        } else {
            val jsonString = Json.encodeToString(JsonObject.serializer(), src)
            // Parses with a new plain Gson instance instead of the passed context, so registered
            // adapters play no part in this tree parse.
            Gson().fromJson(jsonString, JsonElement::class.java)
        }
    }

    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): JsonObject {
        if (json != null && json is GsonJsonObject) {
            val jsonString = (json.asJsonObject).toString()
            val element = Json.parseToJsonElement(jsonString)
            return element as? JsonObject
                ?: throw IllegalArgumentException("Element ${element::class} is not a JsonObject")
        }
        return JsonObject(emptyMap())
    }
}

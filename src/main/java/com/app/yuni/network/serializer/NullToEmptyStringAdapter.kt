/*
 * String adapter whose read never returns null. JSON null and any unexpected token become "", and
 * numbers and booleans become their text. write still emits JSON null for a null value.
 */
package com.app.yuni.network.serializer

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

/**
 * 将 JSON null 统一转为空字符串 ""
 *
 */
class NullToEmptyStringAdapter : TypeAdapter<String>() {

    override fun write(out: JsonWriter, value: String?) {
        if (value == null) {
            out.nullValue()
        } else {
            out.value(value)
        }
    }

    override fun read(reader: JsonReader): String {
        return when (reader.peek()) {
            JsonToken.STRING -> reader.nextString()
            // nextString returns the number's literal text, so 12.50 stays "12.50".
            JsonToken.NUMBER -> reader.nextString()
            JsonToken.BOOLEAN -> reader.nextBoolean().toString()
            JsonToken.NULL -> {
                reader.nextNull()
                ""
            }
            else -> {
                // An array or object is skipped whole, which leaves the reader after it, and "" is
                // returned in its place.
                reader.skipValue()
                ""
            }
        }
    }
}

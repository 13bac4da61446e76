/*
 * Gives custom messages a shared JSON wire format. encodeContentJson takes the base JSON from
 * getBaseJsonObject and nests the subclass's fields under "content". decodeContentJson reverses
 * this: it reads the base fields through parseBaseJsonObject, then passes the inner object to the
 * subclass parser.
 */
package com.app.yuni.message.rong

import android.util.Log
import io.rong.imlib.model.MessageContent
import org.json.JSONException
import org.json.JSONObject

abstract class BaseYuniJsonMessageContent : MessageContent() {
    fun decodeContentJson(
        data: ByteArray?,
        parser: (JSONObject) -> Unit
    ) {
        // Null or empty bytes return without calling the parser, so the caller keeps its default
        // fields.
        if (data == null || data.isEmpty()) return
        try {
            val json = JSONObject(String(data, Charsets.UTF_8))
            parseBaseJsonObject(json)
            // Payload fields live under "content"; fall back to the root object when absent
            parser(json.optJSONObject(KEY_CONTENT) ?: json)
        } catch (e: Exception) {
            // Malformed JSON and exceptions thrown by the parser are logged and not rethrown; any
            // fields assigned before the failure stay set.
            Log.e(javaClass.simpleName, "decodeContentJson error", e)
        }
    }

    fun encodeContentJson(writer: JSONObject.() -> Unit): ByteArray {
        val baseJson = getBaseJsonObject()
        return try {
            val contentJson = JSONObject()
            writer(contentJson)
            baseJson.put(KEY_CONTENT, contentJson)
            baseJson.toString().toByteArray(Charsets.UTF_8)
        } catch (e: JSONException) {
            Log.e(javaClass.simpleName, "encodeContentJson error", e)
            // On a JSON error the message encodes to an empty byte array instead of throwing.
            ByteArray(0)
        }
    }

    companion object {
        private const val KEY_CONTENT = "content"
    }
}

/*
 * Gson factory that takes over only BaseResponse<String> and returns null for every other type, so
 * Gson moves on to its next factory. When reading, it first parses the whole value into a
 * JsonElement tree. If that tree is an object, it makes sure "data" exists and is not null by
 * setting it to "". It then binds the edited tree with the adapter Gson would otherwise have used.
 * For example, {"msg":"ok"} reaches the delegate as {"msg":"ok","data":""}. Writing passes
 * straight through to the delegate.
 */
package com.app.yuni.network.serializer

import com.app.yuni.network.bean.BaseResponse
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

import java.lang.reflect.ParameterizedType

/**
 * BaseResponse<String> 的 TypeAdapterFactory
 */
class BaseResponseStringAdapterFactory : TypeAdapterFactory {
    
    private companion object {
        private const val DATA_KEY = "data"
    }
    
    override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
        // 只处理 BaseResponse<String>
        if (type.rawType != BaseResponse::class.java) {
            return null
        }
        
        // 获取 BaseResponse 的泛型类型参数
        val typeArguments = when (type.type) {
            is ParameterizedType -> (type.type as ParameterizedType).actualTypeArguments
            else -> null
        }
        
        // 只处理 BaseResponse<String>
        if (typeArguments?.firstOrNull() == null || 
            TypeToken.get(typeArguments.first()).rawType != String::class.java) {
            // A raw BaseResponse with no type argument, or one such as BaseResponse<Int>, is left
            // to other adapters.
            return null
        }
        
        // getDelegateAdapter skips this factory, so the delegate cannot loop back into it.
        val delegateAdapter = gson.getDelegateAdapter(this, type)
        val elementAdapter = gson.getAdapter(TypeToken.get(JsonElement::class.java))
        
        return object : TypeAdapter<T>() {
            override fun read(reader: JsonReader): T {
                // Reading into a tree first lets the data key be edited before binding; arrays,
                // primitives and null pass through unchanged.
                var jsonElement = elementAdapter.read(reader)
                
                if (jsonElement.isJsonObject) {
                    val jsonObject = jsonElement.asJsonObject
                    
                    // 如果 data 字段不存在，或者 data 为 null
                    if (!jsonObject.has(DATA_KEY)) {
                        jsonObject.addProperty(DATA_KEY, "")
                    } else {
                        val dataElement = jsonObject.get(DATA_KEY)
                        if (dataElement.isJsonNull) {
                            // addProperty replaces the existing JsonNull with "".
                            jsonObject.addProperty(DATA_KEY, "")
                        }
                    }
                }
                
                @Suppress("UNCHECKED_CAST")
                return delegateAdapter.fromJsonTree(jsonElement) as T
            }
            
            override fun write(out: JsonWriter, value: T) {
                delegateAdapter.write(out, value)
            }
        }
    }
}

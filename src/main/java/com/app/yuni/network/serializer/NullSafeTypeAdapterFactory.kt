package com.app.yuni.network.serializer

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

import java.util.LinkedHashMap

import kotlin.reflect.KClass
import kotlin.reflect.KParameter
import kotlin.reflect.full.primaryConstructor

/**
 * 让 Gson 反序列化时把 JSON 中 `null` 字段按 Kotlin 默认值回填。
 *
 * JSON 中键存在但值为 JSON `null`（或缺失）时，会被反射序列化器直写成 Kotlin 的 `null`，
 * 绕开非空类型的"非空契约"。这里在建出实例后逐字段判断：
 *  - 字段值非 null，或字段类型本身可空：原样得到
 *  - 字段值 null 且字段非空：声明了 Kotlin 默认值 -> 走 [KCallable.callBy] 重建对象使默认值生效
 *  - 字段值 null 且字段非空且无默认值：没有安全值可回填，保留原实例
 *
 * 仅处理 data class（默认值只在主构造器声明）。仅含必填参数的 data class 原样返回，
 * 其他类型交由 Gson 其他适配器处理。
 */
class NullSafeTypeAdapterFactory : TypeAdapterFactory {

    override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
        val rawType: Class<*> = type.rawType
        val kClass = rawType.kotlin
        // Non-data classes are left to other factories.
        if (!kClass.isData) return null

        val delegate = gson.getDelegateAdapter(this, type)
        return object : TypeAdapter<T>() {
            override fun write(out: JsonWriter, value: T?) = delegate.write(out, value)

            @Suppress("UNCHECKED_CAST")
            override fun read(reader: JsonReader): T? {
                // A JSON null yields null without any default handling.
                val instance = delegate.read(reader) ?: return null
                return (applyDefaults(instance, kClass) ?: instance) as T
            }
        }
    }

    /**
     * 把 [instance] 中值为 `null` 但声明了 Kotlin 默认值的非空字段替换为默认值。
     * 仅当至少有一个字段被改写时才重建对象；无改动或重建失败则返回 null（调用方保留原实例）。
     */
    private fun applyDefaults(instance: Any, kClass: KClass<*>): Any? {
        val constructor = kClass.primaryConstructor ?: return null
        val params = constructor.parameters
        // With no optional parameters, no default can apply, so reflection is skipped.
        if (params.none { it.isOptional }) return null

        val args = LinkedHashMap<KParameter, Any?>()
        var changed = false
        for (param in params) {
            // A parameter without a name cannot be matched to a field and is left out of args.
            val name = param.name ?: continue
            val current = readFieldValue(instance, name)
            if (current === UNREADABLE_FIELD) continue // 取不到字段：跳过，保留构造器默认
            val fieldValue = current
            when {
                fieldValue != null -> args[param] = fieldValue
                param.type.isMarkedNullable -> args[param] = null // 字段本就允许 null
                // Leaving the parameter out of args makes callBy use its declared default. For
                // example, with data class A(val x: String = "d", val y: Int), reading
                // {"x":null,"y":1} rebuilds the object as A("d", 1).
                param.isOptional -> changed = true // 非空 + 默认值：不传 -> 构造器回填默认值
                else -> args[param] = null // 非空 + 无默认值：按 JSON 给出的 null 传入
            }
        }
        // If nothing needs a default, no new object is built.
        if (!changed) return null
        return try {
            constructor.callBy(args)
        } catch (e: Exception) {
            null
        }
    }

    private fun readFieldValue(instance: Any, fieldName: String): Any? {
        var current: Class<*>? = instance.javaClass
        // Superclasses are searched up to Any. A field found nowhere is unreadable, so that
        // parameter is left out of args.
        while (current != null && current != Any::class.java) {
            try {
                val field = current.getDeclaredField(fieldName)
                // Needed to read private backing fields.
                field.isAccessible = true
                return field.get(instance)
            } catch (_: NoSuchFieldException) {
                current = current.superclass
            } catch (_: Exception) {
                // 无法反射读取：标记为不可读
                return UNREADABLE_FIELD
            }
        }
        return UNREADABLE_FIELD
    }

    private companion object {
        /** 反射不可读的哨兵，与合法的 null 字段值区分开 */
        private val UNREADABLE_FIELD = Any()
    }
}

@file:JvmName("CommonUtils2")

package common.helpers

import android.view.View
import com.huawei.hms.support.log.HMSLog
import android.util.Log
import io.rong.common.rlog.RLog
import io.rong.imlib.IRongCoreEnum
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Conversation
import kotlin.jvm.internal.PropertyReference1Impl
import kotlin.jvm.internal.ReflectionFactory
import kotlin.reflect.KProperty1
import media.MediaEventSink
import org.json.JSONException
import permission.AudioPermissionHelper

// Функция для логгирования ошибок
fun logCoreError(tag: String, errorCode: IRongCoreEnum.CoreErrorCode?, message: String?) {
    // The error code is appended to the tag, so a null code shows as "null".
    RLog.e(message, tag + errorCode)
}

// Функция для логгирования JSON ошибок
fun logJsonError(e: JSONException, stringBuilder: StringBuilder, tag: String?) {
    // This appends to the caller's builder, so the builder keeps the message after return.
    stringBuilder.append(e.message)
    RLog.e(tag, stringBuilder.toString())
}

// Функция для логгирования HMS ошибок
fun logHmsError(e: Exception, stringBuilder: StringBuilder, tag: String?) {
    stringBuilder.append(e.message)
    HMSLog.e(tag, stringBuilder.toString())
}

// Функция для логгирования Vivo ошибок
fun logVivoError(e: Exception, stringBuilder: StringBuilder, tag: String?) {
    stringBuilder.append(e.message)
    Log.e(tag, stringBuilder.toString())
}

// Функция для вычисления смещения
fun scaleOffset(value: Float, baseline: Float, sciFactor: Float, offset: Float): Float {
    // For example, value 5, baseline 2, factor 3 and offset 1 give 10.
    return (value - baseline) * sciFactor + offset
}

// Функция для вычисления хеша
fun hashCombine(initial: Int, multiplier: Int, list: List<*>): Int {
    // The multiplier applies after the sum. An empty list hashes to 1, so initial 1 and multiplier
    // 31 give 62.
    return multiplier * (initial + list.hashCode())
}

// Функция для получения свойства
fun reflectProperty(clazz: Class<*>, property: String, signature: String, arg: Int, componentType: ReflectionFactory): KProperty1<*, *> {
    return componentType.property1(PropertyReference1Impl(clazz, property, signature, arg))
}

// Создание исключения после чтения следующего элемента
fun castFailure(iterator: Iterator<*>): ClassCastException {
    // The iterator advances one element before the exception is created. next() throws
    // NoSuchElementException if it is exhausted.
    iterator.next()
    return ClassCastException()
}

// Функция для получения элемента из списка в обратном порядке
fun getFromEnd(end: Int, list: ArrayList<*>): Any? {
    // end counts from 1, so 1 returns the last element. 0 or a value above size throws
    // IndexOutOfBoundsException.
    return list.get(list.size - end)
}

// Функция для добавления числа в конец строки
fun concatIntString(pos: Int, result: String): String {
    val sb = StringBuilder(result)
    sb.append(pos)
    return sb.toString()
}

// Функция для объединения строк с разделителем
fun concatMixed(position: Int, prefix: String, separator: String?, addition: Int): String {
    // For example, ("id", 3, "-", 7) gives "id3-7". A null separator is appended as "null".
    val sb = StringBuilder(prefix)
    sb.append(position)
    sb.append(separator)
    sb.append(addition)
    return sb.toString()
}

// Функция для добавления имени класса
fun appendClassName(aValue: ReflectionFactory, target: Class<*>, sb: StringBuilder): String {
    sb.append(aValue.createKotlinClass(target))
    return sb.toString()
}

// Функция для объединения строк
fun concatTwo(unixTime: String?, start: String?): String {
    // Null operands become "null", e.g. null and "a" give "nulla".
    return unixTime + start
}

// Функция для объединения строк с добавлением третьей строки
fun concatThree(unixTime: String?, start: String?, end: String?): String {
    return unixTime + start + end
}

// Функция для объединения пяти строк
fun concatFive(
    prefix: String,
    id: String?,
    separator: String?,
    suffix: String?,
    postfix: String?
): String {
    val sb = StringBuilder(prefix)
    sb.append(id)
    sb.append(separator)
    sb.append(suffix)
    sb.append(postfix)
    return sb.toString()
}

// Функция для добавления значения и строки
fun appendIntAndString(sb: StringBuilder, index: Int, type: String?): String {
    // The result includes whatever the builder already held before the call.
    sb.append(index)
    sb.append(type)
    return sb.toString()
}

// Функция для добавления значения и строки
fun appendLongAndString(sb: StringBuilder, time: Long, action: String?): String {
    sb.append(time)
    sb.append(action)
    return sb.toString()
}

// Построение StringBuilder
fun buildMixedBuilder(providerId: Int, prefix: String, separator: String?, middle: String?, postfix: String?): StringBuilder {
    // providerId comes after middle, so (4, "p", "-", "m", "!") gives "p-m4!".
    return StringBuilder(prefix)
        .append(separator)
        .append(middle)
        .append(providerId)
        .append(postfix)
}

// Построение StringBuilder
fun buildLongBuilder(providerId: Long, separator: String, suffix: String?): StringBuilder {
    // separator starts the result, e.g. (42, "id:", "s") gives "id:42s".
    return StringBuilder(separator)
        .append(providerId)
        .append(suffix)
}

// Построение StringBuilder
fun buildLongBuilderThree(providerId: Long, separator: String, internalName: String?, suffix: String?): StringBuilder {
    return StringBuilder(separator)
        .append(providerId)
        .append(internalName)
        .append(suffix)
}

// Построение StringBuilder
fun newBuilderWith(prefix: String?): StringBuilder {
    return StringBuilder()
        .append(prefix)
}

// Построение StringBuilder
fun newBuilderWithTwo(prefix: String?, prepend: String?): StringBuilder {
    return StringBuilder()
        .append(prefix)
        .append(prepend)
}

// Функция для создания Map
fun createConversationMap(key1: Conversation.ConversationType?, type: String?, key2: String?, targetType: String?): HashMap<String?, Any?> {
    // If type equals key2, the second pair overwrites the first and the map holds one entry.
    return hashMapOf(type to key1, key2 to targetType)
}

// Функция отладочного логгирования
fun logDebugWithCode(code: Int, tag: String, message: String?) {
    RLog.d(message, tag + code)
}

// Передача контекста представления помощнику
fun setupViewContext(view: View, firstPart: String?) {
    // Only the view's context is passed on.
    val context = view.context
    AudioPermissionHelper.performClickFeedback(context)
}

// Передача обёрнутого значения получателю
fun bindMediaItem(mediaItem: Any?, sessionToken: MediaEventSink) {
    // The compiled code wrapped the item in a media3-internal holder first; it is handed on as is.
    sessionToken.send(mediaItem)
}

// Функция для обработки ошибки
fun notifyOperationError(coreErrorCode: IRongCoreEnum.CoreErrorCode, callback: RongIMClient.OperationCallback) {
    // The core error is mapped to the client error code by its numeric value.
    callback.onError(RongIMClient.ErrorCode.valueOf(coreErrorCode.getValue()))
}

// Функция для обработки ошибки
fun notifyResultError(coreErrorCode: IRongCoreEnum.CoreErrorCode, callback: RongIMClient.ResultCallback<*>) {
    callback.onError(RongIMClient.ErrorCode.valueOf(coreErrorCode.getValue()))
}

// Функция логгирования ошибки
fun logExceptionError(e: Exception?, tag: String, errorMessage: String?) {
    // The exception's toString() is appended to the tag, giving "null" for a null exception.
    RLog.e(errorMessage, tag + e)
}

// Функция логгирования ошибки
fun logErrorWithMessage(e: Exception, stringBuilder: StringBuilder, tag: String?) {
    stringBuilder.append(e.message)
    RLog.e(tag, stringBuilder.toString())
}

/*
 * Holds three URL strings, empty by default; Gson reads only voiceAvartUrl through
 * NullToEmptyStringAdapter.
 */
package app.idol.chat

import com.app.yuni.network.serializer.NullToEmptyStringAdapter
import com.google.gson.annotations.JsonAdapter

data class IdolChatBackgroundEntity(
    val chatBackgroundUrl: String = "",
    val halfBodyImageUrl: String = "",
    @field:JsonAdapter(NullToEmptyStringAdapter::class)
    val voiceAvartUrl: String = ""
)

package app.idol.chat

import com.app.yuni.network.serializer.NullToEmptyStringAdapter
import xc.a_2

/**
 * All three default to empty; only voiceAvartUrl carries the NullToEmptyStringAdapter annotation.
 */
data class IdolChatBackgroundEntity(
    val chatBackgroundUrl: String = "",
    val halfBodyImageUrl: String = "",
    @field:a_2(NullToEmptyStringAdapter::class)
    val voiceAvartUrl: String = ""
)

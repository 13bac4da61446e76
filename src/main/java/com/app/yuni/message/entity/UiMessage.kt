/*
 * Mutable UI wrapper around a Rong IM Message that adds a delivery state, a progress value, a text
 * TTS playback state and a dirty flag. Each update method changes its field only when the value
 * differs and then sets changed, which callers read through isChanged and reset with clearChanged.
 * Delivery state is derived from the message's sent status at construction and again whenever the
 * message is replaced. getStableKey and isSameMessage tell whether two instances refer to the same
 * message, and the full state round-trips through Parcel.
 */
package com.app.yuni.message.entity

import android.os.Parcel
import android.os.Parcelable
import com.app.yuni.message.rong.toConversationSummaryText
import io.rong.imlib.model.Message

class UiMessage(
    message: Message,
    deliveryState: DeliveryState,
    progress: Int,
    textTtsPlaybackState: TextTtsPlaybackState,
    private var changed: Boolean
) : Parcelable {

    var message: Message = message
        private set

    var deliveryState: DeliveryState = deliveryState
        private set

    var progress: Int = progress
        private set

    var textTtsPlaybackState: TextTtsPlaybackState = textTtsPlaybackState
        private set

    enum class DeliveryState {
        NORMAL,
        PROGRESS,
        ERROR,
        CANCEL
    }

    enum class TextTtsPlaybackState {
        IDLE,
        PLAYING
    }

    /**
     * New wrappers start dirty, with progress 0 and TTS idle; the NORMAL delivery state is
     * immediately replaced by the init block's sent-status mapping.
     */
    constructor(message: Message) : this(
        message = message,
        deliveryState = DeliveryState.NORMAL,
        progress = 0,
        textTtsPlaybackState = TextTtsPlaybackState.IDLE,

        changed = true
    )

    val messageId: Int
        get() = message.messageId

    val uid: String
        get() = message.uId.orEmpty()

    val sentTime: Long
        get() = message.sentTime

    val messageDirection2: Message.MessageDirection
        get() = message.messageDirection

    val isChanged: Boolean
        get() = changed

    fun clearChanged() {
        changed = false
    }

    /**
     * Prefers the database id, then the uid, then a composite key. For example, messageId 42 gives
     * "mid:42" even when a uid is set. The key therefore changes once a message gains an id, so a
     * key taken earlier stops matching.
     */
    fun getStableKey(): String = when {
        message.messageId > 0 -> "mid:${message.messageId}"
        uid.isNotBlank() -> "uid:$uid"
        else -> "local:${message.sentTime}:${message.objectName}:${messageDirection2.ordinal}:${(message.content?.toConversationSummaryText().orEmpty())}"
    }

    /**
     * Compares positive ids and non-blank uids separately, so a copy with id 5 and uid "u" matches
     * one with id 0 and uid "u" even though their stable keys differ. Only when neither test
     * matches are the stable keys compared.
     */
    fun isSameMessage(other: UiMessage): Boolean {
        return when {
            message.messageId > 0 && other.message.messageId > 0 &&
                message.messageId == other.message.messageId -> true

            uid.isNotBlank() && other.uid.isNotBlank() && uid == other.uid -> true

            else -> getStableKey() == other.getStableKey()
        }
    }

    /**
     * Maps SENDING, FAILED and CANCELED to PROGRESS, ERROR and CANCEL, and every other status to
     * NORMAL; unlike the update methods, it leaves changed untouched.
     */
    fun updateDeliveryStateFromSentStatus() {
        deliveryState = when (message.sentStatus) {
            Message.SentStatus.SENDING -> DeliveryState.PROGRESS
            Message.SentStatus.FAILED -> DeliveryState.ERROR
            Message.SentStatus.CANCELED -> DeliveryState.CANCEL
            else -> DeliveryState.NORMAL
        }
    }

    fun updateDeliveryState(newState: DeliveryState) {
        if (deliveryState != newState) {
            deliveryState = newState
            changed = true
        }
    }

    fun updateProgress(newProgress: Int) {
        if (progress != newProgress) {
            progress = newProgress
            changed = true
        }
    }

    fun updateTextTtsPlaybackState(newState: TextTtsPlaybackState) {
        if (textTtsPlaybackState != newState) {
            textTtsPlaybackState = newState
            changed = true
        }
    }

    /**
     * Always marks changed, even when the same Message instance is passed, and re-derives the
     * delivery state from the new sent status.
     */
    fun updateMessage(newMessage: Message) {
        message = newMessage
        updateDeliveryStateFromSentStatus()
        changed = true
    }

    /**
     * Runs for every constructor, including the Parcel one, so deliveryState always starts from
     * message.sentStatus whatever value was passed in.
     */
    init {
        updateDeliveryStateFromSentStatus()
    }

    /**
     * Reads fields in the exact order writeToParcel writes them; valueOf throws if an enum name is
     * unknown.
     */
    private constructor(source: Parcel) : this(
        message = source.readParcelable<Message>(UiMessage::class.java.classLoader)!!,
        deliveryState = DeliveryState.valueOf(source.readString()!!),
        progress = source.readInt(),
        textTtsPlaybackState = TextTtsPlaybackState.valueOf(source.readString()!!),

        changed = source.readInt() != 0
    )

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(message, flags)
        dest.writeString(deliveryState.name)
        dest.writeInt(progress)
        dest.writeString(textTtsPlaybackState.name)

        // The Boolean is stored as 1 or 0, and any nonzero value reads back as true.
        dest.writeInt(if (changed) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UiMessage> = object : Parcelable.Creator<UiMessage> {
            override fun createFromParcel(source: Parcel): UiMessage = UiMessage(source)

            override fun newArray(size: Int): Array<UiMessage?> = arrayOfNulls(size)
        }
    }
}

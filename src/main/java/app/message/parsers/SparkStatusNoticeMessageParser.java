/*
 * A Function1 bound to one SparkStatusNoticeMessage. Mode 0 calls parsePayload on the JSONObject
 * argument. Any other mode calls encodePayload.
 */
package app.message.parsers;

import com.app.yuni.message.rong.SparkStatusNoticeMessage;

import kotlin.jvm.functions.Function1;

import org.json.JSONObject;

public final class SparkStatusNoticeMessageParser implements Function1 {

    public final SparkStatusNoticeMessage message;

    /**
     * The mode field is declared below the constructor, but as a final field it is still assigned
     * here.
     */
    public SparkStatusNoticeMessageParser(SparkStatusNoticeMessage sparkStatusNoticeMessage, int i) {
        this.mode = i;
        this.message = sparkStatusNoticeMessage;
    }

    public final int mode;

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (mode) {
            case 0:
                // The argument must be a JSONObject, or this cast throws.
                return SparkStatusNoticeMessage.parsePayload(this.message, (JSONObject) obj);
            default:
                return SparkStatusNoticeMessage.encodePayload(this.message, (JSONObject) obj);
        }
    }
}

/*
 * A single Function1 wraps one CallTextMessage in one of two directions, chosen by the mode given
 * at construction. Mode 0 calls parsePayload with the JSONObject argument. Every other mode calls
 * encodePayload.
 */
package app.message.parsers;

import com.app.yuni.message.rong.CallTextMessage;

import kotlin.jvm.functions.Function1;

import org.json.JSONObject;

public final class CallTextMessageParser implements Function1 {

    public final CallTextMessage message;
    public final int mode;

    public CallTextMessageParser(CallTextMessage callTextMessage, int i) {
        this.mode = i;
        this.message = callTextMessage;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (mode) {
            case 0:
                // The argument is cast to JSONObject, so passing any other type throws
                // ClassCastException.
                return CallTextMessage.parsePayload(this.message, (JSONObject) obj);
            default:
                return CallTextMessage.encodePayload(this.message, (JSONObject) obj);
        }
    }
}

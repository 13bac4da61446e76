/*
 * A Function1 bound to one MakeImageMessage. Mode 0 sends the JSONObject argument to parsePayload.
 * Any other value, negative ones included, sends it to encodePayload.
 */
package app.message.parsers;

import com.app.yuni.message.rong.MakeImageMessage;

import kotlin.jvm.functions.Function1;

import org.json.JSONObject;

public final class MakeImageMessageParser implements Function1 {

    public final MakeImageMessage message;
    public final int mode;

    public MakeImageMessageParser(MakeImageMessage makeImageMessage, int i) {
        this.mode = i;
        this.message = makeImageMessage;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (mode) {
            case 0:
                // The result of the static call is returned as Object, unchanged.
                return MakeImageMessage.parsePayload(this.message, (JSONObject) obj);
            default:
                return MakeImageMessage.encodePayload(this.message, (JSONObject) obj);
        }
    }
}

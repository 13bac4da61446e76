/*
 * A Function1 bound to one MakeVideoMessage. The mode chosen at construction routes the JSONObject
 * argument either to parsePayload (mode 0) or to encodePayload (any other mode).
 */
package app.message.parsers;

import com.app.yuni.message.rong.MakeVideoMessage;

import kotlin.jvm.functions.Function1;

import org.json.JSONObject;

public final class MakeVideoMessageParser implements Function1 {

    public final MakeVideoMessage message;
    public final int mode;

    public MakeVideoMessageParser(MakeVideoMessage makeVideoMessage, int i) {
        this.mode = i;
        this.message = makeVideoMessage;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (mode) {
            case 0:
                // The bound message is passed along, so the static method works on that instance.
                return MakeVideoMessage.parsePayload(this.message, (JSONObject) obj);
            default:
                return MakeVideoMessage.encodePayload(this.message, (JSONObject) obj);
        }
    }
}

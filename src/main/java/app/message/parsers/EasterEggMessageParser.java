/*
 * A single Function1 wraps one EasterEggMessage, and the constructor's mode picks the direction.
 * Mode 0 routes the JSONObject argument to parsePayload, and any other mode routes it to
 * encodePayload.
 */
package app.message.parsers;

import com.app.yuni.message.rong.EasterEggMessage;

import kotlin.jvm.functions.Function1;

import org.json.JSONObject;

public final class EasterEggMessageParser implements Function1 {

    public final EasterEggMessage message;

    public EasterEggMessageParser(EasterEggMessage easterEggMessage, int i) {
        this.mode = i;
        this.message = easterEggMessage;
    }

    public final int mode;

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // The mode is read on each call, but it is final, so one instance always takes the same
        // branch.
        switch (mode) {
            case 0:
                return EasterEggMessage.parsePayload(this.message, (JSONObject) obj);
            default:
                return EasterEggMessage.encodePayload(this.message, (JSONObject) obj);
        }
    }
}

/*
 * A Function1 bound to one IntimacyLevelUpMessage. The mode mapping is the reverse of the sibling
 * parsers: mode 0 calls encodePayload, and every other mode calls parsePayload, both with the
 * JSONObject argument.
 */
package app.message.parsers;

import com.app.yuni.message.rong.IntimacyLevelUpMessage;

import kotlin.jvm.functions.Function1;

import org.json.JSONObject;

public final class IntimacyLevelUpMessageParser implements Function1 {

    public final IntimacyLevelUpMessage message;
    public final int mode;

    public IntimacyLevelUpMessageParser(IntimacyLevelUpMessage intimacyLevelUpMessage, int i) {
        this.mode = i;
        this.message = intimacyLevelUpMessage;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (mode) {
            case 0:
                // Callers that build this wrapper must use mode 0 for encodePayload here, unlike
                // the other message wrappers.
                return IntimacyLevelUpMessage.encodePayload(this.message, (JSONObject) obj);
            default:
                return IntimacyLevelUpMessage.parsePayload(this.message, (JSONObject) obj);
        }
    }
}

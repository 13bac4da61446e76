/*
 * A Function1 bound to one IdolFlashMessage. Mode 0 passes the JSONObject argument to
 * decodeContent. Any other mode passes it to encodeContent. Both calls also receive the bound
 * message.
 */
package app.message.parsers;

import com.app.yuni.message.rong.IdolFlashMessage;

import kotlin.jvm.functions.Function1;

import org.json.JSONObject;

public final class IdolFlashMessageParser implements Function1 {

    public final IdolFlashMessage message;
    public final int mode;

    public IdolFlashMessageParser(IdolFlashMessage idolFlashMessage, int i) {
        this.mode = i;
        this.message = idolFlashMessage;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (mode) {
            case 0:
                // A non-JSONObject argument fails on this cast before decodeContent is reached.
                return IdolFlashMessage.decodeContent(this.message, (JSONObject) obj);
            default:
                return IdolFlashMessage.encodeContent(this.message, (JSONObject) obj);
        }
    }
}

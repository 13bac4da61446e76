/*
 * Reads an identifier string from a content provider, and reports whether it is supported from a
 * system property.
 */
package app.holder;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import common.helpers.CommonUtils2;

public final class VivoOaidProvider implements OaidSource {

    public Context context;

    public static final String oaidUri = CommonUtils2.concat("content://com.vivo.vms.IdProvider/IdentifierId/", "OAID");

    public static final String supportProp = "persist.sys.identifierid.supported";

    @Override
    public final boolean isSupported() {
        // An unset property reads as "0", so only the exact value "1" counts as supported.
        String val = ProtoMessage.getSystemProperty(supportProp, "0");
        return "1".equals(val);
    }

    @Override
    public final String getOaid() {
        Cursor cursor = null;
        String oaid = null;
        // Takes the "value" column of the first row. No row, a null cursor or any exception,
        // including one from a null context, yields null, and the finally block closes the cursor
        // on every path.
        try {
            cursor = context.getContentResolver().query(Uri.parse(oaidUri), null, null, null, null);
            if (cursor != null && cursor.moveToNext()) {
                int columnIndex = cursor.getColumnIndex("value");
                oaid = cursor.getString(columnIndex);
            }
        } catch (Exception ex) {
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return oaid;
    }
}

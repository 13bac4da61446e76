/*
 * Re-runs the identifier query through IdentifierClient.queryIdentifier, using the type held in
 * identifierType, whenever the observed content changes; when no client has been set it only logs
 * an error.
 */
package identifier;

import android.database.ContentObserver;
import android.os.Handler;
import android.util.Log;

public final class IdentifierObserver extends ContentObserver {
    public IdentifierClient client;
    public int identifierType;

    public IdentifierObserver(Handler handler) {
        super(handler);
    }

    @Override
    public final void onChange(boolean selfChange) {
        if (client != null) {
            IdentifierClient.queryIdentifier(identifierType);
        } else {
            Log.e("VMS_IDLG_SDK_Observer", "mIdentifierIdClient is null");
        }
    }
}

package app.push;

import java.util.Iterator;
import java.util.LinkedHashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The cashier statistic record that HomeHelper keeps in the encrypted preferences: entry key to
 * mtxid, in insertion order. Stored as one JSON object.
 */
public final class CashierRecord {

    /** Entry key to mtxid. */
    public final LinkedHashMap<String, String> a;

    /** An empty record with room for the given number of entries. */
    public CashierRecord(int initialCapacity) {
        a = new LinkedHashMap<>(initialCapacity);
    }

    /** The record stored as JSON by {@link #a()}; text that is no JSON object throws. */
    public CashierRecord(String json) throws JSONException {
        a = new LinkedHashMap<>();
        JSONObject object = new JSONObject(json);
        Iterator<String> keys = object.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            a.put(key, object.getString(key));
        }
    }

    /** The record as JSON text, read back by {@link #CashierRecord(String)}. */
    public String a() {
        return new JSONObject(a).toString();
    }
}

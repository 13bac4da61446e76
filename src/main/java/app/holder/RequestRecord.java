/*
 * Holds one request's cost, data size, wait time and exception class name, stamped with its
 * creation time. It converts to and from a JSONObject with the short keys cost, size, ts, wt and
 * expt.
 */
package app.holder;

import org.json.JSONException;
import org.json.JSONObject;

public final class RequestRecord {
    public long costTime;
    public long dataSize;
    public long timestamp;
    public int waitTime;
    public String exceptionName;

    public RequestRecord(int waitTime, long costTime, long dataSize, Exception exception) {
        this.waitTime = waitTime;
        this.costTime = costTime;
        this.dataSize = dataSize;
        this.timestamp = System.currentTimeMillis();
        if (exception != null) {
            // Only the simple class name is kept; without an exception the field stays null.
            this.exceptionName = exception.getClass().getSimpleName();
        }

    }

    public final JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("cost", this.costTime);
        json.put("size", this.dataSize);
        json.put("ts", this.timestamp);
        json.put("wt", this.waitTime);
        // With org.json, putting a null value removes the key. A record without an exception
        // therefore has no expt key, and fromJson reads it back as an empty string.
        json.put("expt", this.exceptionName);
        return json;
    }

    public final void fromJson(JSONObject json) throws JSONException {
        // getLong and getInt throw JSONException when a key is missing or not numeric, and fields
        // assigned before that point stay overwritten.
        this.costTime = json.getLong("cost");
        this.dataSize = json.getLong("size");
        this.timestamp = json.getLong("ts");
        this.waitTime = json.getInt("wt");
        this.exceptionName = json.optString("expt");
    }
}

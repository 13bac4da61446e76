/*
 * Keeps per-host timing records, up to the 30 most recent, with a weight that rises on positive
 * waits and falls on runs of negative ones. Hosts compare by weight so that higher weights sort
 * first. The stats round-trip through JSON under the keys tt, wt, host and ah.
 */
package app.holder;

import java.util.Iterator;
import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class HostStats implements Comparable {
    public final LinkedList records = new LinkedList();
    public long totalTime = 0L;
    public int weight;
    public String host;

    public HostStats(String host, int weight) {
        this.host = host;
        this.weight = weight;
    }

    public final synchronized JSONObject toJson() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("tt", this.totalTime);
        jsonObject.put("wt", this.weight);
        jsonObject.put("host", this.host);
        JSONArray jsonArray = new JSONArray();
        Iterator iterator = this.records.iterator();
        while (iterator.hasNext()) {
            RequestRecord requestRecord = (RequestRecord)iterator.next();
            jsonArray.put(requestRecord.toJson());
        }
        jsonObject.put("ah", jsonArray);
        return jsonObject;
    }

    /**
     * A positive wait is added to the weight directly. Otherwise the weight changes by the wait
     * times the length of the trailing run of negative records, counting the new one. With two
     * negative records before and a new wait of -5, the run is 3 and the weight falls by 15. A
     * zero wait ends the run at once and adds nothing.
     */
    public final synchronized void addRecord(RequestRecord record) {
        this.records.add(record);
        if (record.waitTime > 0) {
            this.weight += record.waitTime;
        } else {
            int count = 0;
            for (int i = this.records.size() - 1; i >= 0 && ((RequestRecord)this.records.get(i)).waitTime < 0; --i) {
                ++count;
            }
            this.weight += count * record.waitTime;
        }
        // With more than 30 records, the oldest is removed and its wait is subtracted from the
        // weight.
        if (this.records.size() > 30) {
            RequestRecord removed = (RequestRecord)this.records.remove();
            this.weight -= removed.waitTime;
        }
    }

    /**
     * Appends the parsed records to the existing list without clearing it.
     */
    public final synchronized void fromJson(JSONObject jsonObject) throws JSONException {
        this.totalTime = jsonObject.getLong("tt");
        this.weight = jsonObject.getInt("wt");
        this.host = jsonObject.getString("host");
        JSONArray jsonArray = jsonObject.getJSONArray("ah");
        for (int i = 0; i < jsonArray.length(); ++i) {
            JSONObject object = jsonArray.getJSONObject(i);
            LinkedList recordList = this.records;
            RequestRecord record = new RequestRecord(0, 0L, 0L, null);
            record.fromJson(object);
            recordList.add(record);
        }
    }

    /**
     * Returns the other weight minus this one, so sorting puts heavier hosts first, and a null
     * counts as smaller.
     */
    @Override
    public final int compareTo(Object other) {
        HostStats that = (HostStats)other;
        if (that == null) {
            return 1;
        }
        return that.weight - this.weight;
    }

    @Override
    public final String toString() {
        return this.host + ":" + this.weight;
    }
}

// Stand-in for the Rong IM SDK (io.rong.*: native and server-bound, can't run here): the base of
// every message body. Besides the subclass's own fields, a body carries base info that travels
// with it in JSON and in parcels: extra (a string), the sender's user info and the mentioned
// info (both kept as the JSON objects they arrived as).
package io.rong.imlib.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class MessageContent implements Parcelable {
    private static final String KEY_EXTRA = "extra";
    private static final String KEY_USER = "user";
    private static final String KEY_MENTIONED = "mentionedInfo";

    private String extra;
    private JSONObject user;
    private JSONObject mentionedInfo;

    /** The wire body: a JSON object with the subclass's fields and the base info. */
    public abstract byte[] encode();

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    /** Reads the base info ("extra", "user", "mentionedInfo") from a decoded body. */
    public void parseBaseJsonObject(JSONObject json) {
        if (json == null) {
            return;
        }
        extra = json.isNull(KEY_EXTRA) ? null : json.optString(KEY_EXTRA);
        user = json.optJSONObject(KEY_USER);
        mentionedInfo = json.optJSONObject(KEY_MENTIONED);
    }

    /** A new JSON object holding the base info that is set; subclasses add their own fields. */
    public JSONObject getBaseJsonObject() {
        JSONObject json = new JSONObject();
        try {
            if (extra != null) {
                json.put(KEY_EXTRA, extra);
            }
            if (user != null) {
                json.put(KEY_USER, new JSONObject(user.toString()));
            }
            if (mentionedInfo != null) {
                json.put(KEY_MENTIONED, new JSONObject(mentionedInfo.toString()));
            }
        } catch (JSONException ignored) {
            // The values came from valid JSON, so copying them cannot fail.
        }
        return json;
    }

    /** Writes the base info; readFromBaseInfoParcel reads it back in the same order. */
    public void writeToBaseInfoParcel(Parcel dest) {
        dest.writeString(extra);
        dest.writeString(user == null ? null : user.toString());
        dest.writeString(mentionedInfo == null ? null : mentionedInfo.toString());
    }

    public void readFromBaseInfoParcel(Parcel in) {
        extra = in.readString();
        user = parseOrNull(in.readString());
        mentionedInfo = parseOrNull(in.readString());
    }

    private static JSONObject parseOrNull(String text) {
        if (text == null) {
            return null;
        }
        try {
            return new JSONObject(text);
        } catch (JSONException e) {
            return null;
        }
    }
}

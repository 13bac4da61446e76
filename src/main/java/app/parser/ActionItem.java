/*
 * Turns the "name" field of a JSON object into a list of typed actions. parseActions splits that
 * field on ';' and keeps each segment whose start matches a known type. It then pulls quoted
 * arguments out of the segment's parentheses. handleTidAction takes an item whose first argument
 * is "tid" and saves the next two arguments through TidStore.
 */
package app.parser;

import android.text.TextUtils;

import sdk.SdkInstance;

import tid.TidStore;

import java.util.ArrayList;

import org.json.JSONObject;

public final class ActionItem {

    public com.alipay.sdk.m.r.a_2 type;
    /**
     * Arguments taken from between the parentheses of the action, or null if there are none.
     */
    public String[]    params;


    public static ArrayList parseActions(JSONObject json) {
        ArrayList actions = new ArrayList();
        if (json != null) {
            String name = json.optString("name", "");
            String[] parts = null;
            if (!TextUtils.isEmpty(name)) {
                parts = name.split(";");
            }

            // A null json, or an empty or missing name, leaves parts null, so the loop is skipped
            // and the list comes back empty.
            for (int i = 0; parts != null && i < parts.length; i++) {
                String str = parts[i];
                com.alipay.sdk.m.r.a_2 type = com.alipay.sdk.m.r.a_2.None;
                if (!TextUtils.isEmpty(str)) {
                    // The first constant in declaration order whose a value prefixes the segment
                    // sets the type. Segments that match none stay None and are dropped below.
                    for (com.alipay.sdk.m.r.a_2 candidate : com.alipay.sdk.m.r.a_2.values()) {
                        if (str.startsWith(candidate.a)) {
                            type = candidate;
                            break;
                        }
                    }
                }
                if (type != com.alipay.sdk.m.r.a_2.None) {
                    String str2 = parts[i];
                    ActionItem actionItem = new ActionItem();
                    actionItem.type = type;
                    ArrayList values = new ArrayList();
                    int indexOf = str2.indexOf('(');
                    int lastIndexOf = str2.lastIndexOf(41);
                    String[] params = null;
                    if (indexOf != -1 && lastIndexOf != -1 && lastIndexOf > indexOf) {
                        // The split pattern is a quote, optional spaces, a comma, optional spaces
                        // and a quote. Every remaining quote is then stripped. For example, the
                        // inner text 'tid', 'k', 'v' splits into "'tid", "k", "v'" and ends as
                        // tid, k, v. The -1 limit keeps trailing empty arguments.
                        String[] pieces = str2.substring(indexOf + 1, lastIndexOf).split("' *, *'", -1);
                        for (String str3 : pieces) {
                            values.add(str3.trim().replaceAll("'", "").replaceAll("\"", ""));
                        }
                        params = (String[]) values.toArray(new String[0]);
                    }
                    actionItem.params = params;
                    actions.add(actionItem);
                }
            }
        }
        return actions;
    }

    public static void handleTidAction(ActionItem actionItem) {
        String[] params = actionItem.params;
        // params must be non-null here, since parseActions leaves it null for a segment without
        // parentheses. Anything other than exactly three arguments led by "tid" is ignored.
        if (params.length != 3 || !TextUtils.equals("tid", params[0])) {
            return;
        }
        TidStore client = TidStore.getInstance(SdkInstance.getInstance().context);
        // Nothing is saved unless both the key and the value are non-empty.
        if (!TextUtils.isEmpty(params[1]) && !TextUtils.isEmpty(params[2])) {
            client.save(params[1], params[2]);
        }
    }
}

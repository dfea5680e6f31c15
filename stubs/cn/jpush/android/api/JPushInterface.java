// Stand-in for the JPush push service (not served by any registry here): keeps and logs the tags it is given.
package cn.jpush.android.api;

import android.content.Context;
import android.util.Log;

import java.util.Set;
import java.util.TreeSet;

public class JPushInterface {
    private static final String TAG = "JPushInterface";
    private static Set<String> tags = new TreeSet<>();

    public static void setDebugMode(boolean debug) {
        Log.i(TAG, "debug mode " + debug);
    }

    public static void init(Context context) {
        Log.i(TAG, "init " + context.getPackageName());
    }

    /**
     * Replaces the whole tag list, as the service does.
     */
    public static void setTags(Context context, int sequence, Set<String> newTags) {
        // Only stores and logs the tags, whereas the JPush SDK sends them to its push server
        // asynchronously.
        tags = new TreeSet<>(newTags);
        Log.i(TAG, "tags " + tags);
    }
}

// Stand-in for Baidu's statistics service (not served by any registry here): records nothing.
package com.baidu.mobstat;

import android.content.Context;
import android.util.Log;

public class StatService {
    public static void start(Context context) {
        // Only logs, whereas Baidu's SDK starts collecting statistics.
        Log.i("StatService", "start " + context.getPackageName());
    }
}

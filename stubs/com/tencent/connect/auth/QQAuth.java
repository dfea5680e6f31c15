// Stand-in for the QQ sign-in SDK (not served by any registry here): only the handle the app creates.
package com.tencent.connect.auth;

import android.content.Context;

public class QQAuth {
    public static QQAuth createInstance(String appId, Context context) {
        // Ignores both arguments, whereas the QQ SDK binds its handle to the app id.
        return new QQAuth();
    }
}

// Stand-in for the QQ sign-in SDK (not served by any registry here): only the handle the app creates.
package com.tencent.tauth;

import android.content.Context;

public class Tencent {
    public static Tencent createInstance(String appId, Context context) {
        // Ignores both arguments, whereas the QQ SDK binds its handle to the given app id.
        return new Tencent();
    }
}

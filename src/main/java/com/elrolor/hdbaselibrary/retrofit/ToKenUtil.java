/*
 * Clears a stored token by saving null under "token" or "refresh_token", which removes that key,
 * through YSContext's library context.
 */
package com.elrolor.hdbaselibrary.retrofit;

import com.elrolor.hdbaselibrary.YSContext;
import com.elrolor.yunshllibrary.storage.ShareDataManager;

public class ToKenUtil {
    public static void deleteToken() {
        ShareDataManager.getInstance().save(YSContext.getLibrary().getContext(), "token", null);
    }

    public static void deleteRefreshToken() {
        ShareDataManager.getInstance().save(YSContext.getLibrary().getContext(), "refresh_token", null);
    }
}

/*
 * Saves null under "user_info", which removes the key, so OAuthService.getUserInfo then returns
 * null.
 */
package com.elrolor.hdbaselibrary.userinfo;

import com.elrolor.hdbaselibrary.YSContext;
import com.elrolor.yunshllibrary.storage.ShareDataManager;

public class UserInfoUtil {
    public static void deleteUserInfo() {
        ShareDataManager.getInstance().save(YSContext.getLibrary().getContext(), "user_info", null);
    }
}

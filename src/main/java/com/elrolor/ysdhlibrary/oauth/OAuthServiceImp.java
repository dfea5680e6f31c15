/*
 * Parses the stored "user_info" JSON with a new Gson on each call; nothing is cached, so every
 * call reads the store again.
 */
package com.elrolor.ysdhlibrary.oauth;

import com.elrolor.hdbaselibrary.userinfo.bean.UserInfoBean;
import com.elrolor.yunshllibrary.storage.ShareDataManager;
import com.elrolor.yunshllibrary.utils.TextUtil;
import com.google.gson.Gson;

public class OAuthServiceImp implements OAuthService {
    /**
     * The stored "user_info" JSON, or null when no user is stored.
     */
    @Override
    public UserInfoBean getUserInfo() {
        String json = ShareDataManager.getInstance().getPara("user_info");
        // Malformed JSON such as "{" throws JsonSyntaxException up to the caller.
        return TextUtil.isNotEmpty(json) ? new Gson().fromJson(json, UserInfoBean.class) : null;
    }
}

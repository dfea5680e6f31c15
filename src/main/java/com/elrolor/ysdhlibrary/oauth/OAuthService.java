/*
 * Reads the signed-in user; BaseWebActivity calls it in onCreate through YSSDK.getService.
 */
package com.elrolor.ysdhlibrary.oauth;

import com.elrolor.hdbaselibrary.userinfo.bean.UserInfoBean;

public interface OAuthService {
    UserInfoBean getUserInfo();
}

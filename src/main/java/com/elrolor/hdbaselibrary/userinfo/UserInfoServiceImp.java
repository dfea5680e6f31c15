/*
 * Implements ysdhlibrary's UserInfoService, which declares no methods, so it holds no behaviour.
 */
package com.elrolor.hdbaselibrary.userinfo;

import com.elrolor.ysdhlibrary.userinfo.UserInfoService;

public class UserInfoServiceImp implements UserInfoService {
}

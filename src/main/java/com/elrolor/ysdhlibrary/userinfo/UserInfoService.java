/*
 * Declares no methods; hdbaselibrary's UserInfoServiceImp implements it.
 */
package com.elrolor.ysdhlibrary.userinfo;

public interface UserInfoService {
}

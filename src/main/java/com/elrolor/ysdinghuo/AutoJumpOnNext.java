/*
 * Success handler for the one-second timer that StartActivity.start schedules on later launches;
 * the emitted Long is not used. With user info present, it sets push tags and routes by account
 * type. Non-buyers go to the web home at WebURLManage plus "home" when isManagerH5 is set, and to
 * HomePageActivity otherwise. Buyers go to the WebURLBuyer web app. Each branch stores the chosen
 * base in the static UrlConstants.BASE_WEBAPP_URL, which later screens share. Missing user info
 * sends the user to login through StartActivity.goLogin.
 */
package com.elrolor.ysdinghuo;

import android.content.Intent;

import com.google.gson.Gson;
import com.elrolor.hdbaselibrary.common.UrlConstants;
import com.elrolor.hdbaselibrary.userinfo.bean.UserInfoBean;
import com.elrolor.ysdhlibrary.YSSDK;
import com.elrolor.ysdhlibrary.oauth.OAuthService;
import com.elrolor.ysdinghuo.home.HomePageActivity;
import com.elrolor.ysdinghuo.webapp.WebNoTitleActivity;
import com.elrolor.yunshllibrary.storage.ShareDataManager;
import com.elrolor.yunshllibrary.utils.LogUtils;

import rx.functions.Action1;

class AutoJumpOnNext implements Action1<Long> {
    private final StartActivity activity;

    AutoJumpOnNext(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Long aLong) {
        LogUtils.w("StartActivity", "3秒自动跳转" + activity.autoLoginSuccess);

        // autoLoginSuccess is initialised true and is not changed in StartActivity, so in practice
        // the null check on the user info decides between routing and login.
        if (activity.autoLoginSuccess) {
            UserInfoBean userInfoBean = YSSDK.getService(OAuthService.class).getUserInfo();
            if (userInfoBean != null) {
                LogUtils.e("StartActivity", "userInfoBean" + new Gson().toJson(userInfoBean));
                // Push tags are set before navigating so the company tag is registered while the
                // activity is still alive.
                activity.setPushTag(userInfoBean);
                if (userInfoBean.getType_() != UserInfoBean.TYPE_BUYER) {
                    if (UrlConstants.isManagerH5) {
                        UrlConstants.BASE_WEBAPP_URL = UrlConstants.WebURLManage + "home";
                        WebNoTitleActivity.start(activity, UrlConstants.BASE_WEBAPP_URL);
                        activity.finish();
                    } else {
                        UrlConstants.BASE_WEBAPP_URL = UrlConstants.WebURLManage;
                        Intent intent = new Intent(activity, HomePageActivity.class);
                        // HomePageActivity gets the stored "user_info" string as its "data" extra.
                        intent.putExtra("data", ShareDataManager.getInstance().getPara("user_info"));
                        activity.startActivity(intent);
                        activity.finish();
                    }
                } else {
                    UrlConstants.BASE_WEBAPP_URL = UrlConstants.WebURLBuyer;
                    WebNoTitleActivity.start(activity, UrlConstants.BASE_WEBAPP_URL);
                    activity.finish();
                }
            } else {
                activity.goLogin();
            }
        } else {
            activity.goLogin();
        }
    }
}

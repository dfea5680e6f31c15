/*
 * Error handler for the one-second timer that StartActivity.start schedules on later launches. It
 * ignores the throwable and routes exactly like AutoJumpOnNext. A logged-in user with stored info
 * gets push tags set and then opens a screen chosen by account type: a managing web home, a native
 * HomePageActivity, or the buyer web app. Every other case goes to login. Each branch writes the
 * shared static UrlConstants.BASE_WEBAPP_URL before starting the next screen, then finishes
 * StartActivity.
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

class AutoJumpOnError implements Action1<Throwable> {
    private final StartActivity activity;

    AutoJumpOnError(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Throwable throwable) {
        LogUtils.w("StartActivity", "3秒自动跳转" + activity.autoLoginSuccess);

        // autoLoginSuccess starts as true and nothing in StartActivity changes it, so routing
        // depends on whether OAuthService still holds user info.
        if (activity.autoLoginSuccess) {
            UserInfoBean userInfoBean = YSSDK.getService(OAuthService.class).getUserInfo();
            LogUtils.e("StartActivity", "userInfoBean" + new Gson().toJson(userInfoBean));
            if (userInfoBean != null) {
                activity.setPushTag(userInfoBean);
                // Any type other than TYPE_BUYER is treated as a managing account. isManagerH5
                // then picks the web home (WebURLManage plus "home") over the native home screen.
                if (userInfoBean.getType_() != UserInfoBean.TYPE_BUYER) {
                    if (UrlConstants.isManagerH5) {
                        UrlConstants.BASE_WEBAPP_URL = UrlConstants.WebURLManage + "home";
                        WebNoTitleActivity.start(activity, UrlConstants.BASE_WEBAPP_URL);
                        activity.finish();
                    } else {
                        UrlConstants.BASE_WEBAPP_URL = UrlConstants.WebURLManage;
                        Intent intent = new Intent(activity, HomePageActivity.class);
                        // The native home screen receives the raw stored user_info value as its
                        // "data" extra rather than the bean fetched above.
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

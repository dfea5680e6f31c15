/*
 * Launch screen that shows the startup images, asks for consent on first run, then routes the user
 * after a delay. onCreate calls initViews, which reads the isFirstIn flag from the "myWelcome"
 * preferences and either shows the consent dialog or calls start directly. start initialises
 * statistics, storage, logging, push and login SDKs and clears the first-run flag. It then
 * schedules a timer whose handlers open SplashActivity on first run, or on later runs hand off to
 * AutoJumpOnNext and AutoJumpOnError. Those handlers call back into setPushTag, goLogin and
 * finish. onDestroy cancels the timer subscription.
 */
package com.elrolor.ysdinghuo;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import cn.jpush.android.api.JPushInterface;

import com.baidu.mobstat.StatService;
import com.elrolor.hdbaselibrary.common.UrlConstants;
import com.elrolor.hdbaselibrary.common.dialog.BaseDialogManager;
import com.elrolor.hdbaselibrary.common.dialog.YunBaseDialog;
import com.elrolor.hdbaselibrary.userinfo.bean.UserInfoBean;
import com.elrolor.ysdhlibrary.YSSDK;
import com.elrolor.ysdinghuo.auth.LoginWebActivity;
import com.elrolor.ysdinghuo.home.SplashActivity;
import com.elrolor.yunshllibrary.storage.LogManager;
import com.elrolor.yunshllibrary.storage.ShareDataManager;
import com.elrolor.yunshllibrary.storage.StorageManager;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.xutils.view.annotation.ContentView;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

@ContentView(R.layout.layout_activity_start)
public class StartActivity extends AppCompatActivity {

    ImageView iv_logo;

    ImageView iv_bg;

    /**
     * Read by AutoJumpOnNext and AutoJumpOnError to decide between routing and login; it is only
     * initialised here.
     */
    boolean autoLoginSuccess = true;
    /**
     * Holds this launch's value of the stored flag even after start writes false back, so start
     * can still pick the first-run timer.
     */
    private boolean isFirstIn = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_activity_start);
        bindEvents();
        initViews();
        initData();
    }

    public void bindEvents() {

    }

    /**
     * Sets up images and stored defaults, then gates start behind consent when the app has never
     * been started.
     */
    public void initViews() {
        YSApplication.isFirstIn = true;
        iv_bg = findViewById(R.id.iv_bg);
        iv_logo = findViewById(R.id.iv_logo);

        findViewById(R.id.iv_logo).setVisibility(View.VISIBLE);
        iv_bg.setVisibility(View.VISIBLE);
        findViewById(R.id.iv_logo).setVisibility(View.VISIBLE);

        iv_logo.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.startup_page_bottom));
        iv_bg.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.startup_page_bg));
        findViewById(R.id.iv_logo_center).setVisibility(View.VISIBLE);

        // The device entries are reset to empty on every launch.
        ShareDataManager.getInstance().save(this, "device", "");
        ShareDataManager.getInstance().save(this, "deviceId", "");
        ShareDataManager.getInstance().save(this, "scan_list11", "com.elrolor.feima");

        final SharedPreferences preferences = getSharedPreferences("myWelcome", MODE_PRIVATE);
        // Defaults to true when the key is absent, so a fresh install shows the consent dialog.
        isFirstIn = preferences.getBoolean("isFirstIn", true);

        if (isFirstIn) {
            View root_view = LayoutInflater.from(this).inflate(R.layout.view_dialog_customer_price_analyze1, null);
            final TextView view = root_view.findViewById(R.id.tv_content);
            final CheckBox checkbox_remember = root_view.findViewById(R.id.checkbox_remember);
            final SpannableStringBuilder builder = new SpannableStringBuilder();
            builder.append("请您仔细阅读并确认示例商城《服务协议》和《隐私政策》，我们将严格按照协议，为您提供更好的服务，如您同意，请点击“同意”并开始使用我们的产品和服务，我们尽全力保护您的个人信息安全。");
            // 《服务协议》
            int start = 13;
            // Offsets index the message string above: characters 13 to 18 are 《服务协议》 and 20 to 25
            // are 《隐私政策》, with end exclusive. Editing the text requires recounting both ranges.
            int end = 19;
            builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.colorPrimary)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The colour span and the clickable span share the same range, so the coloured text is
            // the tappable text.
            builder.setSpan(new AgreementClickableSpan(this), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            // 《隐私政策》
            start = 20;
            end = 26;
            builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.colorPrimary)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(new PrivacyClickableSpan(this), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            view.setText(builder);
            // Without LinkMovementMethod the TextView does not forward taps to the ClickableSpans.
            view.setMovementMethod(LinkMovementMethod.getInstance());

            // The dialog cannot be cancelled or dismissed by touching outside, so the user must
            // pick one of the two buttons.
            BaseDialogManager.getInstance().getBuilder(this).setCancleable(false).haveTitle(true)
                    .setMessageView(root_view)
                    .setTitle("温馨提示")
                    .setTitleColor(ContextCompat.getColor(this, R.color.normal_name_value_name))
                    .setTitleBgColor(ContextCompat.getColor(this, R.color.white))
                    .setRightButtonText("同意")
                    .setLeftButtonText("不同意")
                    .setButtonType(YunBaseDialog.Builder.DialogType.TYPE_RIGHT_BLUE)
                    .setOnClickListener(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Proceeding requires both the positive button and the checked box. An
                            // unchecked box only shows a toast, and start is not called.
                            if (which == DialogInterface.BUTTON_POSITIVE) {
                                if (checkbox_remember.isChecked()) {
                                    start(preferences);
                                } else {
                                    Toast.makeText(StartActivity.this, "您未同意隐私协议", Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                // Any other button closes the app's launch screen without
                                // initialising SDKs or clearing the first-run flag, so the dialog
                                // appears again next launch.
                                finish();
                            }
                        }
                    }).create().showCanceledOnTouchOutside(false);
        } else {
            start(preferences);
        }
    }

    /**
     * Registers a single environment tag, "test" or "prod", chosen by UrlConstants.isDev.
     */
    public void setProdOrTest() {
        Set<String> set = new HashSet<>();
        if (UrlConstants.isDev) {
            set.add("test");
        } else {
            set.add("prod");
        }
        JPushInterface.setTags(this, 0, set);
    }

    /**
     * Called only after consent on first run, or directly on later runs. The preferences are used
     * to persist that the first run is done.
     */
    final void start(final SharedPreferences preferences) {
        // Baidu statistics start only when the active URL equals the formal one.
        if (UrlConstants.URL.equals(UrlConstants.URLFormal)) {
            StatService.start(this);
        }
        StorageManager.initFilePath(this, "YSDHProvider");
        LogManager.init(this);

        JPushInterface.setDebugMode(false);    // 设置开启日志,发布时请关闭日志
        JPushInterface.init(this);

        YSSDK.initTencent("YOUR_TENCENT_APP_ID");
        YSSDK.initWeChat(getString(R.string.wx_id));

        setProdOrTest();

        // Writing false before scheduling the timer means that even if the app closes during the
        // delay, the next launch skips the dialog.
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("isFirstIn", false);
        editor.apply();

        // First run waits 3000 ms and opens SplashActivity whether the timer emits or errors.
        if (isFirstIn) {
            subscription = Observable.timer(3000, TimeUnit.MILLISECONDS, Schedulers.io()).subscribe(new Action1<Long>() {
                @Override
                public void call(Long aLong) {
                    startActivity(new Intent(StartActivity.this, SplashActivity.class));
                    finish();
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                    startActivity(new Intent(StartActivity.this, SplashActivity.class));
                    finish();
                }
            });
        } else {
            // Later runs wait 1000 ms, then the AutoJump handlers choose home, web app or login.
            subscription = Observable.timer(1000, TimeUnit.MILLISECONDS, Schedulers.io())
                    .subscribe(new AutoJumpOnNext(this), new AutoJumpOnError(this));
        }
    }

    /**
     * Shared fallback for both AutoJump handlers when there is no usable login.
     */
    final void goLogin() {
        startActivity(new Intent(StartActivity.this, LoginWebActivity.class));
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling a pending timer keeps it from starting another screen after this activity is
        // destroyed. It stays null when the user declined consent.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }

    private Subscription subscription;

    /**
     * Tags the device with the environment and the user's company id, turned into a string by
     * concatenating an empty string. Company id 42 in production gives the tags {"prod", "42"}.
     */
    public void setPushTag(UserInfoBean userInfoBean) {
        if (userInfoBean != null) {
            Set<String> set = new HashSet<>();
            if (UrlConstants.isDev) {
                set.add("test");
            } else {
                set.add("prod");
            }
            set.add(userInfoBean.getCompany_id_() + "");
            JPushInterface.setTags(this, 0, set);
        }
    }

    public void initData() {
    }
}

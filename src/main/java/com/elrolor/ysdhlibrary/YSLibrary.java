/*
 * Central singleton that ties the base library's YSContext to this library, watches connectivity,
 * holds the QQ and WeChat SDK handles and hands out service objects. init registers a
 * not-logged-in callback, which notifies listeners and then clears stored user info and tokens,
 * and a broadcast receiver that turns network state into listener calls. getService finds an
 * implementation by interface name, wraps it in a logging dynamic proxy and caches the proxy per
 * interface. The SDK getters return null until initTencent or initWeChat has run.
 */
package com.elrolor.ysdhlibrary;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.tencent.connect.auth.QQAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;
import com.elrolor.hdbaselibrary.YSContext;
import com.elrolor.hdbaselibrary.common.callback.ShouldProcessListener;
import com.elrolor.hdbaselibrary.print.PrintServiceImp;
import com.elrolor.hdbaselibrary.retrofit.ToKenUtil;
import com.elrolor.hdbaselibrary.userinfo.UserInfoServiceImp;
import com.elrolor.hdbaselibrary.userinfo.UserInfoUtil;
import com.elrolor.ysdhlibrary.aio.auth.AuthServiceImp;
import com.elrolor.ysdhlibrary.aio.deploylight.DeployLightServiceImp;
import com.elrolor.ysdhlibrary.aio.thomenew.HomeNewServiceImp;
import com.elrolor.ysdhlibrary.common.CommonServiceImp;
import com.elrolor.ysdhlibrary.oauth.OAuthServiceImp;
import com.elrolor.ysdhlibrary.provider.customer.CustomerServiceImp;
import com.elrolor.ysdhlibrary.provider.home.HomeServiceImp;
import com.elrolor.ysdhlibrary.provider.order.OrderServiceImp;
import com.elrolor.ysdhlibrary.screen.ScreenServiceImp;
import com.elrolor.ysdhlibrary.share.ShareServiceImp;
import com.elrolor.yunshllibrary.LibApplication;
import com.elrolor.yunshllibrary.utils.LogUtils;
import com.elrolor.yunshllibrary.utils.TextUtil;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ysdhprint.service.GoodsServiceImp;

public class YSLibrary {
    private static final String TAG = "HDLibrary";

    private Context context;
    private Tencent mTencent;
    private QQAuth mQQAuth;
    private IWXAPI mWeChat;
    private static YSLibrary library;

    /**
     * Keyed by the interface's full class name; values are the proxies, not the raw
     * implementations.
     */
    private Map<String, Object> serviceMap = new HashMap<>();
    /**
     * Holds at most one listener, because addShouldProcessListener clears the list before adding.
     */
    private List<ShouldProcessListener> listeners = new ArrayList<>();

    private String WXAppid;


    private YSLibrary() {
    }

    /**
     * Each call builds a new instance, which starts with an empty service cache and no listeners,
     * re-inits YSContext and registers one more connectivity receiver on the given context.
     */
    static void init(Context context) {
        library = new YSLibrary();
        library.context = context;
        YSContext.init(context);
        // Listeners hear about the 401 before user info and tokens are deleted, so they can still
        // read them.
        YSContext.getLibrary().setCallBack(new YSContext.OnCallBack() {
            @Override
            public void onNoLogin() {
                YSLibrary.library.sendNoLogin(401);
                UserInfoUtil.deleteUserInfo();
                ToKenUtil.deleteRefreshToken();
                ToKenUtil.deleteToken();
            }
        });
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        context.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // An absent active network or one that is not connected counts as lost; anything
                // else counts as available.
                NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
                if (info == null || !info.isConnected()) {
                    // Goes through the static field, so after a re-init this receiver notifies the
                    // newest instance rather than the one that registered it.
                    library.lostNetwork();
                } else {
                    library.availableNetwork();
                }
            }
        }, filter);
    }

    public static YSLibrary getLibrary() {
        if (library == null || library.context == null) {
            Log.e("library error","please invoke HDSDK.init(app) before use this library");
            init(LibApplication.getContext());
        }
        return library;
    }

    public Context getContext() {
        return context;
    }


    //通过动态代理包装service，在方法调用前后打印日志，代理实例按接口名缓存
    <T> T getService(final Class<T> clazz) {
        LogUtils.w("-----",clazz.getName());
        // On a cache hit every later call for the same interface gets the same proxy object.
        if (serviceMap.get(clazz.getName()) != null) return (T) serviceMap.get(clazz.getName());

        // An unknown interface name gives null here, and the getClass call below then throws
        // NullPointerException; nothing is cached in that case.
        T serviceImpl = getServiceImpClass(clazz);
        // The proxy implements only the interfaces declared directly by the implementation class,
        // so the cast to T holds only when that class itself declares clazz.
        T proxyService = (T) Proxy.newProxyInstance(serviceImpl.getClass().getClassLoader(), serviceImpl.getClass().getInterfaces(),
                new InvocationHandler() {
                    @Override
                    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                        LogUtils.w(TAG,"befault method "+method.getName());
                        // Exceptions thrown by the implementation reach the caller unwrapped.
                        Object obj;
                        try {
                            // The interface Method is invoked on the real implementation;
                            // InvocationTargetException is unwrapped so callers see the
                            // implementation's own exception.
                            obj = method.invoke(serviceImpl, args);
                        } catch (InvocationTargetException e) {
                            throw e.getCause();
                        }
                        LogUtils.w(TAG,"after method "+method.getName());
                        return obj;
                    }
                });
        // Cached only after the proxy is built, so a failed lookup is retried on the next call.
        serviceMap.put(clazz.getName(), proxyService);
        return proxyService;
    }

    public Tencent getTencent() {
        return mTencent;
    }

    public QQAuth getQQAuth() {
        return mQQAuth;
    }

    public IWXAPI getWeChat() {
        return mWeChat;
    }

    public String getWeChatAppid(){
        return WXAppid;
    }

    /**
     * 根据接口的完整类名返回对应的service实现，未匹配时返回null
     * @param clazz
     * @param <T>
     * @return
     */
    @SuppressWarnings("unchecked")
    private <T> T getServiceImpClass(final Class<T> clazz) {
        // Matching uses exact full-name strings and the first match wins. If an interface is moved
        // or renamed without updating its string here, it becomes unknown and getService fails.
        if (TextUtil.equals(clazz.getName(), "com.elrolor.ysdhlibrary.oauth.OAuthService"))
            return (T) new OAuthServiceImp();

        if (TextUtil.equals(clazz.getName(), "com.elrolor.hdbaselibrary.print.PrintService"))
            return (T) new PrintServiceImp();

        if (TextUtil.equals(clazz.getName(), "com.elrolor.ysdhlibrary.userinfo.UserInfoService"))
            return (T) new UserInfoServiceImp();

        if (TextUtil.equals(clazz.getName(), "ysdhprint.service.GoodsService"))
            return (T) new GoodsServiceImp();

        if (TextUtil.equals(clazz.getName(), "com.elrolor.hdbaselibrary.print.PrintService"))
            return (T)new PrintServiceImp();

        if (TextUtil.equals(clazz.getName(),"com.elrolor.ysdhlibrary.provider.home.HomeService"))
            return (T)new HomeServiceImp();

        if (TextUtil.equals(clazz.getName(),"com.elrolor.ysdhlibrary.provider.customer.CustomerService"))
            return (T)new CustomerServiceImp();

        if (TextUtil.equals(clazz.getName(),"com.elrolor.ysdhlibrary.provider.order.OrderService"))
            return (T)new OrderServiceImp();

        if (TextUtil.equals(clazz.getName(),"com.elrolor.ysdhlibrary.share.ShareService"))
            return (T)new ShareServiceImp();

        if (TextUtil.equals(clazz.getName(),"com.elrolor.ysdhlibrary.aio.home.HomeService"))
            return (T)new com.elrolor.ysdhlibrary.aio.home.HomeServiceImp();

        if (TextUtil.equals(clazz.getName(),"com.elrolor.ysdhlibrary.aio.deploylight.DeployLightService"))
            return (T)new DeployLightServiceImp();
        if (TextUtil.equals(clazz.getName(),"com.elrolor.ysdhlibrary.aio.goods.GoodsService"))
            return (T)new com.elrolor.ysdhlibrary.aio.goods.GoodsServiceImp();
        if (TextUtil.equals(clazz.getName(),"com.elrolor.ysdhlibrary.common.CommonService"))
            return (T)new CommonServiceImp();

        if (TextUtil.equals(clazz.getName(),"com.elrolor.ysdhlibrary.aio.auth.AuthService"))
            return (T)new AuthServiceImp();
        if (TextUtil.equals(clazz.getName(),"com.elrolor.ysdhlibrary.aio.order.OrderService"))
            return (T)new com.elrolor.ysdhlibrary.aio.order.OrderServiceImp();
        if (TextUtil.equals(clazz.getName(),"com.elrolor.ysdhlibrary.aio.thomenew.HomeNewService"))
            return (T)new HomeNewServiceImp();
        if (TextUtil.equals(clazz.getName(),"com.elrolor.ysdhlibrary.screen.ScreenService"))
            return (T)new ScreenServiceImp();
        return null;
    }

    /**
     * The QQ handles are both created from the same app id and this library's context.
     */
    void initTencent(String appid) {
        mTencent = Tencent.createInstance(appid, context);
        mQQAuth = QQAuth.createInstance(appid, context);
    }

    /**
     * The id is also stored so getWeChatAppid can return it; it stays null until this runs.
     */
    void initWeChat(String id) {
        mWeChat = WXAPIFactory.createWXAPI(context, null);
        mWeChat.registerApp(id);
        WXAppid = id;
        mWeChat.registerApp(id);

    }


    /**
     * A new listener replaces any earlier one rather than joining it.
     */
    void addShouldProcessListener(ShouldProcessListener processListener) {
        listeners.clear();
        listeners.add(processListener);
    }

    /**
     * Removes only the same listener object that was added; any other argument leaves the list
     * unchanged.
     */
    void removeShouldProcessListener(ShouldProcessListener processListener) {
        if (listeners != null)
            listeners.remove(processListener);
    }


    /**
     * The code is passed through unchanged; the YSContext callback always sends 401.
     */
    public void sendNoLogin(int code) {

        if (listeners != null && listeners.size() > 0) {
            for (ShouldProcessListener listener : listeners) {
                listener.unlogin(code);
            }
        }
    }
    /**
     * 为了触发某种事件而做不涉及UI，却满足某种逻辑的事件
     * 收到网络不通信息
     */
    public void lostNetwork(){
        // Does nothing when no listener is registered; the same holds for availableNetwork and
        // sendNoLogin.
        if (listeners != null && listeners.size() > 0) {
            for (ShouldProcessListener listener : listeners) {
                listener.networkLost();
            }
        }
    }
    /**
     * 为了触发某种事件而做不涉及UI，却满足某种逻辑的事件
     * 恢复网络信息
     */
    public void availableNetwork(){
        if (listeners != null && listeners.size() > 0) {
            for (ShouldProcessListener listener : listeners) {
                listener.networkAvailable();
            }
        }
    }


}

/*
 * Holds the API and web page base addresses as mutable static fields with compiled defaults.
 * Static fields are initialized in textual order, so every default below is set before the static
 * block runs. That block then lets values saved under the ysdh_base_url keys override the API base
 * and both web bases. replace and replaceWeb change the fields at runtime and save the new values,
 * so they also apply after a restart. Code should read the fields when it needs them, since they
 * can change after class load.
 */
package com.elrolor.hdbaselibrary.common;

import com.elrolor.hdbaselibrary.YSContext;
import com.elrolor.yunshllibrary.storage.ShareDataManager;
import com.elrolor.yunshllibrary.utils.TextUtil;

public class UrlConstants {
    public static String URLFormal = "https://api.platform-a.example";
    public static String URLKOZAFormal = "https://api.shop-d.example";

    public static String URLdshifuFormal = "https://api.vendor-e.example";
    public static String AIO_URL_Formal = "https://api.platform-a.example";
    public static String AIO_APP_CHECK_URL = "https://mallmgr.vendor-c.example";
    public static String URLZMFormal = "https://mallmgr.vendor-c.example";

    public static String AIO_URL_Dev = "http://api.staging-b.example";
    public static String URLTest = "http://api.staging-b.example";

    public static String AIO_URL_Test = "http://192.168.0.99:8990";
    public static String URLLHW = "http://192.168.0.208:8990";
    public static String URLDev = "http://192.168.1.124:8990";

    public static String URWH = "http://192.168.0.38:8990";

    /**
     * Starts as AIO_APP_CHECK_URL, and nothing in this class reassigns it.
     */
    public static String AIO_URL = AIO_APP_CHECK_URL;

    /**
     * Default API base; the static block or replace can overwrite it.
     */
    public static String URL = URLFormal;
    /**
     * Changed only by replaceType and never saved, so each process starts with "test".
     */
    public static String URL_TYPE = "test";

    //正式环境
    public static final String WebdshifuFormalMgr = "https://mgr.vendor-e.example/";
    public static final String WebdshifuFormalBuy = "https://m.vendor-e.example/shop";

    //正式环境
    public static final String WebuniluminFormalMgr = "http://mmall.vendor-c.example/";
    public static final String WebuniluminFormalBuy = "http://mmall.vendor-c.example/shop";

    //正式环境
    public static final String WebholaplazaFormalMgr = "https://mgr.vendor-f.example/";
    public static final String WebholaplazaFormalBuy = "https://m.vendor-f.example/shop";

    //英文版本正式环境
    public static final String WebKOZAFormalMgr = "https://account.shop-d.example/";
    public static final String WebKOZAFormalBuy = "https://account.shop-d.example/shop";

    //正式环境
    public static final  String WebFormalMgr = "https://mgr.platform-a.example/";
    public static final String WebFormalBuy = "https://m.platform-a.example/shop";

    //测试环境
    public static final String WebPinShengTestMgr = "http://mgr.staging-h.example/";
    public static final String WebPinShengTestBuy = "http:/m.staging-h.example/home";

    //正式环境
    public static final  String WebPinShengFormalMgr = "https://mgr.vendor-g.example/";
    public static final String WebPinShengFormalBuy = "https://m.vendor-g.example/home";

    //测试环境
    public static final  String WebTestMgr = "http://mgr.staging-b.example/";
    public static final String WebTestBuy = "http://m.staging-b.example/shop";
    public static final String WebTestMgr1 = "http://mtest.platform-a-cn.example/mgr";
    public static final String WebTestBuy1 = "http://mtest.platform-a-cn.example/shop";
    public static final String WebTestMgr2 = "http://m.staging-b.example/mgr";
    public static final String WebTestBuy2 = "http://m.staging-b.example/shop";
    public static final String WebTestMgr3 = "http://203.0.113.10:8996/home";

    public static String WebJBMgr = "http://192.168.1.236:8991/mgr";
    public static final String WebJBBuy = "http://192.168.1.236:8991/shop";
    public static final String WebLHWMgr = "http://192.168.0.208:8996/mgr";
    public static final String WebLHWBuy = "http://192.168.0.208:8991/shop";
    public static final String WebLJMgr = "http://192.168.1.73:8991/mgr";
    public static final String WebLJBuy = "http://192.168.1.73:8991/shop";

    public static final String WebWHMgr = "http://192.168.1.112:8991/mgr";
    public static final String WebWHBuy = "http://192.168.0.38:8991/shop";

    /**
     * Evaluated once at class load from a constant buy address. Because that address begins with
     * "https", isDev is false.
     */
    public static boolean isDev = !WebdshifuFormalBuy.startsWith("https");

    /**
     * Default manage web base; a stored value or replaceWeb can override it.
     */
    public static String WebURLManage = WebdshifuFormalMgr;

    public static String WebURLBuyer = WebdshifuFormalBuy;

    /**
     * Mirrors WebURLManage. The static block and replaceWeb keep the two equal, but assigning
     * either field directly does not update the other.
     */
    public static String BASE_WEBAPP_URL = WebdshifuFormalMgr;

    public static boolean isManagerH5 = true;

    static {
        // Runs once, on first use of the class. A missing or empty stored value, as judged by
        // TextUtil.isNotEmpty, keeps the compiled default.
        String base_url = ShareDataManager.getInstance().getPara("ysdh_base_url");
        String web_mgr = ShareDataManager.getInstance().getPara("ysdh_base_web_url_mgr");
        String web_buy = ShareDataManager.getInstance().getPara("ysdh_base_web_url_buy");

        if (TextUtil.isNotEmpty(base_url)) {
            URL = base_url;
        }
        if (TextUtil.isNotEmpty(web_mgr)) {
            WebURLManage = web_mgr;
        }
        if (TextUtil.isNotEmpty(web_buy)) {
            WebURLBuyer = web_buy;
        }
        // Set after the manage override so the web app base follows a stored manage address; if
        // none is stored it stays WebdshifuFormalMgr.
        BASE_WEBAPP_URL = WebURLManage;
    }

    /**
     * Updates memory first and then saves through YSContext's context. If YSContext was never
     * initialized, getLibrary falls back to LibApplication's context.
     */
    public static void replace(String URLNew ) throws IllegalAccessException {
        URL = URLNew;
        ShareDataManager.getInstance().save(YSContext.getLibrary().getContext(),"ysdh_base_url", URLNew);
    }
    /**
     * The buyer address comes first and the manage address second. BASE_WEBAPP_URL follows the
     * manage address, and both addresses are saved so the static block restores them on the next
     * start.
     */
    public static void replaceWeb(String URLNewBuyer,String URLNewManage)throws IllegalAccessException{
        WebURLBuyer = URLNewBuyer;
        WebURLManage = URLNewManage;
        BASE_WEBAPP_URL = URLNewManage;
        ShareDataManager.getInstance().save(YSContext.getLibrary().getContext(),"ysdh_base_web_url_mgr", WebURLManage);
        ShareDataManager.getInstance().save(YSContext.getLibrary().getContext(),"ysdh_base_web_url_buy", WebURLBuyer);
    }

    /**
     * Not saved, unlike replace and replaceWeb.
     */
    public static void replaceType(String type) throws IllegalAccessException{
        URL_TYPE=type;
    }

}

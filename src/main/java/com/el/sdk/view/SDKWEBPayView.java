/*
 * Shows a payment web page in a dialog fragment and reports back once the user has been sent to an
 * outside payment app. gotoGMStore puts the JSON payload in static fields and adds the shared
 * fragment, and initView later reads h5_url and order_no from that payload and loads the page. The
 * WebViewClient sends Alipay-scheme and non-http links out with ACTION_VIEW and reloads the WeChat
 * pay page with a Referer header, setting payStatus to 99. onResume then reports with the order
 * number and dismisses, and each close path clears the static instance so the next call builds a
 * new dialog.
 */
package com.el.sdk.view;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.Toast;

import com.el.sdk.bean.SDKpayBean;
import com.el.sdk.mainchl.SDKManagementImpl;
import com.el.sdk.utils.LogUtils;
import com.el.sdk.utils.V_findUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public  class SDKWEBPayView extends DialogFragment implements View.OnClickListener {
    /**
     * Cleared to null in onClick, onResume, onDismiss and the JSON failure path, so newInstance
     * builds a new fragment only after the previous one has closed.
     */
    private static SDKWEBPayView instance;//设置为单例，防止多次弹出商店
    private  SDKpayBean paybean;
    /**
     * Static so gotoGMStore can set them before the fragment's view exists, because initView reads
     * jsonData when the view is created.
     */
    private static String jsonData,webViewH5url;
    private View rootView;
    private ImageView el_close_user_back;//关闭按钮
    private WebView pay_webview;
    /**
     * Stays 0 until a link is handed off; 99 makes onResume report the payment and close the
     * dialog.
     */
    int payStatus=0;
    /**
     * Read from the payload in initView and passed back to sdk_payOnsuccess in onResume.
     */
    private String order_no ;

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The default DialogFragment implementation supplies no view, so in practice the layout
        // named sdk_web_pay is inflated from resources, looked up by name.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(V_findUtils.find_layout_id(getActivity(), "sdk_web_pay"), container, false);
        }
        setCancelable(true);
        initView(rootView);
        return rootView;
    }


    private void initView(View rootView) {
        pay_webview = rootView.findViewById(V_findUtils.find__id(getActivity(), "pay_webview"));
        el_close_user_back = rootView.findViewById(V_findUtils.find__id(getActivity(), "el_close_user_back"));
        WebSettings webSettings = pay_webview.getSettings();
        el_close_user_back.setOnClickListener(this);
        webSettings.setJavaScriptEnabled(true); // 启用JavaScript
        webSettings.setUseWideViewPort(true); // 自适应屏幕
        webSettings.setLoadWithOverviewMode(true); // 缩放至屏幕大小
        webSettings.setDomStorageEnabled(true); // 启用DOM存储 API
        webSettings.setSupportZoom(true); // 支持缩放
        webSettings.setBuiltInZoomControls(true); // 设置显示构建于缩放控制开关
        webSettings.setDisplayZoomControls(false); // 不显示缩放按钮
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK); // 优先使用缓存，没有缓存时加载网络
        webSettings.setAllowFileAccess(true); // 允许访问文件
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true); // 允许JavaScript自动打开窗口
        webSettings.setLoadsImagesAutomatically(true); // 自动加载图像
        webSettings.setDefaultTextEncodingName("utf-8"); // 设置编码格式

        try {
            // The payload needs string keys h5_url and order_no. If either is missing or the text
            // is not JSON, the catch reports and closes instead of loading the page.
            JSONObject jsonObject = new JSONObject(jsonData);
            String url = jsonObject.getString("h5_url");
            order_no = jsonObject.getString("order_no");
            pay_webview.loadUrl(url);
        } catch (JSONException e) {
            // For example, a payload without order_no ends here with the callback (0, "", "")
            // before any page loads.
            SDKManagementImpl.sdkCpInterface.sdk_payOnsuccess(0, "", "");
            instance=null;
            // Closed once shown: a fragment cannot be removed while its view is being created.
            pay_webview.post(new Runnable() {
                @Override
                public void run() {
                    dismiss();
                }
            });
        }

        pay_webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                String url = request.getUrl().toString();
                Log.e("webview---",url);
                // Opening the link with an outside app only sets payStatus if startActivity
                // succeeds. If no app can take the link, a toast is shown and the dialog stays
                // open.
                if(url.startsWith("alipays:")){
                    try
                    {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                        payStatus=99;
                    }catch (Exception e){
                        Toast.makeText(getActivity(), "当前手机未安装支付宝",Toast.LENGTH_LONG).show();// 防止没有安装的情况
                    }
                    return true;
                }else if(url.startsWith("https://wx.tenpay.com")){
                    payStatus=99;
                    try
                    {
                        Map<String, String> extraHeaders = new HashMap<String, String>();
                        extraHeaders.put("Referer", "https://sdkpay.example"); //配置权限（在微信支付添加的授权域名）
                        view.loadUrl(url, extraHeaders);
                        LogUtils.log("微信支付："+url);
                    }catch (Exception e){
                        Toast.makeText(getActivity(), "当前手机未安装微信",Toast.LENGTH_LONG).show();// 防止没有安装的情况
                    }
                    return true;
                }else if(url.startsWith("http")){
                    return false;
                }else{
                    try
                    {
                        // Links with any other scheme go to whichever app handles them. A failure
                        // is ignored and leaves payStatus unchanged.
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                        payStatus=99;
                    }catch (Exception e){}// 防止没有安装的情况
                }
                return true;
            }

        });

    }

    /**
     * These fields must be set before the commit, because the fragment reads jsonData only later,
     * when its view is created. If the shared instance is already added, the payload is replaced
     * but the fragment is not added again.
     */
    public void gotoGMStore(Activity activity, SDKpayBean paybeans, final String jsonDatas,String webViewH5urls) {
        SDKWEBPayView fragment = newInstance();
        paybean = paybeans;
        jsonData = jsonDatas;
        webViewH5url = webViewH5urls;
        LogUtils.log( jsonDatas+"-------------------");
        if (!fragment.isAdded()) {
            activity.getFragmentManager().beginTransaction().add(fragment, "TurntableView").commit();
        }

    }

    /**
     * Both null checks are needed: the outer one skips locking once the instance exists, and the
     * inner one stops two threads from each creating one.
     */
    public static SDKWEBPayView newInstance(){
        //双层锁定,防止多次弹出商店
        if(instance==null){
            synchronized (SDKWEBPayView.class){
                if (instance==null){
                    instance=new SDKWEBPayView();
                }
            }
        }
        return instance;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        WindowManager windowManager = getActivity().getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        if (window != null){
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams wlp = window.getAttributes();
            // In the first branch the dialog takes the full width and the height divided by 1.4,
            // so a 1080x2340 display gives 1080x1671. Otherwise it takes half the width and the
            // full height, so 2340x1080 gives 1170x1080.
            if(V_findUtils.Configuration(getActivity())){
                wlp.width = display.getWidth();
                wlp.height = (int) (display.getHeight()/1.4);
            }else {
                wlp.width = (int)(display.getWidth() * 0.5);
                wlp.height = display.getHeight();

            }
            window.setAttributes(wlp);
        }

    }

    @Override
    public void onClick(View v) {
        if(v.getId()==V_findUtils.find__id(getActivity(), "el_close_user_back")){
            instance=null;
            dismiss();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Also runs when the dialog first appears, but payStatus is still 0 then. This branch
        // fires when the user comes back from the payment app.
        if(payStatus==99){
            SDKManagementImpl.sdkCpInterface.sdk_payOnsuccess(0,order_no,"");
            instance=null;
            dismiss();
        }

    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Covers closing by back press or an outside touch, which setCancelable(true) allows and
        // which skip onClick.
        instance=null;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only logs the current payStatus; nothing is reported here.
        LogUtils.log("onPause--++++--"+payStatus);

    }
}

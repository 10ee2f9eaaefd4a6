package com.example.drinksshopapp.utils;

import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.example.drinksshopapp.api.Urls;

public class WebViewUtils {

    public static void initWebView(WebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDefaultTextEncodingName("utf-8");
        // Links open inside the page's own WebView.
        webView.setWebViewClient(new WebViewClient());
    }

    /**
     * Shows an HTML fragment from the server, images scaled to the screen width. Relative
     * links resolve against the server address.
     */
    public static void setWebViewXML(WebView webView, String html) {
        String page = "<html><head>"
                + "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1.0,user-scalable=no\">"
                + "<style>img{max-width:100%;height:auto;}body{margin:8px;word-wrap:break-word;}</style>"
                + "</head><body>" + (html == null ? "" : html) + "</body></html>";
        webView.loadDataWithBaseURL(Urls.BASEURL, page, "text/html", "utf-8", null);
    }
}

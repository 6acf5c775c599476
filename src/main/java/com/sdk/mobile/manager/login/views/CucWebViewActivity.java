/*
 * Shows a web page in its own activity: onCreate calls init, which inflates the layout, attaches
 * plain and chrome clients (also registered with the analytics agent), reads the url and a
 * serialized UiConfig from the launching intent, sets window flags from that config, then loads
 * the url.
 */
package com.sdk.mobile.manager.login.views;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebViewClient;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.sdk.mobile.manager.login.manager.UiConfig;

public class CucWebViewActivity extends Activity {
  private CucWebView cucWebView;
  private UiConfig uiConfig;

  private void init() {
    setContentView(com.sdk.base.framework.g.f.a.a(this, "layout", "activity_cuc_web_view"));
    cucWebView = findViewById(com.sdk.base.framework.g.f.a.a(this, "id", "cuc_webview"));
    // A plain WebViewClient keeps link navigation inside this web view instead of handing it to
    // another app.
    cucWebView.setWebViewClient(new WebViewClient());
    WebChromeClient chromeClient = new WebChromeClient();
    cucWebView.setWebChromeClient(chromeClient);
    // Let the analytics agent observe the chrome client and page loads
    VdsAgent.setWebChromeClient(cucWebView, chromeClient);
    Intent intent = getIntent();
    String url = intent.getStringExtra("url");
    // Launchers must supply a uiConfig extra, because settingStatusBar reads it without a null
    // check.
    uiConfig = (UiConfig) intent.getSerializableExtra("uiConfig");
    settingStatusBar();
    cucWebView.loadUrl(url);
    VdsAgent.loadUrl(cucWebView, url);
  }

  private void settingStatusBar() {
    if (uiConfig.isAdapterSystemBar()) {
      com.sdk.base.framework.g.a.b.a(this);
    }
    // A null navigation bar skips both flags; translucent status also needs KitKat or later.
    if (uiConfig.getNavigationBar() != null && uiConfig.getNavigationBar().isSystemBarTransparent() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
      getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }
    if (uiConfig.getNavigationBar() != null && uiConfig.getNavigationBar().isFullScreen()) {
      // Passing fullscreen as both value and mask sets it without changing other window flags.
      getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
          WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    init();
  }
}

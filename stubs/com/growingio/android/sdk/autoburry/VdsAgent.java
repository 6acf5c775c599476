// Stand-in for the analytics agent's VdsAgent, a service that is not rebuilt here: it lets the
// screen run and sends nothing anywhere.
package com.growingio.android.sdk.autoburry;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public class VdsAgent {
  public static void setWebChromeClient(WebView webView, WebChromeClient client) {
  }

  public static void loadUrl(View view, String url) {
  }
}

/*
 * WebView subclass that adds no behaviour; its context-and-attributes constructor lets layout XML
 * inflate it.
 */
package com.sdk.mobile.manager.login.views;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class CucWebView extends WebView {
  public CucWebView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}

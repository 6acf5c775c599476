/*
 * Robolectric tests that start CucWebViewActivity with a url extra and a serialized UiConfig
 * extra, then check the loaded page and the window styling. A default UiConfig must yield a
 * CucWebView that loaded the URL, with neither window flag set and no system-window fitting.
 * Turning on both NavigationBar flags and adapterSystemBar must set both flags and make the
 * content view fit system windows.
 */
package com.sdk.mobile.manager.login.views;

import static android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN;
import static android.view.WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import com.sdk.mobile.manager.login.manager.NavigationBar;
import com.sdk.mobile.manager.login.manager.UiConfig;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CucWebViewActivityTest {
  private static final String URL = "https://example.com/login";
  /**
   * AND-ing the window flags with this mask isolates the two under test: 0 means neither is set,
   * and BAR_FLAGS means both are.
   */
  private static final int BAR_FLAGS = FLAG_TRANSLUCENT_STATUS | FLAG_FULLSCREEN;

  private Activity start(UiConfig uiConfig) {
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), CucWebViewActivity.class)
        .putExtra("url", URL)
        .putExtra("uiConfig", uiConfig);
    // setup() runs the activity from creation through to visible, so the page load and window
    // changes are done before any assertion.
    return Robolectric.buildActivity(CucWebViewActivity.class, intent).setup().get();
  }

  private static View contentView(Activity activity) {
    // The first child of the content frame is the view the activity passed to setContentView.
    return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
  }

  @Test
  public void loadsTheUrlAndLeavesTheWindowAloneWithAPlainUiConfig() {
    Activity activity = start(new UiConfig());
    View webView = contentView(activity);
    assertTrue(webView instanceof CucWebView);
    assertEquals(URL, shadowOf((CucWebView) webView).getLastLoadedUrl());
    assertEquals(0, activity.getWindow().getAttributes().flags & BAR_FLAGS);
    assertFalse(webView.getFitsSystemWindows());
  }

  @Test
  public void stylesTheWindowAsTheUiConfigAsks() {
    NavigationBar bar = new NavigationBar();
    bar.setSystemBarTransparent(true);
    bar.setFullScreen(true);
    UiConfig uiConfig = new UiConfig();
    uiConfig.setNavigationBar(bar);
    uiConfig.setAdapterSystemBar(true);
    Activity activity = start(uiConfig);
    assertEquals(BAR_FLAGS, activity.getWindow().getAttributes().flags & BAR_FLAGS);
    assertTrue(contentView(activity).getFitsSystemWindows());
  }
}

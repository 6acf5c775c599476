/*
 * Serializable holder of two window-styling flags: whether the system bars are transparent and
 * whether the screen is full screen. Both are false until set.
 */
package com.sdk.mobile.manager.login.manager;

import java.io.Serializable;

public class NavigationBar implements Serializable {
  private boolean systemBarTransparent;
  private boolean fullScreen;

  public boolean isSystemBarTransparent() {
    return systemBarTransparent;
  }

  public void setSystemBarTransparent(boolean systemBarTransparent) {
    this.systemBarTransparent = systemBarTransparent;
  }

  public boolean isFullScreen() {
    return fullScreen;
  }

  public void setFullScreen(boolean fullScreen) {
    this.fullScreen = fullScreen;
  }
}

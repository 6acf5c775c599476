/*
 * Serializable screen settings: a flag for adapting the layout to the system bars, plus a
 * NavigationBar that stays null unless set, so readers must allow for a missing bar.
 */
package com.sdk.mobile.manager.login.manager;

import java.io.Serializable;

public class UiConfig implements Serializable {
  private boolean adapterSystemBar;
  private NavigationBar navigationBar;

  public boolean isAdapterSystemBar() {
    return adapterSystemBar;
  }

  public void setAdapterSystemBar(boolean adapterSystemBar) {
    this.adapterSystemBar = adapterSystemBar;
  }

  public NavigationBar getNavigationBar() {
    return navigationBar;
  }

  public void setNavigationBar(NavigationBar navigationBar) {
    this.navigationBar = navigationBar;
  }
}

package com.sdk.base.framework.g.a;

import android.app.Activity;
import android.view.ViewGroup;

public class b {
  /** Lays the activity's content view out clear of the system bars. */
  public static void a(Activity activity) {
    ViewGroup content = activity.findViewById(android.R.id.content);
    // With no content view set yet, getChildAt gives null and this throws.
    content.getChildAt(0).setFitsSystemWindows(true);
  }
}

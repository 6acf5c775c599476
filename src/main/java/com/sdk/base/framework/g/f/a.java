package com.sdk.base.framework.g.f;

import android.content.Context;

public class a {
  /** The id of the app's own resource of this type and name, 0 where there is none. */
  public static int a(Context context, String type, String name) {
    // getIdentifier takes name before type, the reverse of this method's parameters.
    return context.getResources().getIdentifier(name, type, context.getPackageName());
  }
}

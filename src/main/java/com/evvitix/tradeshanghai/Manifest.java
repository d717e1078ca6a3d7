/*
 * Exposes the app's custom JPush message permission name as a string constant.
 */
package com.evvitix.tradeshanghai;

public final class Manifest { 
  public static final class permission { 
    public static final String JPUSH_MESSAGE="com.evvitix.tradeshanghai.permission.JPUSH_MESSAGE";
}
}

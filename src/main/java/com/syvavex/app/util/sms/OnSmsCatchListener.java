/*
 * Callback that receives the text of a caught SMS message as a plain string.
 */
package com.syvavex.app.util.sms;

public abstract interface OnSmsCatchListener<T>
{
  public abstract void onSmsCatch(String message);
}

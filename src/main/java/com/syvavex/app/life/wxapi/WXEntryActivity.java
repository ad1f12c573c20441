/*
 * Empty activity in the wxapi package that takes all of its behavior from BaseWxEntryActivity.
 */
package com.syvavex.app.life.wxapi;

import com.syvavex.app.base.BaseWxEntryActivity;

public class WXEntryActivity extends BaseWxEntryActivity{ }

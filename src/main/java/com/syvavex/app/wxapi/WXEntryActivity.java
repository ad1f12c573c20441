/*
 * Concrete activity that adds nothing; all behaviour comes from BaseWxEntryActivity.
 */
package com.syvavex.app.wxapi;

import com.syvavex.app.base.BaseWxEntryActivity;

public class WXEntryActivity extends BaseWxEntryActivity {

}

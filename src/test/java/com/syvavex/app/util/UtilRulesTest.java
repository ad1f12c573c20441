/*
 * Checks utility rules that screens depend on: pinyin letters for search and sorting, a numeric
 * range filter on an edit text, and the press-back-twice exit.
 */
package com.syvavex.app.util;

import android.app.Activity;
import android.text.SpannableStringBuilder;
import android.view.KeyEvent;
import android.widget.EditText;

import com.syvavex.app.util.pinyin.CharacterParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Rules of the app's utilities that screens rest on. */
@RunWith(RobolectricTestRunner.class)
public class UtilRulesTest {

    @Test
    public void pinyinGivesSearchLettersAndSortSpelling() {
        CharacterParser parser = CharacterParser.getInstance();
        // getStartSelling keeps the first letter of each character's spelling, and digits pass
        // through as they are.
        assertEquals("rrd", parser.getStartSelling("人人贷"));
        assertEquals("renrendai", parser.getSelling("人人贷"));
        assertEquals("pa360", parser.getStartSelling("平安360"));
    }

    @Test
    public void rangeFilterKeepsOnlyNumbersInRange() {
        EditText rate = new EditText(RuntimeEnvironment.getApplication());
        // The filter judges each edit by the text it would produce: 99.5 is inside 0 to 100, while
        // appending 9 to 99 would make 999 and is dropped.
        JygjUtil.setEditTextRegin(rate, 0.0, 100.0);
        rate.setText("");
        rate.append("9");
        rate.append("9");
        rate.append(".");
        rate.append("5");
        assertEquals("99.5", rate.getText().toString());
        rate.setText("99");
        rate.append("9");
        assertEquals("99", rate.getText().toString());
        rate.setText("abc");
        // Non-numeric text is rejected whole, leaving the field empty.
        assertEquals("", rate.getText().toString());
    }

    @Test
    public void secondBackWithinTwoSecondsExits() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DoubleClickExitHelper helper = new DoubleClickExitHelper(activity);
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);

        // The first press is consumed and only starts the two-second window, so the activity stays
        // open.
        assertTrue(helper.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        // Moving the clock 2.1 seconds ends the window, so the next press counts as a first press
        // again.
        ShadowLooper.idleMainLooper(2100, TimeUnit.MILLISECONDS);
        helper.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertFalse(activity.isFinishing());
        helper.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(activity.isFinishing());
    }
}

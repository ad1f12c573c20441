package com.syvavex.app.main;

import android.app.Application;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.meiyou.router.Router;
import com.syvavex.app.R;
import com.syvavex.app.main.act.CommonFragmentActivity;
import com.syvavex.app.support.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import static org.junit.Assert.assertEquals;

/** Every page of the common fragment host: its fragment and title; the members page's buttons. */
@RunWith(RobolectricTestRunner.class)
public class CommonPagesTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Routes the link and returns the activity it started; fails if the router did not start
     * CommonFragmentActivity.
     */
    private CommonFragmentActivity open(String route) {
        Router.getInstance().run(route);
        return started();
    }

    /**
     * Takes the intent off the shadow application's queue, so each call consumes exactly one
     * start; setup then runs the activity through its full start-up lifecycle.
     */
    private CommonFragmentActivity started() {
        Intent intent = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(CommonFragmentActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(CommonFragmentActivity.class, intent).setup().get();
    }

    /**
     * A hidden toolbar reads as null, which is how rows 2, 3 and 4 of the table expect no title.
     */
    private String title(CommonFragmentActivity page) {
        return page.findViewById(R.id.icToolBar).getVisibility() == View.VISIBLE
                ? ((TextView) page.findViewById(R.id.toolbar_title)).getText().toString() : null;
    }

    @Test
    public void eachPageShowsItsFragmentAndTitle() {
        Backend.start();
        // Columns are the query after common_page_value=, the fragment class below
        // com.syvavex.app, and the title. Page 6 without an id expects 新建账本 and with id=3 expects
        // 编辑账本; page 5 gets an empty selectBookId.
        String[][] pages = {
                {"1&type=1", "keeping.fra.ChooseBankFragment", "选择银行"},
                {"2&single=1", "life.fra.LifeBillFragment", null},
                {"3&type=1&single=1&bookId=-1", "life.fra.LifeChartFragment", null},
                {"4", "assets.fra.AssetsFragment", null},
                {"5&selectBookId=", "life.fra.MineBookFragment", "我的账本"},
                {"6", "life.fra.BuildBookFragment", "新建账本"},
                {"6&id=3&name=旅行", "life.fra.BuildBookFragment", "编辑账本"},
                {"7&id=3&name=旅行", "life.fra.BookMembersFragment", "账本成员"},
                {"8&id=3", "life.fra.EditBookMembersFragment", "成员管理"}};
        for (String[] p : pages) {
            CommonFragmentActivity page = open("meiyou:///commonfragment?common_page_value=" + p[0]);
            Fragment shown = page.getSupportFragmentManager().findFragmentById(R.id.ContentView);
            // The row's query is the assertion message, so a failure names its row, for example
            // 6&id=3&name=旅行.
            assertEquals(p[0], "com.syvavex.app." + p[1], shown.getClass().getName());
            assertEquals(p[0], p[2], title(page));
        }

        // members page: "管理" opens the member editor of the book, whose "多选" toggles to "取消"
        CommonFragmentActivity members = open("meiyou:///commonfragment?common_page_value=7&id=3&name=旅行");
        // The label is read from rightTV, but the tap below goes to the enclosing right_side view.
        TextView manage = members.findViewById(R.id.rightTV);
        assertEquals("管理", manage.getText().toString());
        members.findViewById(R.id.right_side).performClick();
        CommonFragmentActivity editor = started();
        // The editor is the same host activity, opened with page 8 and the book id 3 taken from
        // the members page's link.
        assertEquals("8", editor.getIntent().getStringExtra("common_page_value"));
        assertEquals("3", editor.getIntent().getStringExtra("id"));
        TextView multi = editor.findViewById(R.id.rightTV);
        assertEquals("多选", multi.getText().toString());
        // One tap on the editor's right side changes its label from 多选 to 取消; the same TextView is
        // read before and after.
        editor.findViewById(R.id.right_side).performClick();
        assertEquals("取消", multi.getText().toString());
    }
}

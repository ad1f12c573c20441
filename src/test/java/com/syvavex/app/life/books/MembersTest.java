/*
 * Tests of a book's members page: the admin's invitation and its share link, a friend joining
 * through that link, a read-only member who is refused the invite, and permission changes made one
 * member at a time and several at once. setUp registers an admin and looks up the default book
 * that registration gives them. Each test logs in the user whose view it checks. Server state is
 * set up and read through Books helpers, and the page is checked by polling its laid-out rows.
 */
package com.syvavex.app.life.books;

import android.app.Application;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;

import com.syvavex.app.R;
import com.syvavex.app.httpconfig.Constant;
import com.syvavex.app.main.act.CommonFragmentActivity;
import com.syvavex.app.model.UserInfo;
import com.syvavex.app.support.Backend;
import com.syvavex.app.user.dialog.ShareDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

import stubserver.StubServer;

import static com.syvavex.app.life.books.Books.layout;
import static com.syvavex.app.life.books.Books.row;
import static com.syvavex.app.life.books.Books.rowTexts;
import static com.syvavex.app.life.books.Books.tap;
import static com.syvavex.app.life.books.Books.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A book's members (SHAREBOOK), the invitation, and members' permissions (EDITBOOK). */
@RunWith(RobolectricTestRunner.class)
public class MembersTest {
    /**
     * Used to find the popup window the member row opens.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private StubServer server;
    private UserInfo admin;
    /**
     * Id of the admin's default book, which every test here shares with its members.
     */
    private long book;

    @Before
    public void setUp() throws Exception {
        server = Books.start();
        admin = Books.newUser(server);
        book = Books.bookId(admin, "日常账本");
    }

    @After
    public void tearDown() {
        Books.closeAll();
    }

    /**
     * Lays the page out on each poll, because rows bind only on layout, and returns when a row's
     * textId view shows text.
     */
    private static RecyclerView waitForRows(CommonFragmentActivity page, int textId, String text) {
        RecyclerView list = page.findViewById(R.id.recycler_list);
        Backend.waitFor(() -> {
            layout(page);
            return rowTexts(list, textId).contains(text);
        });
        return list;
    }

    /**
     * Reads the dialog's private mUrl field by reflection, so renaming that field breaks this
     * helper.
     */
    private static String url(ShareDialog dialog) throws Exception {
        Field f = ShareDialog.class.getDeclaredField("mUrl");
        f.setAccessible(true);
        return (String) f.get(dialog);
    }

    @Test
    public void inviteAMemberWhoJoinsByTheLink() throws Exception {
        Books.login(admin);
        CommonFragmentActivity page = Books.open("meiyou:///commonfragment?common_page_value=7&id=" + book + "&name=日常账本");
        // only the admin: the invitation, with edit permission for new members
        RecyclerView list = waitForRows(page, R.id.edit_permission, "新成员默认权限为：编辑权限");
        // The right-side control stays hidden while the admin is the book's only member, and it
        // appears at the end of the test once a second member has joined.
        assertEquals(View.GONE, page.findViewById(R.id.right_side).getVisibility());

        tap(row(list, R.id.edit_permission, "新成员默认权限为：编辑权限").findViewById(R.id.btnInvite));
        // The share dialog opens asynchronously, so the test waits until it is the latest dialog
        // and is showing.
        Backend.waitFor(() -> ShadowDialog.getLatestDialog() instanceof ShareDialog && ShadowDialog.getLatestDialog().isShowing());
        String url = url((ShareDialog) ShadowDialog.getLatestDialog());
        // The link must be the H5 join page carrying an encrypted state parameter, the same page
        // Books.joinBook posts to.
        assertTrue(url, url.startsWith(Constant.H5_URL + "/jm_wechat/mine/shareJz.shtml?state="));
        Dialog share = ShadowDialog.getLatestDialog();
        tap(share.findViewById(R.id.wxShare));
        assertEquals("您还未安装微信客户端", ShadowToast.getTextOfLatestToast());
        // with WeChat installed, the invitation goes once its thumbnail has loaded
        List<BaseReq> sent = Backend.weChat();
        // tap needs a shown view, so the dialog is shown again before the second share tap.
        share.show();
        tap(share.findViewById(R.id.wxShare));
        Backend.waitFor(() -> !sent.isEmpty());
        // The link sent to WeChat is the very one the dialog holds.
        assertEquals(url, ((WXWebpageObject) ((SendMessageToWX.Req) sent.get(0)).message.mediaObject).webpageUrl);

        UserInfo friend = Books.newUser(server);
        // Joining returns the page's HTML, and new members get permission 2, the edit level named
        // in the footer.
        assertTrue(Books.join(url, friend).contains("已加入账本「日常账本」"));
        assertEquals(2, Books.permission(admin, book, friend));

        ((SmartRefreshLayout) page.findViewById(R.id.refreshLayout)).autoRefresh();
        waitForRows(page, R.id.user_name, friend.getNickname());
        assertEquals(Arrays.asList(admin.getNickname(), friend.getNickname()), rowTexts(list, R.id.user_name));
        // The admin is listed first, then the friend with the edit label.
        assertEquals(Arrays.asList("管理员", "编辑权限"), rowTexts(list, R.id.user_permission));
        assertEquals(View.VISIBLE, page.findViewById(R.id.right_side).getVisibility());
    }

    @Test
    public void aReadOnlyMemberMayNotInviteAndIsToldSo() {
        UserInfo reader = Books.newUser(server);
        // The reader joins with permission 3, so the footer shows the read-only default rather
        // than the edit one.
        Books.joinBook(admin, book, reader, 3);
        Books.login(reader);
        CommonFragmentActivity page = Books.open("meiyou:///commonfragment?common_page_value=7&id=" + book + "&name=日常账本");
        RecyclerView list = waitForRows(page, R.id.user_name, reader.getNickname());
        // A read-only member sees no right-side control either.
        assertEquals(View.GONE, page.findViewById(R.id.right_side).getVisibility());
        View footer = row(list, R.id.edit_permission, "新成员默认权限为：只读权限");

        tap(footer.findViewById(R.id.btnInvite));
        // The invite tap gives only a toast: no share dialog is expected.
        Backend.waitFor(() -> "您没有邀请成员的权限".equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Taps one option inside a popup's content view.
     */
    private void choose(PopupWindow popup, int id) {
        tap(popup.getContentView().findViewById(id));
    }

    @Test
    public void permissionsOfOneMemberThenOfSeveral() {
        UserInfo a = Books.newUser(server), b = Books.newUser(server), c = Books.newUser(server);
        for (UserInfo m : new UserInfo[]{a, b, c}) {
            // Every member starts with permission 2.
            Books.joinBook(admin, book, m, 2);
        }
        Books.login(admin);
        CommonFragmentActivity page = Books.open("meiyou:///commonfragment?common_page_value=8&id=" + book);
        RecyclerView list = waitForRows(page, R.id.user_name, c.getNickname());
        // the admin is not listed among the members to edit
        assertEquals(Arrays.asList(a.getNickname(), b.getNickname(), c.getNickname()), rowTexts(list, R.id.user_name));

        // one member through the row's popup
        tap(row(list, R.id.user_name, a.getNickname()).findViewById(R.id.btn_edit));
        // The popup the row's edit button just opened is the latest one the application shows.
        choose(Shadows.shadowOf(app).getLatestPopupWindow(), R.id.dialog_only_read_permission);
        Backend.waitFor(() -> {
            layout(page);
            return text(row(list, R.id.user_name, a.getNickname()), R.id.user_permission).equals("只读权限");
        });
        // The row's label changed, and the server now holds 3 for that member.
        assertEquals(3, Books.permission(admin, book, a));

        // several ticked at once
        tap(page.findViewById(R.id.right_side));
        layout(page);
        assertEquals(View.VISIBLE, page.findViewById(R.id.bottomLayout).getVisibility());
        tap(row(list, R.id.user_name, b.getNickname()).findViewById(R.id.btn_edit));
        tap(row(list, R.id.user_name, c.getNickname()).findViewById(R.id.btn_edit));
        tap(page.findViewById(R.id.btn_only_read_permission));
        // Waits on the last member ticked, then expects the other one to have been changed as
        // well.
        Backend.waitFor(() -> Books.permission(admin, book, c) == 3);
        assertEquals(3, Books.permission(admin, book, b));

        // the next choice holds only the member ticked now
        Backend.waitFor(() -> {
            layout(page);
            return rowTexts(list, R.id.user_permission).equals(Arrays.asList("只读权限", "只读权限", "只读权限"));
        });
        tap(row(list, R.id.user_name, a.getNickname()).findViewById(R.id.btn_edit));
        // Only a is ticked now, so the delete must not touch b or c, who were ticked for the
        // previous batch.
        tap(page.findViewById(R.id.btn_delete));
        // Books.permission returns 0 once the uid is missing from the member list, so 0 here means
        // a was removed.
        Backend.waitFor(() -> Books.permission(admin, book, a) == 0);
        assertEquals(3, Books.permission(admin, book, b));
        assertEquals(3, Books.permission(admin, book, c));
    }
}

/*
 * Tests of the book list, the create and rename page, and book deletion, driven through the app's
 * own routes under Robolectric. Each test gets fresh static state and a newly registered user, who
 * is logged in before any page opens. Pages are opened with Books.open, filled in and tapped, and
 * each outcome is checked twice: once in the bound list rows and once in the book list the server
 * returns. tearDown destroys every opened page and clears the login, so no screen or token carries
 * into the next test.
 */
package com.syvavex.app.life.books;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonElement;
import com.syvavex.app.R;
import com.syvavex.app.main.act.CommonFragmentActivity;
import com.syvavex.app.model.BillBook;
import com.syvavex.app.model.UserInfo;
import com.syvavex.app.support.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.StubServer;

import static com.syvavex.app.life.books.Books.layout;
import static com.syvavex.app.life.books.Books.row;
import static com.syvavex.app.life.books.Books.rowTexts;
import static com.syvavex.app.life.books.Books.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The book list (MINEBOOK), a new or renamed book (BULIDBOOK) and deleting a book. */
@RunWith(RobolectricTestRunner.class)
public class BooksTest {
    private StubServer server;
    private UserInfo user;

    /**
     * Books.start must come first: it resets static state before the new user is registered and
     * logged in.
     */
    @Before
    public void setUp() throws Exception {
        server = Books.start();
        user = Books.newUser(server);
        Books.login(user);
    }

    @After
    public void tearDown() {
        // Destroying the pages takes them off the process-wide event bus, which otherwise outlives
        // this test's application.
        Books.closeAll();
    }

    /**
     * A RecyclerView binds rows only when laid out, so every poll lays the page out again before
     * reading the book names.
     */
    private static RecyclerView waitForRows(CommonFragmentActivity page, String name) {
        RecyclerView list = page.findViewById(R.id.recycler_list);
        Backend.waitFor(() -> {
            layout(page);
            return rowTexts(list, R.id.book_name).contains(name);
        });
        return list;
    }

    /**
     * Reads the server's list in its own order, so the assertions also check where a new book was
     * placed.
     */
    private List<String> serverBookNames() {
        List<String> names = new ArrayList<>();
        for (JsonElement e : Books.books(user)) {
            names.add(e.getAsJsonObject().get("name").getAsString());
        }
        return names;
    }

    /** Records the book a picker hands back. */
    public static class Chosen {
        final List<String> names = new ArrayList<>();

        /**
         * Registered on the default EventBus only for the length of one test; it records each
         * BillBook posted under this tag.
         */
        @Subscriber(tag = "event_choose_bill_book")
        public void onChosen(BillBook book) {
            names.add(book.getName());
        }
    }

    @Test
    public void listMarksTheCurrentBookAndATapChoosesOne() {
        long travel = Books.addBook(user, "旅行");
        // The route selects the new book, not the default one, so the selected mark must move off
        // the first row.
        CommonFragmentActivity page = Books.open("meiyou:///commonfragment?common_page_value=5&selectBookId=" + travel + "&type=0");
        RecyclerView list = waitForRows(page, "旅行");

        // Exactly one header title is bound above the book rows.
        assertEquals(Arrays.asList("所有账本"), rowTexts(list, R.id.title));
        assertEquals(Arrays.asList("日常账本", "旅行"), rowTexts(list, R.id.book_name));
        assertEquals(View.VISIBLE, row(list, R.id.book_name, "旅行").findViewById(R.id.selected_tab).getVisibility());
        // The unselected row keeps its mark INVISIBLE, not GONE, so this pair of assertions checks
        // both states of the same view.
        assertEquals(View.INVISIBLE, row(list, R.id.book_name, "日常账本").findViewById(R.id.selected_tab).getVisibility());
        // A new book has one member: its creator.
        assertEquals("成员1人", Books.text(row(list, R.id.book_name, "旅行"), R.id.book_person_num));

        Chosen chosen = new Chosen();
        // The subscriber is registered before the tap, and the finally block unregisters it even
        // when an assertion fails.
        EventBus.getDefault().register(chosen);
        try {
            tap(row(list, R.id.book_name, "日常账本"));
            assertEquals(Arrays.asList("日常账本"), chosen.names);
            // Choosing a book both posts the event and finishes the picker.
            assertTrue(page.isFinishing());
        } finally {
            EventBus.getDefault().unregister(chosen);
        }
    }

    @Test
    public void createThenRenameABook() {
        // Without an id in the route the page creates a book.
        CommonFragmentActivity create = Books.open("meiyou:///commonfragment?common_page_value=6");
        View save = create.findViewById(R.id.btnLogin);
        // Save stays disabled until the name field has text.
        assertFalse(save.isEnabled());
        ((EditText) create.findViewById(R.id.etBookName)).setText("家庭");
        assertTrue(save.isEnabled());
        tap(save);
        // Waits for the page to finish, which happens after the server has accepted the name.
        Backend.waitFor(create::isFinishing);
        assertEquals(Arrays.asList("日常账本", "家庭"), serverBookNames());

        long id = Books.bookId(user, "家庭");
        // With an id and a name the same page renames the book, starting from the current name.
        CommonFragmentActivity rename = Books.open("meiyou:///commonfragment?common_page_value=6&id=" + id + "&name=家庭");
        EditText name = rename.findViewById(R.id.etBookName);
        assertEquals("家庭", name.getText().toString());
        name.setText("家庭开支");
        tap(rename.findViewById(R.id.btnLogin));
        Backend.waitFor(rename::isFinishing);
        assertEquals(Arrays.asList("日常账本", "家庭开支"), serverBookNames());
    }

    @Test
    public void aNameTheServerRefusesKeepsThePageOpen() {
        CommonFragmentActivity create = Books.open("meiyou:///commonfragment?common_page_value=6");
        ((EditText) create.findViewById(R.id.etBookName)).setText("一二三四五六七八九十一二三四五六七八九十一");
        tap(create.findViewById(R.id.btnLogin));
        Backend.waitFor(() -> "账本名称不能超过20个字".equals(ShadowToast.getTextOfLatestToast()));
        // A refused name leaves the page open and the server's books unchanged.
        assertFalse(create.isFinishing());
        assertEquals(Arrays.asList("日常账本"), serverBookNames());
    }

    @Test
    public void aReadOnlyMemberMayLeaveASharedBookButNotRenameIt() {
        UserInfo admin = Books.newUser(server);
        long shared = Books.addBook(admin, "合租");
        // The admin invites the user with permission 3, the read-only level in this test.
        Books.joinBook(admin, shared, user, 3);
        CommonFragmentActivity page = Books.open("meiyou:///commonfragment?common_page_value=5&selectBookId=");
        RecyclerView list = waitForRows(page, "合租");
        // The right-side button switches the list into edit mode.
        tap(page.findViewById(R.id.right_side));
        // Laid out again so the rows rebind with their edit-mode controls.
        layout(page);
        View row = row(list, R.id.book_name, "合租");
        // The shared book shows no edit control for this member, while the member's own book does.
        assertEquals(View.GONE, row.findViewById(R.id.edit_item).getVisibility());
        assertEquals(View.VISIBLE, row(list, R.id.book_name, "日常账本").findViewById(R.id.edit_item).getVisibility());

        // On a shared book the delete control leaves it: the admin's book survives with the admin
        // as its only member.
        tap(row.findViewById(R.id.delete_item));
        Backend.waitFor(() -> "已退出账本".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(Arrays.asList("日常账本"), serverBookNames());
        assertEquals(1, Books.members(admin, shared).size());
    }

    @Test
    public void deleteABookInEditMode() {
        Books.addBook(user, "旅行");
        CommonFragmentActivity page = Books.open("meiyou:///commonfragment?common_page_value=5&selectBookId=");
        RecyclerView list = waitForRows(page, "旅行");
        View travel = row(list, R.id.book_name, "旅行");
        // Outside edit mode the delete control is hidden.
        assertEquals(View.GONE, travel.findViewById(R.id.delete_item).getVisibility());

        tap(page.findViewById(R.id.right_side));
        layout(page);
        // The row is looked up again after the rebind instead of reusing the earlier view.
        travel = row(list, R.id.book_name, "旅行");
        assertEquals(View.VISIBLE, travel.findViewById(R.id.delete_item).getVisibility());
        tap(travel.findViewById(R.id.delete_item));
        Backend.waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        // The deleted row disappears only after a rebind, so each poll lays the page out before
        // comparing the whole list.
        Backend.waitFor(() -> {
            layout(page);
            return rowTexts(list, R.id.book_name).equals(Arrays.asList("日常账本"));
        });
        assertEquals(Arrays.asList("日常账本"), serverBookNames());
    }
}

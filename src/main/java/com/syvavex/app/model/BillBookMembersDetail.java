/*
 * Holds the members of one bill book, identified by book_id: the logged-in user, the administrator
 * and the full member list. It can be built all at once with the four-argument constructor, or
 * built empty and filled through setters. The list is stored as passed, without a copy, so later
 * changes to it show through here.
 */
package com.syvavex.app.model;

import java.util.List;

public class BillBookMembersDetail {
    private long book_id;
    private BookMermbers loginUser;
    private BookMermbers administrator;
    private List<BookMermbers> allBookMermbers;

    public BillBookMembersDetail(long book_id, BookMermbers loginUser, BookMermbers administrator, List<BookMermbers> allBookMermbers) {
        this.book_id = book_id;
        this.loginUser = loginUser;
        this.administrator = administrator;
        this.allBookMermbers = allBookMermbers;
    }

    public BillBookMembersDetail() {
    }

    public long getBook_id() {
        return book_id;
    }

    public void setBook_id(long book_id) {
        this.book_id = book_id;
    }

    public BookMermbers getLoginUser() {
        return loginUser;
    }

    public void setLoginUser(BookMermbers loginUser) {
        this.loginUser = loginUser;
    }

    public BookMermbers getAdministrator() {
        return administrator;
    }

    public void setAdministrator(BookMermbers administrator) {
        this.administrator = administrator;
    }

    public List<BookMermbers> getAllBookMermbers() {
        return allBookMermbers;
    }

    public void setAllBookMermbers(List<BookMermbers> allBookMermbers) {
        this.allBookMermbers = allBookMermbers;
    }
}

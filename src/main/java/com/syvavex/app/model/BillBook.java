package com.syvavex.app.model;

/**
 * A bill book as the server lists it (the server form of db.model.TableBook, whose book_id is id
 * here). permission 3 means the book is hidden from its member.
 */
public class BillBook {

    private long id;
    private String icon;
    private String name;
    private int members;
    private int bills;
    private int permission;

    public BillBook() {
    }

    public BillBook(long id, String icon, String name, int members, int bills, int permission) {
        this.id = id;
        this.icon = icon;
        this.name = name;
        this.members = members;
        this.bills = bills;
        this.permission = permission;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getMembers() {
        return members;
    }

    public void setMembers(int members) {
        this.members = members;
    }

    public int getBills() {
        return bills;
    }

    public void setBills(int bills) {
        this.bills = bills;
    }

    public int getPermission() {
        return permission;
    }

    public void setPermission(int permission) {
        this.permission = permission;
    }
}

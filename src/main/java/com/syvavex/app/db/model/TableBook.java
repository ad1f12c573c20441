/*
 * Plain data holder for one book row: a nullable Long primary key alongside its own book_id and
 * owning uid, display fields, counts and a deletion flag, each with a getter and setter.
 */
package com.syvavex.app.db.model;

public class TableBook {

     /**主键*/
     private Long id;
     /**
      * Kept apart from the nullable id; unlike id it is a primitive, so it reads 0 when never set.
      */
     private long book_id;
     private String name;
     private int permission;
     private int members;
     private int bills;
     private String icon;
     /**1,删除；0，未删除，应该是uid关联的账本下的删除*/
     private int is_delete;
     private long uid;

    /**
     * Assigns every field; the no-argument constructor below leaves them all at null or 0 instead.
     */
    public TableBook(Long id, long book_id, String name, int permission, int members, int bills, String icon, int is_delete, long uid) {
        this.id = id;
        this.book_id = book_id;
        this.name = name;
        this.permission = permission;
        this.members = members;
        this.bills = bills;
        this.icon = icon;
        this.is_delete = is_delete;
        this.uid = uid;
    }

    public TableBook() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getBook_id() {
        return book_id;
    }

    public void setBook_id(long book_id) {
        this.book_id = book_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getPermission() {
        return permission;
    }

    public void setPermission(int permission) {
        this.permission = permission;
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

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public int getIs_delete() {
        return is_delete;
    }

    public void setIs_delete(int is_delete) {
        this.is_delete = is_delete;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }
}

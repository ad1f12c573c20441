/*
 * Holds one bill row and the values a list or sync step attaches to it. The three constructors
 * cover a full row read from the database, a new bill from its tag, remark, amount, type and time,
 * and an empty object filled through setters. isEqual checks whether entered values match a stored
 * bill, comparing the category id as text and the date through JygjUtil.yymmddChineseFormatter.
 */
package com.syvavex.app.db.model;

import android.text.TextUtils;

import com.syvavex.app.util.JygjUtil;

import java.util.Date;

/**
 * One bill of the life book (table life_bill). status, iconId, iconName and hashKey are not
 * columns: they are filled while syncing or showing a list.
 */
public class TableBill {

    /**主键*/
    private Long id;
    /**服务器端的账单id,0表示未上传*/
    private long bill_id;
    private long uid;
    private long tag_id;
    private long local_tag_id;
    private String remark;
    private double amount;
    /**1,支出;2,收入*/
    private int type;
    private Date ctime;
    /**
     * Only the full constructor sets updatetime; the short one fills ctime alone.
     */
    private Date updatetime;
    /**0,待上传;1,已同步*/
    private int local_status;
    /**1,本地删除,待上传*/
    private int is_delete;
    private long book_id;
    private long creat_uid;
    private String nickname;

    /**
     * transient also keeps these four fields out of Java serialization, and they start at 0 or
     * null in every new object.
     */
    private transient int status;
    private transient int iconId;
    private transient String iconName;
    private transient long hashKey;

    public TableBill(Long id, long bill_id, long uid, long tag_id, long local_tag_id, String remark, double amount,
                     int type, Date ctime, Date updatetime, int local_status, int is_delete, long book_id,
                     long creat_uid, String nickname) {
        this.id = id;
        this.bill_id = bill_id;
        this.uid = uid;
        this.tag_id = tag_id;
        this.local_tag_id = local_tag_id;
        this.remark = remark;
        this.amount = amount;
        this.type = type;
        this.ctime = ctime;
        this.updatetime = updatetime;
        this.local_status = local_status;
        this.is_delete = is_delete;
        this.book_id = book_id;
        this.creat_uid = creat_uid;
        this.nickname = nickname;
    }

    /**
     * Leaves id null, so an insert assigns a key. bill_id, local_status, is_delete, uid and
     * book_id stay 0, which by the field comments is a bill not yet uploaded and pending upload.
     */
    public TableBill(long tag_id, String remark, double amount, int type, Date ctime) {
        this.tag_id = tag_id;
        this.remark = remark;
        this.amount = amount;
        this.type = type;
        this.ctime = ctime;
    }

    /**
     * Empty object whose fields are set one by one; id stays null until set.
     */
    public TableBill() {
    }

    /**
     * True when the category, amount, remark and day (as JygjUtil.yymmddChineseFormatter writes it)
     * are those of this bill.
     */
    public boolean isEqual(String categoryId, double amount, String remark, String dateText) {
        // tag_id is compared as its decimal text, so categoryId "5" matches tag_id 5 but "05" does
        // not. amount uses ==, so a stored 0.3 does not match 0.1 + 0.2. TextUtils.equals treats
        // two null remarks as equal. A null ctime gives false instead of reaching format.
        return String.valueOf(tag_id).equals(categoryId) && this.amount == amount
                && TextUtils.equals(this.remark, remark)
                && ctime != null && JygjUtil.yymmddChineseFormatter.format(ctime).equals(dateText);
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getBill_id() {
        return bill_id;
    }

    public void setBill_id(long bill_id) {
        this.bill_id = bill_id;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public long getTag_id() {
        return tag_id;
    }

    public void setTag_id(long tag_id) {
        this.tag_id = tag_id;
    }

    public long getLocal_tag_id() {
        return local_tag_id;
    }

    public void setLocal_tag_id(long local_tag_id) {
        this.local_tag_id = local_tag_id;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public Date getCtime() {
        return ctime;
    }

    public void setCtime(Date ctime) {
        this.ctime = ctime;
    }

    public Date getUpdatetime() {
        return updatetime;
    }

    public void setUpdatetime(Date updatetime) {
        this.updatetime = updatetime;
    }

    public int getLocal_status() {
        return local_status;
    }

    public void setLocal_status(int local_status) {
        this.local_status = local_status;
    }

    public int getIs_delete() {
        return is_delete;
    }

    public void setIs_delete(int is_delete) {
        this.is_delete = is_delete;
    }

    public long getBook_id() {
        return book_id;
    }

    public void setBook_id(long book_id) {
        this.book_id = book_id;
    }

    public long getCreat_uid() {
        return creat_uid;
    }

    public void setCreat_uid(long creat_uid) {
        this.creat_uid = creat_uid;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getIconId() {
        return iconId;
    }

    public void setIconId(int iconId) {
        this.iconId = iconId;
    }

    public String getIconName() {
        return iconName;
    }

    public void setIconName(String iconName) {
        this.iconName = iconName;
    }

    public long getHashKey() {
        return hashKey;
    }

    public void setHashKey(long hashKey) {
        this.hashKey = hashKey;
    }
}

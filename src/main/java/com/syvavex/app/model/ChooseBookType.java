/*
 * Defines the numeric codes for book-keeping categories and detail record types, plus static
 * helpers that turn a code into title strings, an icon, a server-to-local code mapping or a routed
 * page launch. Codes 1 to 7 name top-level categories and 8 to 13 name detail types under
 * reimbursement and loan. getLocalDetailTypeByServerType produces codes that startDetailActivity
 * and startEidtActivity then route on. Each instance is one picker entry: a category code, two
 * gradient colors, a title and an icon. genrateChooseBookTypes builds the three entries the picker
 * shows.
 */
package com.syvavex.app.model;

import android.graphics.Color;
import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;

import com.syvavex.app.R;
import com.meiyou.router.Router;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择记录类型
 */
public class ChooseBookType {

    /**
     * Top-level category codes. The values 1 to 7 must stay distinct from the detail-type codes 8
     * to 13, because startDetailActivity compares codes from both groups against the same int.
     */
    public static final int CREDIT_CARD = 1;  //信用卡
    public static final int BANK_CARD = 2;  //银行卡
    public static final int P2P = 3;  //p2p
    public static final int HOUSING_FUND = 4;  //公积金
    public static final int BORROW_ALL = 5;  //报销汇总
    public static final int RECIVE_ALL = 6;  //贷款汇总
    public static final int FINANCIAL_MANAGEMENT = 7;  //理财

    /**
     * Detail-type codes. Codes 8 to 10 fall under reimbursement and 11 to 13 under loan, and
     * startEidtActivity splits on exactly these two groups of three.
     */
    public static final int DETAIL_TYPE_BORROW_OF_REIMBURSE = 8;  //报销-报销
    public static final int DETAIL_TYPE_BORROW_OF_BORROW = 9;  //报销-借出
    public static final int DETAIL_TYPE_BORROW_OF_OTHER = 10;  //报销-其他应收
    public static final int DETAIL_TYPE_RECIVE_OF_RECIVE = 11;  //贷款-借入
    public static final int DETAIL_TYPE_RECIVE_OF_LOAN = 12;  //贷款-贷款
    public static final int DETAIL_TYPE_RECIVE_OF_OTHER = 13;  //贷款-其他应付

    /**
     * Returns a fresh two-slot array: slot 0 holds the type's display name and slot 1 the label
     * for its amount. For example, BANK_CARD gives "bank card" and "receivable amount". P2P,
     * HOUSING_FUND, BORROW_ALL, RECIVE_ALL, FINANCIAL_MANAGEMENT and any unknown code match no
     * case, so both slots come back null.
     */
    public static String[] getTitleByType(int type) {
        String[] titles = new String[2];
        switch (type) {
            case CREDIT_CARD:
                titles[0] = "信用卡";
                titles[1] = "应收总金额";
                break;
            case BANK_CARD:
                titles[0] = "银行卡";
                titles[1] = "应收金额";
                break;
            case DETAIL_TYPE_BORROW_OF_REIMBURSE:
                titles[0] = "报销";
                titles[1] = "报销金额";
                break;
            case DETAIL_TYPE_BORROW_OF_BORROW:
                titles[0] = "借出";
                titles[1] = "借出金额";
                break;
            case DETAIL_TYPE_BORROW_OF_OTHER:
                titles[0] = "其他应收";
                titles[1] = "其他应收金额";
                break;
            case DETAIL_TYPE_RECIVE_OF_RECIVE:
                titles[0] = "借入";
                titles[1] = "借入金额";
                break;
            case DETAIL_TYPE_RECIVE_OF_LOAN:
                titles[0] = "贷款";
                titles[1] = "贷款金额";
                break;
            case DETAIL_TYPE_RECIVE_OF_OTHER:
                titles[0] = "其他应付";
                titles[1] = "其他应付金额";
                break;
        }
        return titles;
    }

    /**
     * 获取选择分类的图标
     */
    @DrawableRes
    public static int getCategoryDrawableResId(String category_type_name) {
        // The P2P icon is the fallback. Any name other than the two exact Chinese titles below
        // gets it, including null and the picker's own P2P title.
        int resID = R.drawable.return_invest_p2p;
        if (!"p2p".equals(category_type_name)) {
            //报销
            if ("报销".equals(category_type_name)) {
                resID = R.drawable.return_invest_borrow_lend;
            } else if ("贷款".equals(category_type_name)) {
                resID = R.drawable.return_invest_recive_loan;

            }
        }
        return resID;
    }

    /**
     * Only P2P uses the investid key. All non-loan detail types share one page, which tells them
     * apart by the type passed in the query.
     */
    public static void startDetailActivity(int category_type, String recordId) {
        // Codes that reach the last branch include -1 from getLocalDetailTypeByServerType, which
        // is then passed in the query unchanged.
        if (category_type == P2P) {
            Router.getInstance().run("meiyou:///platformdetail?investid=" + recordId);
        } else if (category_type == ChooseBookType.DETAIL_TYPE_RECIVE_OF_LOAN) {
            Router.getInstance().run("meiyou:///login/loanrecorddetail?bundle_record_detail_id=" + recordId);
        } else {
            Router.getInstance().run("meiyou:///login/otherzdetail?bundle_record_detail_id=" + recordId + "&bundle_record_detail_type=" + category_type);
        }
    }

    /**
     * Maps the server's record type to a local code: 1 becomes P2P (3), 2 becomes reimbursement
     * (8) and 3 becomes loan (12). Any other value yields -1, which matches no constant in this
     * class.
     */
    public static int getLocalDetailTypeByServerType(int serverType) {
        int category_type = -1;
        switch (serverType) {
            case 1:
                category_type = ChooseBookType.P2P;
                break;
            case 2:
                category_type = ChooseBookType.DETAIL_TYPE_BORROW_OF_REIMBURSE;
                break;
            case 3:
                category_type = ChooseBookType.DETAIL_TYPE_RECIVE_OF_LOAN;
                break;
        }
        return category_type;
    }

    /**
     * Opens the edit page for a detail record. Reimbursement codes 8 to 10 go to one edit route
     * and loan codes 11 to 13 to another, each with the id and code in the query. Any other code,
     * P2P included, opens nothing.
     */
    public static void startEidtActivity(int category_type, String recordId) {
        if (category_type == ChooseBookType.DETAIL_TYPE_BORROW_OF_REIMBURSE ||
                category_type == ChooseBookType.DETAIL_TYPE_BORROW_OF_BORROW ||
                category_type == ChooseBookType.DETAIL_TYPE_BORROW_OF_OTHER) {
            Router.getInstance().run("meiyou:///login/recordborrow?bundle_record_detail_id=" + recordId + "&bundle_record_detail_type=" + category_type);
        } else if (category_type == ChooseBookType.DETAIL_TYPE_RECIVE_OF_LOAN ||
                category_type == ChooseBookType.DETAIL_TYPE_RECIVE_OF_RECIVE ||
                category_type == ChooseBookType.DETAIL_TYPE_RECIVE_OF_OTHER) {
            Router.getInstance().run("meiyou:///login/recordrecive?bundle_record_detail_id=" + recordId + "&bundle_record_detail_type=" + category_type);
        }
    }

    /**
     * Start and end colors of the entry's background gradient, as packed ARGB ints.
     */
    @ColorInt
    private int sGradientStartColor;
    @ColorInt
    private int sGradientEndColor;
    private String title;
    @DrawableRes
    private int typeImgDrawableId;
    /**
     * One of the top-level category codes above; genrateChooseBookTypes uses P2P, BORROW_ALL and
     * RECIVE_ALL.
     */
    private int typeId;

    public ChooseBookType(int typeId, @ColorInt int sGradientStartColor, @ColorInt int sGradientEndColor, String title, @DrawableRes int typeImgDrawableId) {
        this.typeId = typeId;
        this.sGradientStartColor = sGradientStartColor;
        this.sGradientEndColor = sGradientEndColor;
        this.title = title;
        this.typeImgDrawableId = typeImgDrawableId;
    }

    public int getsGradientStartColor() {
        return sGradientStartColor;
    }

    public void setsGradientStartColor(int sGradientStartColor) {
        this.sGradientStartColor = sGradientStartColor;
    }

    public int getsGradientEndColor() {
        return sGradientEndColor;
    }

    public void setsGradientEndColor(int sGradientEndColor) {
        this.sGradientEndColor = sGradientEndColor;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getTypeImgDrawableId() {
        return typeImgDrawableId;
    }

    public void setTypeImgDrawableId(int typeImgDrawableId) {
        this.typeImgDrawableId = typeImgDrawableId;
    }

    public int getTypeId() {
        return typeId;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    /**
     * Builds a new list on each call, in the fixed order P2P, reimbursement, loan. The loan entry
     * uses the same color for both ends, so its gradient is flat.
     */
    public static List<ChooseBookType> genrateChooseBookTypes() {
        List<ChooseBookType> chooseBookTypes = new ArrayList<>();
        chooseBookTypes.add(new ChooseBookType(ChooseBookType.P2P, Color.parseColor("#FFE002"), Color.parseColor("#FFBE01"), "P2P网贷", R.drawable.choose_book_keeping_p2p));
        chooseBookTypes.add(new ChooseBookType(ChooseBookType.BORROW_ALL, Color.parseColor("#FFC202"), Color.parseColor("#FF8F01"), "报销", R.drawable.choose_book_keeping_receive_manage));
        chooseBookTypes.add(new ChooseBookType(ChooseBookType.RECIVE_ALL, Color.parseColor("#37C5D3"), Color.parseColor("#37C5D3"), "贷款", R.drawable.choose_book_keeping_pay_manage));

        return chooseBookTypes;
    }
}

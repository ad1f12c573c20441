/*
 * Models a labeled value for detail screens; generateKeyValuePairs turns a RecordDetailEntity into
 * the ordered rows to show for a given detail type.
 */
package com.syvavex.app.model;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * des:keyValue类
 */

public class KeyValuePair {

    /**
     * The constructor leaves id at 0; only setId changes it.
     */
    private int id;
    private String key;
    private String value;


    public KeyValuePair(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }


    /**
     * Reimbursement (8) yields content, date, an optional expected collection time and a remark.
     * Loan (12) reads the nested info entity for account, content and remark, and any other type
     * gets an empty list. The expected-time row is added only when etime is neither null nor
     * empty, so reimbursement gives 3 or 4 rows.
     */
    public static List<KeyValuePair> generateKeyValuePairs(int detailType, RecordDetailEntity recordDetailEntity) {
        List<KeyValuePair> keyValuePairs = new ArrayList<>();
        if (detailType == ChooseBookType.DETAIL_TYPE_BORROW_OF_REIMBURSE) {
            keyValuePairs.add(new KeyValuePair("报销内容", recordDetailEntity.getDesc()));
            keyValuePairs.add(new KeyValuePair("发生日期", recordDetailEntity.getStime()));
            if (!TextUtils.isEmpty(recordDetailEntity.getEtime())) {
                keyValuePairs.add(new KeyValuePair("预计收款时间", recordDetailEntity.getEtime()));
            }
            keyValuePairs.add(new KeyValuePair("备注", recordDetailEntity.getRemark()));
        } else if (detailType == ChooseBookType.DETAIL_TYPE_RECIVE_OF_LOAN) {
            ReciveOfLoanRecordEntity reciveOfLoanRecordEntity = recordDetailEntity.getInfo();
            keyValuePairs.add(new KeyValuePair("贷款账户", reciveOfLoanRecordEntity.getAccount()));
            keyValuePairs.add(new KeyValuePair("贷款内容", reciveOfLoanRecordEntity.getTitle()));
            keyValuePairs.add(new KeyValuePair("备注", reciveOfLoanRecordEntity.getRemark()));
        }
        return keyValuePairs;
    }
}

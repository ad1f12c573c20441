/*
 * Gives one parsed answer room for two shapes: the inherited flat fields hold a reimbursement,
 * while info and list hold a loan and its repayments, so readers pick the fields that match the
 * record kind.
 */
package com.syvavex.app.model;

import java.util.List;

/**
 * Detail of a reimbursement (the flat fields of RecordBorrowOfReimburseEntity) or of a loan (info
 * and its repayment list).
 */
public class RecordDetailEntity extends RecordBorrowOfReimburseEntity {

    private ReciveOfLoanRecordEntity info;
    /**
     * Null when the answer carries no repayment list, as with a reimbursement.
     */
    private List<Log> list;

    public ReciveOfLoanRecordEntity getInfo() {
        return info;
    }

    public void setInfo(ReciveOfLoanRecordEntity info) {
        this.info = info;
    }

    public List<Log> getList() {
        return list;
    }

    public void setList(List<Log> list) {
        this.list = list;
    }

    /**
     * One repayment of a loan: status 0 unpaid, 1 paid.
     */
    public static class Log {
        /**
         * Numeric id of the repayment, unlike the text amount and date.
         */
        private long id;
        /**
         * Read as 0 or 1; nothing here enforces it.
         */
        private int status;
        /**
         * Due date as text, not parsed here.
         */
        private String wtime;
        private String amount;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getWtime() {
            return wtime;
        }

        public void setWtime(String wtime) {
            this.wtime = wtime;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }
    }
}

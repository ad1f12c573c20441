package com.syvavex.app.model;

import java.util.List;

/**
 * Data of cardIndex: the banks under key "bank".
 */
public class BankListInfo {

    private List<BankInfo> bank;

    public List<BankInfo> getBank() {
        return bank;
    }

    public void setBank(List<BankInfo> bank) {
        this.bank = bank;
    }
}

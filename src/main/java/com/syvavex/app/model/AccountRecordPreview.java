/*
 * Groups a list of account records with an amount and a name. getShowName turns two sentinel
 * values of name into labels: "2999-12-01" becomes 无限期 and "1900-01-01" becomes 已到期. Any other
 * name is returned unchanged.
 */
package com.syvavex.app.model;

import java.util.List;

public class AccountRecordPreview {

    private List<AccountRecordEntity> list;
    private String amount;

    public List<AccountRecordEntity> getList() {
        return list;
    }

    public void setList(List<AccountRecordEntity> list) {
        this.list = list;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    private String name;

    public String getName() {
        return name;
    }

    public String getShowName(){
        String newName = "";
        // equals is called on the literal, so a null name falls through both checks and comes back
        // as null.
        if ("2999-12-01".equals(name)){
            newName = "无限期";
        }else if ("1900-01-01".equals(name)){
            newName = "已到期";
        }else {
            newName = name;
        }
        return newName;
    }

    public void setName(String name) {
        this.name = name;
    }
}

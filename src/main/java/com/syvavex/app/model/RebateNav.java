package com.syvavex.app.model;

/**
 * One tab of the rebate home. Exactly one name is set and it picks the page: name1 the rebate
 * platform list, name2 the credit cards, name3 the loans.
 */
public class RebateNav {

    private String name1;
    private String name2;
    private String name3;

    public String getName1() {
        return name1;
    }

    public void setName1(String name1) {
        this.name1 = name1;
    }

    public String getName2() {
        return name2;
    }

    public void setName2(String name2) {
        this.name2 = name2;
    }

    public String getName3() {
        return name3;
    }

    public void setName3(String name3) {
        this.name3 = name3;
    }
}

/*
 * Bundles four results into one object through a single constructor: a platform list, the top
 * data, a bank info list and a loan detail list. Each is stored as the reference passed in and can
 * be replaced by its setter.
 */
package com.syvavex.app.model;

import java.util.List;

public class RebateOnCreateMsg {
    /**
     * 平台基础数据
     */
    private List<RebatePlatform> platforms;
    /**
     * 顶部数据
     */
    private RebateTopMsg topMsg;
    private List<BankInfo> bankInfos;
    private List<LoanDetail> loanDetails;

    /**
     * There are no null checks: any argument may be null and is kept as null, so readers of each
     * getter must handle that.
     */
    public RebateOnCreateMsg(List<RebatePlatform> platforms, RebateTopMsg topMsg, List<BankInfo> bankInfos, List<LoanDetail> loanDetails) {
        this.platforms = platforms;
        this.topMsg = topMsg;
        this.bankInfos = bankInfos;
        this.loanDetails = loanDetails;
    }

    public List<BankInfo> getBankInfos() {
        return bankInfos;
    }

    public void setBankInfos(List<BankInfo> bankInfos) {
        this.bankInfos = bankInfos;
    }

    public List<LoanDetail> getLoanDetails() {
        return loanDetails;
    }

    public void setLoanDetails(List<LoanDetail> loanDetails) {
        this.loanDetails = loanDetails;
    }

    public List<RebatePlatform> getPlatforms() {
        return platforms;
    }

    public void setPlatforms(List<RebatePlatform> platforms) {
        this.platforms = platforms;
    }

    public RebateTopMsg getTopMsg() {
        return topMsg;
    }

    public void setTopMsg(RebateTopMsg topMsg) {
        this.topMsg = topMsg;
    }
}

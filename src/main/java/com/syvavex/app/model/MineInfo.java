/*
 * Gson data holder for a user summary: level name and icon, a lock flag, and three totals read
 * from total_invest, total_cash and total_fanli.
 */
package com.syvavex.app.model;

import com.google.gson.annotations.SerializedName;

public class MineInfo {

  /**
   * level_name, level_icon and isclock carry no SerializedName, so Gson matches them by their
   * field names.
   */
  private String level_name;
  private String level_icon;

  @SerializedName("total_invest")
  private int mTotalInvest;

  /**
   * The JSON key names differ from the m-prefixed field names, and the getters and setters drop
   * the prefix.
   */
  @SerializedName("total_cash")
  private double mTotalCash;

  @SerializedName("total_fanli")
  private double mTotalFanli;

  public String getLevel_name () {
    return level_name;
  }

  public void setLevel_name (String level_name) {
    this.level_name = level_name;
  }

  public String getLevel_icon () {
    return level_icon;
  }

  public void setLevel_icon (String level_icon) {
    this.level_icon = level_icon;
  }

  /**
   * Stays 0 when the JSON leaves the key out.
   */
  private int isclock = 0;

  public int getIsclock () {
    return isclock;
  }

  public void setIsclock (int isclock) {
    this.isclock = isclock;
  }

  /**
   * 云钱包
   * */
  public double getTotalCash() {
    return mTotalCash;
  }

  public void setTotalCash(double mTotalCash) {
    this.mTotalCash = mTotalCash;
  }

  /**
   * 返现总额
   * */
  public double getTotalFanli() {
    return mTotalFanli;
  }

  public void setTotalFanli(double mTotalFanli) {
    this.mTotalFanli = mTotalFanli;
  }

  /**
   * 总投资
   * */
  public int getTotalInvest() {
    return mTotalInvest;
  }

  public void setTotalInvest(int mTotalInvest) {
    this.mTotalInvest = mTotalInvest;
  }
  
}

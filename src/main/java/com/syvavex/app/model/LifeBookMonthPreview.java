/*
 * Groups a preview made of a summary info object, a list of TableBill rows and a HashMap from Long
 * keys to LifeDayDetail; LifeBookCache stores these objects under int keys.
 */
package com.syvavex.app.model;

import com.syvavex.app.db.model.TableBill;

import java.util.HashMap;
import java.util.List;

public class LifeBookMonthPreview {

    private LifeBookMonthPreviewInfo info;
    private List<TableBill> list;
    /**
     * The map and the list are set independently; no code here keeps them consistent with each
     * other.
     */
    private HashMap<Long,LifeDayDetail> hashMap;

    public HashMap<Long, LifeDayDetail> getHashMap() {
        return hashMap;
    }

    public void setHashMap(HashMap<Long, LifeDayDetail> hashMap) {
        this.hashMap = hashMap;
    }

    public List<TableBill> getList() {
        return list;
    }

    public void setList(List<TableBill> list) {
        this.list = list;
    }

    public LifeBookMonthPreviewInfo getInfo() {
        return info;
    }

    public void setInfo(LifeBookMonthPreviewInfo info) {
        this.info = info;
    }
}

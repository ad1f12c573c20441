/*
 * Pairs an int type with a display title for drop-down choices. Two static factories each build
 * one fixed list of three entries, numbered 1 to 3 in insertion order.
 */
package com.syvavex.app.model;

import java.util.ArrayList;
import java.util.List;

public class ReturnInvestDropModel {
    private int type;
    private String title;
    public ReturnInvestDropModel(int type,String title){
        this.type=type;
        this.title=title;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Builds a new ArrayList on every call, so a caller can modify its copy without affecting
     * other callers. The same type numbers 1 to 3 are reused by the category list, so a type only
     * has meaning together with the list it came from.
     */
    public static List<ReturnInvestDropModel> genrateTimeDropModels(){
        List<ReturnInvestDropModel> dropModels=new ArrayList<>();
        dropModels.add(new ReturnInvestDropModel(1,"近3天"));
        dropModels.add(new ReturnInvestDropModel(2,"近1个月"));
        dropModels.add(new ReturnInvestDropModel(3,"近3个月"));
        return dropModels;
    }

    public static List<ReturnInvestDropModel> genrateCategoryDropModels(){
        List<ReturnInvestDropModel> dropModels=new ArrayList<>();
        dropModels.add(new ReturnInvestDropModel(1,"P2P网贷"));
        dropModels.add(new ReturnInvestDropModel(2,"报销"));
        dropModels.add(new ReturnInvestDropModel(3,"贷款"));
        return dropModels;
    }
}

/*
 * Pairs a DoingDetailInfo header, read from the info key, with a list of DoingDetailItem rows,
 * read from the list key. The list-only constructor leaves info null, and the empty one leaves
 * both null until they are set.
 */
package com.syvavex.app.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DoingDetail
{
    @SerializedName("info")
    private DoingDetailInfo Info;
    @SerializedName("list")
    private List<DoingDetailItem> List;

    public DoingDetail()
    {
    }

    public DoingDetail(List<DoingDetailItem> List)
    {
        this.List = List;
    }

    public DoingDetailInfo getInfo()
    {
        return Info;
    }

    public void setInfo(DoingDetailInfo Info)
    {
        this.Info = Info;
    }

    public List<DoingDetailItem> getList()
    {
        return List;
    }

    public void setList(List<DoingDetailItem> List)
    {
        this.List = List;
    }

}

/*
 * Two-column grid of book types built from ChooseBookType.genrateChooseBookTypes, which the
 * adapter shows in a fixed order. Tapping an item sends a router URI chosen by the type id. Card
 * ids 1 and 2 both open the common fragment page for CREDITCARDOFBANK and pass the id as "type".
 * Id 3 opens the platform chooser. Ids 5 and 6 open record screens with the fixed detail types 8
 * and 12.
 */
package com.syvavex.app.keeping.fra;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.common.lib.base.BaseFragment;
import com.common.lib.widget.recyclerView.SmoothScrollGridLayoutManager;
import com.syvavex.app.R;
import com.syvavex.app.httpconfig.PageValue;
import com.syvavex.app.keeping.adapter.ChooseBookAdapter;
import com.syvavex.app.model.ChooseBookType;
import com.meiyou.router.Router;

import java.util.List;

public class ChooseBookAssetsFragment extends BaseFragment{

    @BindView(R.id.recycler_list)
    RecyclerView recyclerList;

    private ChooseBookAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.recycler_view;
    }

    @Override
    public void initView(View rootView) {
        recyclerList.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));
        // The grid has a span count of 2, so there are two items per row.
        recyclerList.setLayoutManager(new SmoothScrollGridLayoutManager(getActivity(), 2));

        List<ChooseBookType> bookTypeList=ChooseBookType.genrateChooseBookTypes();
        mAdapter = new ChooseBookAdapter(bookTypeList);
        recyclerList.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ChooseBookType bookType = (ChooseBookType) mAdapter.getItem(position);
                int type=bookType.getTypeId();

                // Ids with no case, such as 4, match nothing and cause no navigation.
                switch (type) {
                    case 3://网贷平台
                        Router.getInstance().run("meiyou:///login/chooseplatform");
                        break;
                    case 2://储蓄卡
                    case 1://信用卡
                        // For a debit card the URI ends with "&type=2", while a credit card gives
                        // "&type=1".
                        Router.getInstance().run("meiyou:///commonfragment?common_page_value="+PageValue.CREDITCARDOFBANK.getValue()+"&type="+type);
                        break;
                    case 5://借款
                        Router.getInstance().run("meiyou:///login/recordborrow?bundle_record_detail_type=8");
                        break;
                    case 6://应收
                        Router.getInstance().run("meiyou:///login/recordrecive?bundle_record_detail_type=12");
                        break;
                }
            }
        });
    }

    /**
     * Left empty, because the grid content is fixed once initView has run.
     */
    @Override
    public void setData(Object data) {

    }
}

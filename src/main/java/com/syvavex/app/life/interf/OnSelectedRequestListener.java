/*
 * Callback for requesting chart data, either loading it for a ChartItem or synchronously fetching
 * the wrapper at a position, with results delivered to a LifeContract.View.
 */
package com.syvavex.app.life.interf;

import com.syvavex.app.life.mvp.contract.LifeContract;
import com.syvavex.app.model.ChartItem;

public interface OnSelectedRequestListener {
    /**
     * 点击chart指示器，请求数据加载
     */
    void onRequestData(ChartItem item, LifeContract.View view);

    /**
     * 同步获取数据bean
     */
    void synGetChartItemWrapper(int position, LifeContract.View view);
}

/*
 * MVP contract for the main screen. The model loads a list of ads as an Observable, and the view
 * is handed a single Ad when loading succeeds.
 */
package com.syvavex.app.main.mvp.contract;

import com.common.lib.mvp.IModel;
import com.common.lib.mvp.IView;
import com.syvavex.app.db.model.Ad;
import com.syvavex.app.model.ApiResult;

import io.reactivex.Observable;

import java.util.List;

//contract(MVP协议)推荐写法,各层之间通信必须通过接口的方式
//每个界面的MVP建议以模块为单位统一放在一个contract Interface类中统一管理,便于识别和维护
//如果该业务模块名称为首页,对应的Model,View,Presenter,可按照如下格式编写
public interface MainContract {
    //Model层定义接口,外部只需关心model返回的数据,无需关心内部细节,即是否使用缓存
    interface Model extends IModel {
        Observable<ApiResult<List<Ad>>> getAd(int num);

    }

    //View的职责是负责编写布局和UI的交互,所以View层统一继承与IView,便于管理
    interface View extends IView {
        /**
         * Takes one Ad although the model yields a list, so the caller has to pick which entry to
         * pass.
         */
        void getAdSuccess(Ad ad);
    }
}

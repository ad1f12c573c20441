/*
 * Wraps the account endpoints and the local platform table as RxJava Observables for the account
 * screens. Each remote method asks the repository manager for the AccountService proxy and passes
 * a fixed action string as its first argument. Platform lists are read from the local database
 * when subscribed. The by-time record list is grouped by expiry date on the client, and each
 * response mapped there rewrites currentDayStr.
 */
package com.syvavex.app.account.mvp.model;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.OnLifecycleEvent;
import android.text.TextUtils;

import com.common.lib.di.scope.ActivityScope;
import com.common.lib.integration.IRepositoryManager;
import com.common.lib.mvp.BaseModel;
import com.syvavex.app.account.mvp.contract.AccountContract;
import com.syvavex.app.api.AccountService;
import com.syvavex.app.db.DbCore;
import com.syvavex.app.db.DbUtil;
import com.syvavex.app.db.dao.PlatformDataDao;
import com.syvavex.app.db.model.PlatformData;
import com.syvavex.app.model.AccountPlatformLogParent;
import com.syvavex.app.model.AccountRecordEntity;
import com.syvavex.app.model.AccountRecordPreview;
import com.syvavex.app.model.ApiResult;
import com.syvavex.app.model.CalendarTagData;
import com.syvavex.app.model.DayDetailData;
import com.syvavex.app.model.InvestInfo;
import com.syvavex.app.model.PlatformConstant;
import com.syvavex.app.model.PlatformDetail;
import com.syvavex.app.model.PlatformLogData;
import com.syvavex.app.model.RedStatus;
import com.syvavex.app.util.JygjUtil;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.inject.Inject;

import retrofit2.Response;

import timber.log.Timber;

@ActivityScope
public class AccountModel extends BaseModel implements AccountContract.Model {

    /**
     * Today's date, formatted by JygjUtil.yymmddFormatter; it is set again each time a by-time
     * response is mapped, and only read during that mapping.
     */
    private String currentDayStr;

    @Inject
    public AccountModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }



    /**
     * Runs on ON_PAUSE only if this model has been registered as a Lifecycle observer; it only
     * logs and releases nothing.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    void onPause(){
        Timber.d("Release Resource");
    }

    @Override
    public Observable<ApiResult<AccountPlatformLogParent>> getInvestInfo() {
        // The action string picks the server operation; this one returns the summary type, not the
        // paged list.
        return mRepositoryManager.obtainRetrofitService(AccountService.class).getInvestInfo("myAssets");
    }

    @Override
    public Observable<ApiResult<InvestInfo>> getInvestInfoList(int type, int page) {
        // Shares the "myAssetsList" action with getInvestInfoTimeList, but goes through a
        // different service method and result type.
        return mRepositoryManager.obtainRetrofitService(AccountService.class).getPlatformLogList("myAssetsList",type,page);
    }

    @Override
    public Observable<ApiResult<PlatformLogData>> getEditInvest(String invest_id) {
        return mRepositoryManager.obtainRetrofitService(AccountService.class).getEditInvest("editInvest",invest_id);
    }

    @Override
    public Observable<ApiResult<List<PlatformLogData>>> getInvestInfoTimeList(int type, int page) {
        return mRepositoryManager.obtainRetrofitService(AccountService.class).getPlatformLogTimeList("myAssetsList",type,page);
    }

    @Override
    public Observable<ApiResult<String>> recordInvest(String p_id, String name, String amount, String percent, int term_type, String term, String stime, int type, int way_type, int is_active, String m_expense, String r_cash, String d_cash, String platform_username, String remark) {
        // The action string is passed exactly as written; the remaining arguments go through in
        // the same order as this method's parameters.
        return mRepositoryManager.obtainRetrofitService(AccountService.class).recordInvest("addIvest", p_id, name, amount, percent,
                term_type, term, stime, type, way_type, is_active, m_expense, r_cash, d_cash, platform_username, remark);
    }

    @Override
    public Observable<ApiResult<String>> editRecordInvest(String invest_id, String p_id, String name, String amount, String percent, int term_type, String term, String stime, int type, int way_type, int is_active, String m_expense, String r_cash, String d_cash, String platform_username, String remark) {
        // Takes the same fields as recordInvest, plus invest_id to select the record, under the
        // "saveInvest" action.
        return mRepositoryManager.obtainRetrofitService(AccountService.class).editRecordInvest("saveInvest",invest_id, p_id, name, amount, percent,
                term_type, term, stime, type, way_type, is_active, m_expense, r_cash, d_cash, platform_username, remark);
    }

    @Override
    public Observable<ApiResult<String>> deleteRecordInvest(String invest_id) {
        return mRepositoryManager.obtainRetrofitService(AccountService.class).deleteRecordInvest("delInvest",invest_id);
    }

    @Override
    public Observable<ApiResult<PlatformDetail>> getPlatformDetail(String investId) {
        return mRepositoryManager.obtainRetrofitService(AccountService.class).getPlatformDetail("investInfo",investId);
    }

    @Override
    public Observable<ApiResult<String>> modifyPlatformLogStatus(String id, int type, String amount) {
        return mRepositoryManager.obtainRetrofitService(AccountService.class)
                .modifyPlatformLogStatus("setStatus",id,type,amount);
    }

    @Override
    public Observable<Response<ApiResult<CalendarTagData>>> getCalendarByMonth(String date) {
        // Unlike the other calls, this returns the Retrofit Response wrapper, so the caller can
        // inspect HTTP status and headers as well as the body.
        return mRepositoryManager.obtainRetrofitService(AccountService.class).getCalendarData("calendar",date);
    }

    @Override
    public Observable<ApiResult<DayDetailData>> getDayDetailByMonth(String date) {
        return mRepositoryManager.obtainRetrofitService(AccountService.class).getDayDetailData("calendarDay",date);
    }

    @Override
    public Observable<ApiResult<RedStatus>> getRedStatus() {
        return mRepositoryManager.obtainRetrofitService(AccountService.class).getRedStatus("getRedStatus");
    }

    @Override
    public Observable<ApiResult<PlatformConstant>> addPlatform(String name) {
        return mRepositoryManager.obtainRetrofitService(AccountService.class).addPlatform("addPlatform",name);
    }

    @Override
    public void changeLatestPlatformStatus(long id) {
        // Runs at once on the caller's thread rather than on subscription; setting is_latest=1
        // makes getPlatformDatas list a copy of this row under the "$" group.
        DbCore.getDaoSession().getDatabase().execSQL("update platform set is_latest=1 where _id="+id);
    }

    @Override
    public Observable<List<PlatformData>> getPlatformDatas() {
        // The query runs only when subscribed, on whatever scheduler the subscriber chooses.
        return Observable.create(e ->{
            List<PlatformData> list = DbUtil.getPlatformHelper().queryBuilder().orderAsc(PlatformDataDao.Properties.Child_sortLetters).build().list();
            // An empty result is emitted unchanged, with no groups added.
            if(list!=null&&list.size()>0){
                List<PlatformData> latestPlatforms  = new ArrayList<>();
                List<PlatformData> hotestPlatforms = new ArrayList<>();
                List<PlatformData> jinPlatforms = new ArrayList<>();
                // One platform can be both latest and hot, so it appears up to three times: a "$"
                // copy, a "%" copy and its alphabetical entry. Entries under "#" are moved, not
                // copied.
                for (PlatformData data : list) {
                    if(data.getIs_latest()==1){
                        // Copies keep the original entry's sort letter intact in the alphabetical
                        // part of the list.
                        PlatformData platformData = data.copy();
                        platformData.setSort_letters("$");
                        latestPlatforms.add(platformData);
                    }
                    if(data.getHot()==1){
                        PlatformData platformData = data.copy();
                        platformData.setSort_letters("%");
                        hotestPlatforms.add(platformData);
                    }
                    if("#".equals(data.getSort_letters())){
                        jinPlatforms.add(data);
                    }
                }
                // Hot entries are inserted at index 0 first and latest entries after them, so
                // latest ends up in front. For example, [A, B, X#] with latest L and hot H becomes
                // [L$, H%, A, B, X#].
                list.removeAll(jinPlatforms);
                list.addAll(0,hotestPlatforms);
                list.addAll(0,latestPlatforms);
                //"#" 分组排在最后面
                list.addAll(jinPlatforms);
            }

            e.onNext(list);
            e.onComplete();
        });
    }

    @Override
    public Observable<List<PlatformData>> searchPlatforDatas(String searchContent) {
        // Matches the text as a substring of either the start letters or the name using SQL LIKE;
        // no sort order is applied.
        return Observable.create(e ->{
            List<PlatformData> list = DbUtil.getPlatformHelper().queryBuilder()
                    .whereOr(PlatformDataDao.Properties.Start_letters.like("%"+searchContent+"%"),
                            PlatformDataDao.Properties.Name.like("%"+searchContent+"%")).build().list();
            e.onNext(list);
            e.onComplete();
        });
    }

    @Override
    public Observable<ApiResult<List<AccountRecordPreview>>> getAccountRecordPreviews(int type, int page) {
        Observable<ApiResult<List<AccountRecordPreview>>> observable;
        // Only type 1 takes the by-platform path, where the server returns the groups. Any other
        // value takes the by-time path, and its flat records are grouped here.
        if(type==1){//按平台
            observable = mRepositoryManager.obtainRetrofitService(AccountService.class)
                    .getAccountCategories("myAssetsList",1);
        }else {
            //按时间
            observable = mRepositoryManager.obtainRetrofitService(AccountService.class)
                    .getAccountTimes("myAssetsList", 2).map(listApiResult -> {
                        // A new result carries over code and msg; its data stays null when the
                        // server sends no records.
                        ApiResult<List<AccountRecordPreview>> apiResult =new ApiResult<>();
                        apiResult.setCode(listApiResult.getCode());
                        apiResult.setMsg(listApiResult.getMsg());
                        List<AccountRecordEntity> recordEntities = listApiResult.getData();
                        if(!JygjUtil.isEmpty(recordEntities)){

                            List<AccountRecordPreview> recordPreviews = new ArrayList<>();
                            apiResult.setData(recordPreviews);
                            TreeMap<String,AccountRecordPreview> treeMap = new TreeMap<>();
                            currentDayStr = JygjUtil.yymmddFormatter.format(new Date());

                            for (AccountRecordEntity entity : recordEntities) {
                                // The expiry date string is the group key; TreeMap orders these
                                // keys as strings.
                                String treeKey = entity.getWtime();
                                if(TextUtils.isEmpty(treeKey)) {
                                    //没有到期时间的，设置为一个比较大的日期
                                    treeKey = "2999-12-01";
                                }else if(JygjUtil.compareDate(currentDayStr,treeKey)>0){ //过期了的，放到最前面
                                    // All records that compareDate places before today share this
                                    // one key, so they form a single group that sorts first.
                                    // Records with no date get "2999-12-01", which sorts last.
                                    treeKey = "1900-01-01";
                                }
                                // Records with the same key are added to one preview in server
                                // order; the preview's name is the key itself, so the overdue
                                // group is named "1900-01-01".
                                if(treeMap.containsKey(treeKey)){
                                    treeMap.get(treeKey).getList().add(entity);
                                }else {
                                    AccountRecordPreview preview = new AccountRecordPreview();
                                    List<AccountRecordEntity> accountRecordEntities = new ArrayList<>();
                                    accountRecordEntities.add(entity);
                                    preview.setList(accountRecordEntities);
                                    preview.setName(treeKey);
                                    treeMap.put(treeKey,preview);
                                }
                            }
                            // Walks the groups in ascending key order, giving overdue first, then
                            // dated groups by date, then undated, e.g. keys 1900-01-01,
                            // 2024-03-05, 2999-12-01.
                            Iterator<Map.Entry<String, AccountRecordPreview>> titer=treeMap.entrySet().iterator();
                            while(titer.hasNext())
                            {
                                    Map.Entry<String, AccountRecordPreview> ent=titer.next();
                                    recordPreviews.add(ent.getValue());
                            }
                        }

                        return apiResult;
                    });
        }
        return observable;
    }


}

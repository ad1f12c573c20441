/*
 * Keeps the signed-in user's bills and budgets in the local greenDAO tables in step with the
 * server, and stores the user's bill books. Local edits set local_status 0; updateToServer scans
 * those rows, labels each bill status 1 (new), 2 (changed) or 3 (deleted), posts them as JSON, and
 * afterUpdateServer writes the server ids back and sets local_status 1. Downloads ask for changes
 * newer than the latest local updatetime and upsert them, stamped with the response's Date header.
 * Uploads and downloads both run on Schedulers.single(), and isUploading/isUploadPending allow one
 * upload at a time, with one rerun for any request made while it runs. A connectivity receiver and
 * login both start a sync, and login first moves rows written under uid 0 to the real user.
 */
package com.syvavex.app.life.syn;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.support.annotation.NonNull;

import com.common.lib.util.ArmsUtils;
import com.common.lib.util.FastJsonTools;
import com.syvavex.app.api.LifeService;
import com.syvavex.app.app.App;
import com.syvavex.app.app.JygjErrorHandleSubscriber;
import com.syvavex.app.db.DbCore;
import com.syvavex.app.db.DbUtil;
import com.syvavex.app.db.TableBillHelper;
import com.syvavex.app.db.TableBookHelper;
import com.syvavex.app.db.dao.TableBillDao;
import com.syvavex.app.db.dao.TableBookDao;
import com.syvavex.app.db.dao.TableBudgetDao;
import com.syvavex.app.db.model.TableBill;
import com.syvavex.app.db.model.TableBook;
import com.syvavex.app.db.model.TableBudget;
import com.syvavex.app.httpconfig.UserManager;
import com.syvavex.app.model.ApiResult;
import com.syvavex.app.model.BillBook;
import com.syvavex.app.model.DownLoadLifeData;
import com.syvavex.app.model.SynBillModel;
import com.syvavex.app.model.SynLifeData;
import com.syvavex.app.model.UpdateBillModel;
import com.syvavex.app.model.UpdateBudgetModel;
import com.syvavex.app.model.UpdateServerLifeDataResult;
import com.syvavex.app.util.JygjUtil;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import retrofit2.Response;

/**
 * 自动同步用户的账单和预算数据
 *
 */
public class SynLifeDataManager {

    /**
     * Lazily created under mLock by getInstance, which also triggers registration of the
     * connectivity receiver in the constructor.
     */
    private static SynLifeDataManager mInstance;
    private static final Object mLock = new Object();
    /**
     * Written by the receiver on every connectivity broadcast; true only while an active network
     * reports itself available.
     */
    public static boolean isNetworkInfoAvailable;
    private final Context mAppContext;
    private NetworkChangeReceiver networkChangeReceiver;
    /**
     * Both flags are read and written only inside synchronized methods or finishUpload, all
     * locking this instance.
     */
    private boolean isUploading;
    /**
     * Set when updateToServer is called during an upload; consumed by finishUpload so the upload
     * runs once more and picks up rows changed in the meantime.
     */
    private boolean isUploadPending;

    @NonNull
    public static SynLifeDataManager getInstance() {
        // Locks mLock so two threads calling at once cannot both construct an instance and
        // register two receivers.
        synchronized (mLock) {
            if (mInstance == null) {
                // Uses the application object as context, so the receiver stays registered for the
                // life of the process unless onDestory is called.
                mInstance = new SynLifeDataManager(App.getInstance());
            }
            return mInstance;
        }
    }

    private static final class NetworkChangeReceiver extends BroadcastReceiver {

        private Context mContext;

        public NetworkChangeReceiver(Context context) {
            this.mContext = context;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // Reads the receiver's stored context rather than the one passed to onReceive; both
            // come from the same application here.
            ConnectivityManager connectivityManager = (ConnectivityManager) mContext.getSystemService(Context
                    .CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            // A null network (no connection) and an unavailable one both count as offline and
            // start no sync.
            if (networkInfo != null && networkInfo.isAvailable()) {
                isNetworkInfoAvailable = true;
                // Regaining a network starts an upload of pending local rows only; no download is
                // done here.
                SynLifeDataManager.getInstance().interactLifeData(false);
            } else {
                isNetworkInfoAvailable = false;
            }
        }
    }

    /**
     * Registering in the constructor means each instance adds one receiver; onDestory must be
     * called on the same instance to remove it.
     */
    public SynLifeDataManager(Context context) {
        this.mAppContext = context;
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        networkChangeReceiver = new NetworkChangeReceiver(mAppContext);
        mAppContext.registerReceiver(networkChangeReceiver, intentFilter);
    }

    public void onDestory() {
        mAppContext.unregisterReceiver(networkChangeReceiver);
    }

    /**
     * Ends the in-flight upload and hands back whether another call arrived meanwhile; clearing
     * both flags in one locked step keeps a request from being lost between reading and resetting
     * the pending flag.
     */
    private synchronized boolean finishUpload() {
        isUploading = false;
        boolean rerun = isUploadPending;
        isUploadPending = false;
        return rerun;
    }


    /**
     * 同步用户的生活数据到服务器,生活数据分为账单数据和预算数据
     */
    public synchronized void interactLifeData(boolean isAppStart) {
        // The download is subscribed before the upload, and both use the single-thread scheduler,
        // so on app start server changes are saved before local changes are sent.
        if (isAppStart && UserManager.getInstance().isLogin()) {
            mergerServerData();
        }
        if (UserManager.getInstance().isLogin()) {
            updateToServer();
        }
    }

    /**
     * 扫描本地需要同步到服务器的数据
     */
    private SynLifeData scanLocalData() {
        // Rows with local_status 0 are those changed locally and not yet accepted by the server;
        // only the current uid's rows are taken.
        int local_status = 0;
        List<TableBill> tableBills = DbUtil.getTableBillHelper().queryBuilder().where
                (TableBillDao.Properties.Local_status.eq(local_status), TableBillDao.Properties.Uid.eq(parseUid())).list();
        if (tableBills != null && tableBills.size() > 0) {
            // Deletion wins over the other states: a deleted bill is sent as status 3 even if it
            // has a server id; otherwise a nonzero bill_id means the server already knows the row
            // (status 2), and bill_id 0 means it must be created (status 1).
            for (TableBill tableBill : tableBills) {
                if (tableBill.getIs_delete() == 1) {
                    // The status is set on the loaded objects only; nothing is written back to the
                    // table in this method.
                    tableBill.setStatus(3);
                } else if (tableBill.getBill_id() != 0) {
                    tableBill.setStatus(2);
                } else {
                    tableBill.setStatus(1);
                }
            }
        }
        List<TableBudget> tableBudgets = DbUtil.getTableBudgetHelper().queryBuilder().where
                (TableBudgetDao.Properties.Local_status.eq(local_status), TableBudgetDao.Properties.Uid.eq(parseUid())).list();
        if (tableBudgets != null && tableBudgets.size() > 0) {
            for (TableBudget tableBudget : tableBudgets) {
                // Budgets have no delete state, so they are only ever status 1 or 2.
                if (tableBudget.getBudget_id() != 0) {
                    tableBudget.setStatus(2);
                } else {
                    tableBudget.setStatus(1);
                }
            }
        }
        // Returns null rather than an empty object so updateToServer can skip the request when
        // nothing is pending.
        if ((tableBills == null || tableBills.size() == 0) && (tableBudgets == null || tableBudgets.size() == 0)) {
            return null;
        } else {
            return new SynLifeData(tableBills, tableBudgets);
        }
    }

    public Observable<Response<ApiResult<DownLoadLifeData>>> getDownLoadBillObservable() {
        long billLastedTime;
        // Takes the current user's most recently updated bill; with no bills the time is 0.
        TableBill tableBill = DbUtil.getTableBillHelper().queryBuilder().where(TableBillDao.Properties.Uid.eq
                (parseUid())).orderDesc(TableBillDao.Properties.Updatetime).limit(1).unique();
        if (tableBill == null) {
            billLastedTime = 0;
        } else {
            billLastedTime = JygjUtil.getServerTimeStamp(tableBill.getUpdatetime());
        }
        long budgetLastedTime;
        TableBudget tableBudget = DbUtil.getTableBudgetHelper().queryBuilder().where(TableBudgetDao.Properties.Uid.eq
                (parseUid())).orderDesc(TableBudgetDao.Properties.Updatetime).limit(1).unique();
        if (tableBudget == null) {
            budgetLastedTime = 0;
        } else {
            budgetLastedTime = JygjUtil.getServerTimeStamp(tableBudget.getUpdatetime());
        }
        // The newer of the two timestamps is sent; for example a bill time of 1700 and a budget
        // time of 1800 sends "1800".
        long l = billLastedTime >= budgetLastedTime ? billLastedTime : budgetLastedTime;
        Observable<Response<ApiResult<DownLoadLifeData>>> downLoadLifeDataObservable =

                App.getInstance().getAppComponent().repositoryManager().obtainRetrofitService(LifeService.class)
                        .downloadLifeDataToLocal("billDown", String.valueOf(l));
        // The Retrofit call is only built here and runs when the caller subscribes.
        return downLoadLifeDataObservable;
    }

    public void onHandleDownLoadBillAndBudgetData(Response<ApiResult<DownLoadLifeData>> response) {
        ApiResult<DownLoadLifeData> apiResult = response.body();
        // A missing body or a result that is not ok is dropped silently, leaving local data
        // unchanged.
        if (apiResult != null && apiResult.isOk()) {
            DownLoadLifeData downLoadLifeData = apiResult.getData();
            //如果有服务器端返回的数据,需要保存到本地,并设定local_status=1
            serverDataToLocal(downLoadLifeData, getServerCurrentTime(response));
        }
    }

    public void onHandleDownLoadBillData(Response<ApiResult<List<SynBillModel>>> response) {
        ApiResult<List<SynBillModel>> apiResult = response.body();
        // Handles a response carrying only a bill list, using the same server-time stamp as the
        // combined download.
        if (apiResult != null && apiResult.isOk()) {
            serverDataToLocalToBill(apiResult.getData(), getServerCurrentTime(response));
        }
    }

    public void mergerServerData() {
        // Download and upload share one thread, so after login the upload starts only when the
        // download is saved; a download that overtook it would store the new bills twice.
        getDownLoadBillObservable().subscribeOn(Schedulers.single())
                .subscribe(new JygjErrorHandleSubscriber<Response<ApiResult<DownLoadLifeData>>>
                        (ArmsUtils.obtainAppComponentFromContext(App.getInstance()).rxErrorHandler()) {
                    // Only success is handled here; errors go to the app's rxErrorHandler and
                    // nothing local changes.
                    @Override
                    public void onSuccess(Response<ApiResult<DownLoadLifeData>> response) {
                        onHandleDownLoadBillAndBudgetData(response);
                    }
                });
    }

    public String saveBillBooks(List<BillBook> billBooks) {

        // An empty or null list returns before the mark-all step, so local books are left as they
        // are rather than all being removed.
        if (JygjUtil.isEmpty(billBooks)) {
            return null;
        }
        //1.全部都设置为已经删除的状态
        DbCore.getDaoSession().getDatabase()
                .execSQL("update life_book set " + TableBookDao.Properties.Is_delete.name + "=1 where " + TableBookDao
                        .Properties.Uid.name + "=" + parseUid());
        TableBookHelper tableBookHelper = DbUtil.getTableBookHelper();
        //2.遍历billBooks,查询是否在数据库里面是否有这个数据
        StringBuilder stringBuilder = null;
        List<TableBook> tableBooks = new ArrayList<>();
        for (BillBook billBook : billBooks) {
            // Matches by server book id within the current uid, so the same book id under another
            // user is a separate row.
            TableBook tableBook = tableBookHelper.queryBuilder().where(TableBookDao.Properties.Book_id.eq(billBook
                    .getId()), TableBookDao.Properties.Uid.eq(parseUid())).unique();
            if (tableBook == null) {

                // For a book new to this device that the server says has bills, its id is returned
                // when no local bills exist or the local count differs from the server's count.
                if (billBook.getBills() > 0) {
                    List<TableBill> tableBills = DbUtil.getTableBillHelper().queryBuilder().where(TableBillDao
                                    .Properties.Book_id.eq(billBook.getId()),
                            TableBillDao.Properties.Uid.eq(parseUid())).list();
                    if (JygjUtil.isEmpty(tableBills)) {
                        if (stringBuilder == null) {
                            stringBuilder = new StringBuilder();
                        }
                        stringBuilder.append(billBook.getId()).append(",");

                    } else {
                        if (tableBills.size() != billBook.getBills()) {
                            if (stringBuilder == null) {
                                stringBuilder = new StringBuilder();
                            }
                            stringBuilder.append(billBook.getId()).append(",");
                            // On a count mismatch the partial local bills of that book are
                            // removed, leaving the book with no local bills.
                            DbUtil.getTableBillHelper().delete(tableBills);
                        }
                    }
                }
                // A null primary key makes saveOrUpdate insert a new row; the 0 argument keeps the
                // new book unflagged so the cleanup below skips it.
                tableBook = new TableBook(null, billBook.getId(), billBook.getName(), billBook.getPermission(),
                        billBook.getMembers(),
                        billBook.getBills(), billBook.getIcon(), 0, parseUid());
            } else {
                //已经有本数据,更新本的信息
                tableBook.setName(billBook.getName());
                tableBook.setPermission(billBook.getPermission());
                tableBook.setMembers(billBook.getMembers());
                tableBook.setBills(billBook.getBills());
                tableBook.setIcon(billBook.getIcon());
                // Clearing the flag set in step 1 keeps this book out of the deletion pass.
                tableBook.setIs_delete(0);
            }
            tableBooks.add(tableBook);
        }
        //3.保存
        tableBookHelper.saveOrUpdate(tableBooks);
        //is_delete=1,并且在服务器端被删除的数据还要从本地删除
        List<TableBook> deleteBooks = tableBookHelper.queryBuilder().where(TableBookDao.Properties.Is_delete.eq(1),
                TableBookDao.Properties.Uid.eq(parseUid())).list();
        if (!JygjUtil.isEmpty(deleteBooks)) {
            //还有删除的本书,需要删除本书和所有的账单
            for (TableBook deleteBook : deleteBooks) {
                // Bills of each vanished book are removed before the book row itself, scoped to
                // the current uid.
                DbUtil.getTableBillHelper().queryBuilder().where(TableBillDao.Properties.Book_id.eq(deleteBook
                        .getBook_id()), TableBillDao.Properties.Uid.eq(parseUid())).buildDelete()
                        .executeDeleteWithoutDetachingEntities();
            }
            tableBookHelper.delete(deleteBooks);
        }
        String bill_ids = null;
        if (stringBuilder != null) {
            // Drops the trailing comma; for ids 5 and 9 the builder holds "5,9," and the result is
            // "5,9"; null when no book needed its bills fetched.
            bill_ids = stringBuilder.substring(0, stringBuilder.length() - 1);
        }
        return bill_ids;
    }


    /**
     * 从服务器端拉到生活数据保存到本地
     */
    private void serverDataToLocal(DownLoadLifeData synLifeData, Date currentTime) {
        // A null payload or one with neither bills nor budgets leaves the database untouched.
        if (synLifeData == null || (JygjUtil.isEmpty(synLifeData.getBill()) && JygjUtil.isEmpty(synLifeData.getBudget
                ()))) {
            return;
        }
        List<SynBillModel> tableBills = synLifeData.getBill();

        serverDataToLocalToBill(tableBills, currentTime);

        List<TableBudget> tableBudgets = synLifeData.getBudget();
        if (!JygjUtil.isEmpty(tableBudgets)) {
            for (TableBudget tableBudget : tableBudgets) {
                // Looks up the local budget by server id, without a uid condition, so a budget
                // already stored is updated in place instead of duplicated.
                TableBudget tableBillResult = DbUtil.getTableBudgetHelper().queryBuilder().where
                        (TableBudgetDao.Properties.Budget_id.eq(tableBudget.getId())).unique();
                Long id = null;
                if (tableBillResult != null) {
                    id = tableBillResult.getId();
                }
                // The server sends its own id in the id field; it is moved to budget_id and the
                // local primary key (or null for a new row) is put into id.
                tableBudget.setBudget_id(tableBudget.getId());
                tableBudget.setId(id);
                // local_status 1 marks the row as matching the server, so scanLocalData will not
                // send it back.
                tableBudget.setLocal_status(1);
                tableBudget.setUpdatetime(currentTime);
            }
            DbUtil.getTableBudgetHelper().saveOrUpdate(tableBudgets);
        }
    }

    /**
     * 从服务器端拉下来账单数据保存到本地
     */
    public void serverDataToLocalToBill(List<SynBillModel> tableBills, Date currentTime) {
        if (!JygjUtil.isEmpty(tableBills)) {
            long uid = parseUid();
            List<TableBill> editBillArray = null;
            List<Object> deleteBillIds = null;
            for (SynBillModel tableBill : tableBills) {
                // Status 1 rows are upserted; every other status is treated as a server-side
                // deletion and collected by server id.
                if (tableBill.getStatus() == 1) {
                    TableBill tableBillResult = DbUtil.getTableBillHelper().queryBuilder().where
                            (TableBillDao.Properties.Bill_id.eq(tableBill.getId()), TableBillDao.Properties.Uid.eq
                                    (uid)).unique();
                    // Reusing the local primary key of the row with this server id and uid makes
                    // saveOrUpdate update instead of inserting a duplicate.
                    Long id = null;
                    if (tableBillResult != null) {
                        id = tableBillResult.getId();
                    }
                    // ctime arrives in seconds and is scaled to milliseconds, e.g. 1700000000
                    // becomes 1700000000000; the long literal keeps the multiplication in long
                    // arithmetic.
                    TableBill newTableBill = new TableBill(id, tableBill.getId(), uid, tableBill
                            .getTag_id(), 0L,
                            tableBill.getRemark(), tableBill.getAmount(), tableBill.getType(),
                            JygjUtil.stampToDate(tableBill.getCtime() * 1000l),
                            currentTime, 1, 0, tableBill.getBook_id(), tableBill.getUid(), tableBill.getNickname());
                    if (editBillArray == null) {
                        editBillArray = new ArrayList<>();
                    }
                    editBillArray.add(newTableBill);
                } else {
                    if (deleteBillIds == null) {
                        deleteBillIds = new ArrayList<>();
                    }
                    deleteBillIds.add(tableBill.getId());
                }
            }
            if (editBillArray != null) {
                DbUtil.getTableBillHelper().saveOrUpdate(editBillArray);
            }
            if (deleteBillIds != null) {
                // Builds one placeholder per id, so three ids give "?,?,?"; the uid is appended as
                // the last bind argument to fill the trailing "=?".
                StringBuilder placeholders = new StringBuilder();
                for (int i = 0; i < deleteBillIds.size(); i++) {
                    placeholders.append(i == 0 ? "?" : ",?");
                }
                List<Object> bindArgs = new ArrayList<>(deleteBillIds);
                bindArgs.add(parseUid());
                DbCore.getDaoSession().getDatabase()
                        .execSQL("DELETE FROM life_bill where " + TableBillDao.Properties.Bill_id.name + " IN (" +
                                placeholders + ")" + " and " + TableBillDao.Properties.Uid.name + "=?",
                                bindArgs.toArray());
            }
        }
    }

    /**
     * 更新服务器的生活数据,当本地有生活数据更新时
     */
    private synchronized void updateToServer() {
        // A call during an upload only records that another pass is wanted; the doFinally below
        // performs it once the current request ends.
        if (isUploading) {
            isUploadPending = true;
            return;
        }
        SynLifeData synLifeData = scanLocalData();
        if (synLifeData == null) {
            // Nothing pending means no request, and isUploading stays false.
            return;
        }

        // A side with no pending rows is still sent as an empty JSON array so the request always
        // carries both fields.
        String billsStr = "[]";
        List<TableBill> tableBills = synLifeData.getBill();
        if (tableBills != null && tableBills.size() > 0) {
            List<UpdateBillModel> updateBillModels = new ArrayList<>();
            for (TableBill tableBill : tableBills) {
                // Times are sent as whole seconds since the epoch; the local primary key is sent
                // too so the response can be matched back to rows.
                UpdateBillModel updateBillModel = new UpdateBillModel(tableBill.getId(), tableBill.getBill_id(),
                        tableBill.getStatus(), tableBill.getUid(), tableBill.getTag_id(),
                        tableBill.getRemark(), tableBill.getAmount(), tableBill.getType(),
                        String.valueOf((tableBill.getCtime().getTime() / 1000)),
                        String.valueOf((tableBill.getUpdatetime().getTime() / 1000)),
                        tableBill.getBook_id());
                updateBillModels.add(updateBillModel);
            }
            billsStr = FastJsonTools.serialize(updateBillModels);
        }
        String budgetsStr = "[]";
        List<TableBudget> tableBudgets = synLifeData.getBudget();
        if (tableBudgets != null && tableBudgets.size() > 0) {
            List<UpdateBudgetModel> budgetModels = new ArrayList<>();
            for (TableBudget tableBudget : tableBudgets) {
                UpdateBudgetModel updateBudgetModel = new UpdateBudgetModel(tableBudget.getId(),
                        tableBudget.getBudget_id(), tableBudget.getUid(), tableBudget.getAmount(),
                        tableBudget.getMonth(), String.valueOf((tableBudget.getUpdatetime().getTime() / 1000)),
                        String.valueOf((tableBudget.getCtime().getTime() / 1000)));
                budgetModels.add(updateBudgetModel);
            }
            budgetsStr = FastJsonTools.serialize(budgetModels);
        }

        Observable<Response<ApiResult<UpdateServerLifeDataResult>>> updateLifeDataObservable =
                App.getInstance().getAppComponent().repositoryManager().obtainRetrofitService(LifeService.class)
                        .updateLifeDataToServer("billSyncUp", billsStr, budgetsStr);

        // Set before subscribing and still under the lock, so a concurrent call sees the upload as
        // running before the request starts.
        isUploading = true;
        updateLifeDataObservable
                .subscribeOn(Schedulers.single())
                .doFinally(() -> {
                    if (finishUpload()) {
                        updateToServer();
                    }
                })
                .subscribe(new JygjErrorHandleSubscriber<Response<ApiResult<UpdateServerLifeDataResult>>>
                        (ArmsUtils.obtainAppComponentFromContext(App.getInstance()).rxErrorHandler()) {

                    @Override
                    public void onSuccess(Response<ApiResult<UpdateServerLifeDataResult>> response) {

                        ApiResult<UpdateServerLifeDataResult> apiResult = response.body();
                        if (apiResult != null && apiResult.isOk()) {

                            // The captured synLifeData is the snapshot that was sent, so rows
                            // changed after the scan are not marked as synced by this response.
                            afterUpdateServer(apiResult.getData(), synLifeData, getServerCurrentTime(response));
                        }
                    }
                });

    }

    /**
     * 更新服务器数据后的数据处理
     */
    private void afterUpdateServer(UpdateServerLifeDataResult results, SynLifeData synLifeData, Date currentTime) {
        // Besides status, the server ids are copied onto the same objects held in synLifeData; the
        // filtered lists below hold those same objects, so the ids reach the final save.
        if (synLifeData == null) {
            return;
        }

        List<TableBill> tableBills = synLifeData.getBill();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // On API 24 and later only newly created rows (status 1) are searched for matches;
            // older devices search the whole list, which finds the same rows because matching is
            // by local id.
            tableBills = tableBills.stream().filter(bill -> bill.getStatus() == 1).collect(Collectors.toList());
        }
        List<TableBudget> tableBudgets = synLifeData.getBudget();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            tableBudgets = tableBudgets.stream().filter(tableBudget -> tableBudget.getStatus() == 1).collect(Collectors
                    .toList());
        }

        if (results != null) {
            if (results.getBill() != null && results.getBill().size() > 0) {
                for (TableBill resultBill : results.getBill()) {
                    for (TableBill tableBill : tableBills) {
                        // Matches on the local primary key echoed by the server; for example local
                        // id 12 with bill_id 0 and a result of id 12, bill_id 345 gives the row
                        // bill_id 345. Objects.equals compares the boxed ids by value.
                        if (Objects.equals(tableBill.getId(), resultBill.getId())) {
                            tableBill.setBill_id(resultBill.getBill_id());
                            break;
                        }
                    }
                }
            }
            if (results.getBudget() != null && results.getBudget().size() > 0) {
                for (TableBudget resultBudget : results.getBudget()) {
                    for (TableBudget tableBudget : tableBudgets) {
                        if (Objects.equals(tableBudget.getId(), resultBudget.getId())) {
                            tableBudget.setBudget_id(resultBudget.getBudget_id());
                            break;
                        }
                    }
                }
            }
        }

        //新增和更新状态的数据保存到数据库
        //状态为3的直接删除数据库
        serverDataToLocal(synLifeData, currentTime);
    }

    /**
     * 将同步后的账单和预算数据保存到本地
     */
    private void serverDataToLocal(SynLifeData synLifeData, Date currentTime) {
        if (synLifeData == null) {
            return;
        }
        // Rows are stamped with the current uid and the server's time so the next download request
        // asks for changes after this sync.
        long uid = parseUid();
        List<TableBill> tableBills = synLifeData.getBill();
        List<TableBudget> tableBudgets = synLifeData.getBudget();
        if (tableBills != null && tableBills.size() > 0) {
            List<TableBill> editBillArray = null;
            List<TableBill> deleteBillArray = null;
            for (TableBill tableBill : tableBills) {
                tableBill.setUid(uid);
                tableBill.setUpdatetime(currentTime);
                // Status 1 and 2 rows are saved with local_status 1 so the next scan skips them,
                // except a new row deleted locally meanwhile, which is kept flagged for deletion.
                // Status 3 rows are removed locally because the server has accepted the deletion.
                switch (tableBill.getStatus()) {
                    case 1:
                    case 2:
                        if (editBillArray == null) {
                            editBillArray = new ArrayList<>();
                        }
                        // A missing local row means deleteBill removed this never-uploaded bill
                        // while its upload was in flight; saving it again flagged deleted lets the
                        // next scan send status 3 with the new server id.
                        if (tableBill.getStatus() == 1 && DbUtil.getTableBillHelper().query(tableBill.getId()) == null) {
                            tableBill.setIs_delete(1);
                            tableBill.setLocal_status(0);
                        } else {
                            tableBill.setLocal_status(1);
                        }
                        editBillArray.add(tableBill);
                        break;
                    case 3:
                        if (deleteBillArray == null) {
                            deleteBillArray = new ArrayList<>();
                        }
                        deleteBillArray.add(tableBill);
                        break;
                    default:
                        break;
                }
            }
            if (editBillArray != null) {
                DbUtil.getTableBillHelper().saveOrUpdate(editBillArray);
            }
            if (deleteBillArray != null) {
                // Deleted by entity, which relies on the local primary key still set on each
                // object.
                DbUtil.getTableBillHelper().delete(deleteBillArray);
            }
        }
        // Budgets are all marked synced; their updatetime is left as it was scanned.
        if (tableBudgets != null && tableBudgets.size() > 0) {
            //将更新的保存到数据库
            for (TableBudget tableBudget : tableBudgets) {
                tableBudget.setUid(uid);
                tableBudget.setLocal_status(1);
            }
            DbUtil.getTableBudgetHelper().saveOrUpdate(tableBudgets);
        }
    }

    private Date getServerCurrentTime(Response response) {
        // The server's HTTP Date header is used instead of the device clock, so stored update
        // times follow server time.
        String timeStr = response.headers().get("Date");
        @SuppressWarnings("deprecation")
        Date serverCurrentDate = new Date(timeStr);
        return serverCurrentDate;
    }

    public void addBudget(TableBudget tableBudget) {
        // ctime and updatetime come from the device clock; local_status 0 queues the budget for
        // the next scan.
        tableBudget.setCtime(JygjUtil.getCurrentDate());
        tableBudget.setUpdatetime(JygjUtil.getCurrentDate());
        tableBudget.setUid(parseUid());
        tableBudget.setLocal_status(0);
        DbUtil.getTableBudgetHelper().save(tableBudget);
        // Refreshing after save loads the row back from the database, including its generated
        // primary key.
        DbUtil.getTableBudgetHelper().refresh(tableBudget);
        // Calls updateToServer directly, so this starts an upload without the login check done in
        // interactLifeData.
        updateToServer();
    }


    public void editBudget(TableBudget tableBudget) {
        tableBudget.setUpdatetime(JygjUtil.getCurrentDate());
        // Resetting local_status to 0 queues the edit even if the row was synced before.
        tableBudget.setLocal_status(0);
        DbUtil.getTableBudgetHelper().update(tableBudget);
        updateToServer();
    }


    public void deleteBill(long local_bill_id) {

        TableBillHelper tableBillHelper = DbUtil.getTableBillHelper();
        //根据本地id查询本地数据
        TableBill tableBill = tableBillHelper.query(local_bill_id);
        // An unknown local id does nothing and starts no upload.
        if (tableBill != null) {
            // A bill never uploaded (bill_id 0) is deleted at once; if its upload is in flight, the
            // returned copy is kept flagged for deletion and sent afterwards.
            // An uploaded bill is kept, flagged is_delete and local_status 0, so the next scan
            // sends it with status 3 and the row is removed after the server confirms.
            if (tableBill.getBill_id() == 0) {
                tableBillHelper.delete(tableBill);
                updateToServer();
            } else {
                tableBill.setLocal_status(0);
                tableBill.setIs_delete(1);
                tableBillHelper.update(tableBill);
                updateToServer();
            }
        }
    }

    public void addBill(TableBill tableBill) {
        tableBill.setUpdatetime(JygjUtil.getCurrentDate());
        // Both creator and owner are the current uid, which is 0 when logged out;
        // loginToMergeLocalData later moves such rows to the real user.
        tableBill.setCreat_uid(parseUid());
        tableBill.setUid(parseUid());
        // The nickname is only filled in when logged in, since getUserInfo is read only in that
        // case.
        tableBill.setNickname(UserManager.getInstance().isLogin() ? UserManager.getInstance().getUserInfo().getNickname() : null);
        tableBill.setLocal_status(0);

        DbUtil.getTableBillHelper().save(tableBill);
        //获取插入后的数据
        DbUtil.getTableBillHelper().refresh(tableBill);
        updateToServer();
    }

    public void editBill(TableBill tableBill) {
        tableBill.setUpdatetime(JygjUtil.getCurrentDate());
        // Marks the row pending so the next scan sends it as status 2 if it has a server id, or
        // status 1 if not.
        tableBill.setLocal_status(0);
        DbUtil.getTableBillHelper().update(tableBill);
        updateToServer();
    }


    public void loginToMergeLocalData() {
        //更新uid为0的所有数据，更新为登录用户uid
        // Bills written while logged out are the user's own: creator and nickname follow the uid.
        DbCore.getDaoSession().getDatabase()
                .execSQL("update life_bill set " + TableBillDao.Properties.Creat_uid.name + "=?, "
                        + TableBillDao.Properties.Nickname.name + "=? where " + TableBillDao.Properties.Uid.name + "=0",
                        new Object[]{UserManager.getInstance().getUserInfo().getUid(),
                                UserManager.getInstance().getUserInfo().getNickname()});
        // The uid comes from getUserInfo as a string and is bound as a statement argument.
        DbCore.getDaoSession().getDatabase()
                .execSQL("update life_bill set " + TableBillDao.Properties.Uid.name + "=? where "
                        + TableBillDao.Properties.Uid.name + "=0",
                        new Object[]{UserManager.getInstance().getUserInfo().getUid()});
        DbCore.getDaoSession().getDatabase()
                .execSQL("update life_budget set " + TableBudgetDao.Properties.Uid.name + "=? where "
                        + TableBillDao.Properties.Uid.name + "=0",
                        new Object[]{UserManager.getInstance().getUserInfo().getUid()});
        //同步服务器数据
        mergerServerData();
        //更新账单数据到服务器
        interactLifeData(false);
    }

    public static long parseUid() {
        // Logged-out users map to 0; a uid that is not a decimal number makes Long.parseLong throw
        // NumberFormatException.
        return UserManager.getInstance().isLogin() ? Long.parseLong(UserManager.getInstance().getUserInfo().getUid
                ()) : 0;
    }

    /**
     * Removes the book and its bills locally only, for the current uid; no request is sent and
     * nothing is queued for upload.
     */
    public void deleteBook(long book_id) {
        //删除本下的所有账单，再删除本
        DbUtil.getTableBillHelper().queryBuilder().where(TableBillDao.Properties.Book_id.eq(book_id), TableBillDao
                .Properties.Uid.eq(parseUid())).buildDelete().executeDeleteWithoutDetachingEntities();
        DbUtil.getTableBookHelper().queryBuilder().where(TableBookDao.Properties.Book_id.eq(book_id), TableBookDao
                .Properties.Uid.eq(parseUid())).buildDelete().executeDeleteWithoutDetachingEntities();
    }


}

/*
 * Runs start-up work on a background IntentService worker: it refreshes the stored ad rows, and
 * unless Constant.IS_LIFE_VERSION is set, it also syncs a tab-visibility tag and the local
 * platform table. Each network call is an asynchronous subscription whose callback writes to the
 * database, SharedPreferences or EventBus. Platform rows follow one of two paths. An empty table
 * is seeded from a bundled JSON asset. A populated table asks the server for changes since its
 * stored current_version and merges them in a single transaction. Both paths fill the same derived
 * letter fields through the lazily created CharacterParser kept in a field.
 */
package com.syvavex.app.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;

import com.common.lib.util.FastJsonTools;
import com.common.lib.util.SharedPreferencesUtil;
import com.syvavex.app.api.UserService;
import com.syvavex.app.app.App;
import com.syvavex.app.db.DbCore;
import com.syvavex.app.db.DbUtil;
import com.syvavex.app.db.model.PlatformData;
import com.syvavex.app.httpconfig.Constant;
import com.syvavex.app.util.pinyin.CharacterParser;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.simple.eventbus.EventBus;

public class StartIntentService extends IntentService {
  /**
   * Created on first use by updateDbData or jsonParseDb; getSortLetters relies on one of them
   * having set it first.
   */
  private CharacterParser characterParser;

  private static final String ACTION_INIT_WHEN_APP_CREATE =
      "com.syvavex.app.service.action.INIT";

  public StartIntentService() {
    // The string passed to super names the IntentService worker thread.
    super("yuyahao");
  }

  /**
   * Starts this service to run the init action. If the service is already
   * performing a task this action will be queued.
   *
   * @see IntentService
   */
  public static void start(Context context) {
    Intent intent = new Intent(context, StartIntentService.class);
    intent.setAction(ACTION_INIT_WHEN_APP_CREATE);
    // onHandleIntent never checks the action, so any intent that reaches this service runs the
    // same sequence.
    context.startService(intent);
  }

  @Override
  protected void onHandleIntent(Intent intent) {
    // A synchronous exception in any step is printed and skips the steps after it; errors inside
    // the subscriptions go to their own error handlers instead.
    try {
      handleStartImage();
      if (!Constant.IS_LIFE_VERSION) {
        handleTabVersion();

        handlePlatformData();
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  private void handleStartImage() {

    App.getInstance()
        .getAppComponent()
        .repositoryManager()
        .obtainRetrofitService(UserService.class)
        .getAd("getAd", "1")
        .subscribe(result -> {
          if (result.isOk()) {
            // Only a successful, non-null result replaces the ad rows. Deleting first leaves the
            // table holding just the newest data, and a failed call leaves the old rows untouched.
            if (result.getData() != null) {
              DbUtil.getAdHelper().deleteAll();
              DbUtil.getAdHelper().save(result.getData());
            }
          }
        }, Throwable::printStackTrace);
  }

  private void handleTabVersion() {
    App.getInstance()
            .getAppComponent()
            .repositoryManager()
            .obtainRetrofitService(UserService.class)
            .getTabVersion("fanliTapShow")
            .subscribe(tabVersionApiResult -> {
              if (tabVersionApiResult.isOk()) {
                String tags = SharedPreferencesUtil.getString(App.getInstance(),
                        "tab_visible_model_tag",
                        "");
                // The default "" means the first non-empty server value always counts as a change.
                // An unchanged value neither writes nor posts, so subscribers to this tag only
                // hear about real changes.
                if (!tags.equals(tabVersionApiResult.getData())) {
                  SharedPreferencesUtil.putString(App.getInstance(),
                          "tab_visible_model_tag",
                          tabVersionApiResult.getData());
                  EventBus.getDefault().post(tabVersionApiResult.getData(),
                          "tab_visible_model_tag");
                }
              }
            }, Throwable::printStackTrace);
  }

  private void handlePlatformData() {
    PlatformData data =
        DbUtil.getPlatformHelper().queryBuilder().limit(1).build().unique();
    // limit(1).unique() is just an emptiness check: one existing row is enough to choose the
    // incremental update over seeding from the asset.
    if (data == null) {
      jsonParseDb();
    } else {
      App.getInstance()
          .getAppComponent()
          .repositoryManager()
          .obtainRetrofitService(UserService.class)
          .getPlatformDatas("platform", data.getCurrent_version())
          .subscribe(response -> {
            // A null or empty change list returns early, so the stored version stays as it was and
            // the same range is asked for again next time.
            if (response.body().getData() == null
                || response.body().getData().size() == 0) {
              return;
            }
            String dateStr = response.headers().get("Date");
            Date date = new Date(dateStr);
            // The server's Date header becomes the new version in whole seconds, so 1,000,500 ms
            // gives 1000. The device clock plays no part.
            long currentServerTime = date.getTime() / 1000;
            updateDbData(response.body().getData(), currentServerTime);
          }, Throwable::printStackTrace);
    }
  }

  private void updateDbData(List<PlatformData> data, final long version) {
    List<PlatformData> deleteArray = new ArrayList<>();
    List<PlatformData> addArray = new ArrayList<>();
    List<PlatformData> updateArray = new ArrayList<>();

    if (data != null && data.size() > 0) {
      for (PlatformData item : data) {
        // Status 0 marks a row for deletion, so its letters and version are not computed.
        if (item.getStatus() == 0) {
          deleteArray.add(item);
          continue;
        }
        PlatformData currentItem =
            DbUtil.getPlatformHelper().query(item.getId());

        if (characterParser == null) {
          characterParser = CharacterParser.getInstance();
        }
        String pinyins = characterParser.getStartSelling(item.getName());
        item.setStart_letters(pinyins);

        String sortLetters = getSortLetters(item.getName());
        item.setSort_letters(sortLetters);
        item.setChild_sortLetters(sortLetters);

        item.setCurrent_version(version);
        if (currentItem == null) {
          addArray.add(item);
        } else {
          updateArray.add(item);
        }
      }

      // Delete, insert, update and the version stamp run in one transaction, so a failure leaves
      // none of them applied.
      DbCore.getDaoSession().runInTx(() -> {
        if (deleteArray.size() > 0) {
          DbUtil.getPlatformHelper().delete(deleteArray);
        }
        if (addArray.size() > 0) {
          DbUtil.getPlatformHelper().save(addArray);
        }
        if (updateArray.size() > 0) {
          DbUtil.getPlatformHelper().update(updateArray);
        }

        // Stamps the version on every row, including rows the server didn't send. The next run's
        // first-row lookup then sends this server time.
        DbCore.getDaoSession()
            .getDatabase()
            .execSQL("update platform set current_version=" + version);
      });
    }
  }

  private void jsonParseDb() {
    List<PlatformData> items = FastJsonTools.getBeans(
        getJson("paltform.json", getBaseContext()),
        PlatformData.class);
    if (items != null && items.size() > 0) {
      if (characterParser == null) {
        characterParser = CharacterParser.getInstance();
      }
      for (PlatformData item : items) {
        //把汉字转换成拼音
        String pinyins = characterParser.getStartSelling(item.getName());
        item.setStart_letters(pinyins);

        String sortLetters = getSortLetters(item.getName());
        item.setSort_letters(sortLetters);
        item.setChild_sortLetters(sortLetters);

        // All seeded rows get this same fixed version, which is what the first incremental request
        // sends to the server.
        item.setCurrent_version(1523499284l);
      }
      // Nothing is saved when the asset is missing or parses to null or an empty list. The table
      // then stays empty, and the next run tries seeding again.
      DbUtil.getPlatformHelper().save(items);
    }
  }

  /**
   * Takes the first character of the full spelling from characterParser and upper-cases it. A
   * spelling starting with "b" gives "B", and one starting with "3" gives "#".
   */
  private String getSortLetters(String name) {
    String pinyin = characterParser.getSelling(name);
    String sortString = pinyin.substring(0, 1)
        .toUpperCase();
    if (sortString.matches("[A-Z]")) {
      // 正则表达式，判断首字母是否是英文字母
      // 设置首字母
      return sortString.toUpperCase();
    }
    return "#";
  }

  /**
   * Joins the asset's lines with no separators, so line breaks are dropped. On IOException it
   * prints the error and returns whatever was read so far, which may be "".
   */
  public static String getJson(String fileName, Context context) {

    StringBuilder stringBuilder = new StringBuilder();
    try {
      AssetManager assetManager = context.getAssets();
      try (BufferedReader bf = new BufferedReader(new InputStreamReader(
          assetManager.open(fileName)))) {
        String line;
        while ((line = bf.readLine()) != null) {
          stringBuilder.append(line);
        }
      }
    } catch (IOException e) {
      e.printStackTrace();
    }
    return stringBuilder.toString();
  }
}

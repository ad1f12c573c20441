/*
 * Static helpers for the app: shared date and number formatters, date parsing and comparison,
 * timestamp conversion, checks for passwords and six-character codes, mapping network exceptions
 * to a message and code, and building a user-agent string. The formatters are shared static
 * SimpleDateFormat objects. The static block gives most of them the Asia/Shanghai zone, and
 * callers pass these same objects into the parse and format helpers. Many helpers swallow parse
 * failures and return a default such as false, null, 0 or an empty string rather than throwing.
 */
package com.syvavex.app.util;

import android.annotation.SuppressLint;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.ParseException;
import android.os.Build;
import android.support.design.internal.BottomNavigationItemView;
import android.support.design.internal.BottomNavigationMenuView;
import android.support.design.widget.BottomNavigationView;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.widget.EditText;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.TypeReference;
import com.common.lib.util.FastJsonTools;
import com.common.lib.util.SharedPreferencesUtil;
import com.common.lib.util.TDevice;
import com.syvavex.app.app.App;

import io.reactivex.exceptions.CompositeException;

import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.SSLHandshakeException;

import org.apache.http.conn.ConnectTimeoutException;

import retrofit2.HttpException;

import timber.log.Timber;

public class JygjUtil {
	/**
	 * String constants used across the app. APP_SOURCE is the manifest meta-data key that
	 * getUserAgent reads through getAppSource.
	 */
	public final class CommonConsts {
		private CommonConsts() {
		}

		public static final String APP_SOURCE = "AppSource";
		public static final String SourceType = "Android";
		public static final String LEFT_QUOTES = "'";
		public static final String RIGHT_QUOTES = "'";
		public static final String LINE_ZH_CN = "行";
		public static final String COMMA = ",";
		public static final String EQUAL = "=";
		public static final String SPACE = " ";
		public static final String PERIOD = ".";
		public static final String QUESTION_MARK = "?";
		public static final String AMPERSAND = "&";
		public static final String SEMICOLON = ";";
		public static final String LEFT_PARENTHESIS = "(";
		public static final String RIGHT_PARENTHESIS = ")";
		public static final String LEFT_SQUARE_BRACKET = "[";
		public static final String RIGHT_SQUARE_BRACKET = "]";
		public static final String LINE_BREAK = "\r\n";
		public static final String LINE_BREAK_SHORT = "\n";
	}


	/**
	 * The static block sets the Shanghai zone on most of these formatters, but
	 * yymmddChineseFormatter, mmddFormatter and yyyyFormatter keep the device default zone.
	 */
	public static SimpleDateFormat yymmddPointFormat = new SimpleDateFormat(
			"yyyy.MM.dd");
	public static SimpleDateFormat yymmddhhmmssFormatter = new SimpleDateFormat(
			"yyyy-MM-dd HH:mm:ss");

	public static SimpleDateFormat yymmddFormatter = new SimpleDateFormat(
			"yyyy-MM-dd");
	public static SimpleDateFormat mmddFormatter = new SimpleDateFormat(
			"MM-dd");
	public static SimpleDateFormat yyyyFormatter = new SimpleDateFormat("yyyy");
	public static SimpleDateFormat mmddFormat = new SimpleDateFormat("M月dd日");
	public static SimpleDateFormat yyyymmFormatter = new SimpleDateFormat(
			"yyyyMM");
	public static SimpleDateFormat yyyymdFormatter = new SimpleDateFormat(
			"yyyyMMdd");
	public static TimeZone chinaTimeZone = TimeZone.getTimeZone("Asia/Shanghai");
	/**
	 * Formats with at least one integer digit and exactly two decimals, using DecimalFormat's
	 * default HALF_EVEN rounding and the default locale's separator; for example 3.14159 gives
	 * 3.14 and 0.5 gives 0.50.
	 */
	public static DecimalFormat df = new DecimalFormat("######0.00");


	public static SimpleDateFormat weekFormat = new SimpleDateFormat("EEEE");
	public static SimpleDateFormat monthDateFormat = new SimpleDateFormat("M");
	public static SimpleDateFormat yearDateFormat = new SimpleDateFormat("yyyy");
	public static SimpleDateFormat yymmddChineseFormatter = new SimpleDateFormat(
			"yyyy年MM月dd日");
	public static SimpleDateFormat mmddPointFormat = new SimpleDateFormat(
			"MM.dd");
	static{
		// The zone is set in the static block, which runs after the field initializers above, so
		// the formatters are ready before any method uses them.
		yymmddPointFormat.setTimeZone(chinaTimeZone);
		yymmddhhmmssFormatter.setTimeZone(chinaTimeZone);
		yymmddFormatter.setTimeZone(chinaTimeZone);
		mmddFormat.setTimeZone(chinaTimeZone);
		monthDateFormat.setTimeZone(chinaTimeZone);
		yearDateFormat.setTimeZone(chinaTimeZone);
		weekFormat.setTimeZone(chinaTimeZone);
		yyyymmFormatter.setTimeZone(chinaTimeZone);
		yyyymdFormatter.setTimeZone(chinaTimeZone);
		mmddPointFormat.setTimeZone(chinaTimeZone);
	}

	/**
	 * Tab index 3 is always shown. The other tabs read a JSON map saved under
	 * tab_visible_model_tag whose keys are one-based, so tab index 0 looks up key 1. Only a stored
	 * value of 1 shows the tab, and a missing or empty setting gives false.
	 */
	public static boolean getTabShowByIndex(int index){
		boolean isShow = false;
		if(index == 3){
			return true;
		}else {
			String jsonValue = SharedPreferencesUtil.getString(App.getInstance(), "tab_visible_model_tag","");
			if (!TextUtils.isEmpty(jsonValue)){
				HashMap<Integer, Integer> tabSwitchs = FastJsonTools.deserializeAny(jsonValue, new TypeReference<HashMap<Integer, Integer>>(){
				});
				if (tabSwitchs != null && tabSwitchs.size() != 0){
					// Calling Integer.valueOf(1).equals avoids unboxing a null when the key is
					// absent; for example, the map {1=1} with index 0 gives true.
					isShow = Integer.valueOf(1).equals(tabSwitchs.get(index + 1));
				}
			}
		}

		return isShow;
	}

	/**
	 * 时间段 以天为单位 格式 {@link #yymmddFormatter}
	 */
	public static boolean isBetweenDatesByDay(Date targetDate, Date minDate, Date maxDate) {
		boolean isBetweenDate = false;
		try {
			// The format-then-parse round trip drops the time of day in the Shanghai zone, so the
			// range check is inclusive by calendar day: 23:59 on maxDate's day still counts. Any
			// exception, such as a null date, leaves the result false.
			Date targetDateYYMMDD = yymmddFormatter.parse(yymmddFormatter.format(targetDate));
			if (targetDateYYMMDD.compareTo(yymmddFormatter.parse(yymmddFormatter.format(minDate))) >= 0
					&& yymmddFormatter.parse(yymmddFormatter.format(maxDate)).compareTo(targetDateYYMMDD) >= 0) {
				isBetweenDate = true;
			}
		} catch (Exception e) {
		}

		return isBetweenDate;
	}

	/**
	 * Sets the private mShiftingMode field of the menu view to false by reflection so the bottom
	 * bar stops shifting. Each item is then set non-shifting and re-checked with its own checked
	 * state to force a redraw. If the field is absent, the error is logged and the items are left
	 * as they were.
	 */
	@SuppressLint("RestrictedApi")
	public static  void disableShiftMode(BottomNavigationView view) {
		BottomNavigationMenuView menuView = (BottomNavigationMenuView) view.getChildAt(0);
		try {
			Field shiftingMode = menuView.getClass().getDeclaredField("mShiftingMode");
			shiftingMode.setAccessible(true);
			shiftingMode.setBoolean(menuView, false);
			shiftingMode.setAccessible(false);
			for (int i = 0; i < menuView.getChildCount(); i++) {
				BottomNavigationItemView item = (BottomNavigationItemView) menuView.getChildAt(i);
				//noinspection RestrictedApi
				item.setShiftingMode(false);
				// set once again checked value, so view will be updated
				//noinspection RestrictedApi
				item.setChecked(item.getItemData().isChecked());
			}
		} catch (NoSuchFieldException e) {
			Timber.e("BNVHelper", "Unable to get shift mode field", e);
		} catch (IllegalAccessException e) {
			Timber.e("BNVHelper", "Unable to change value of shift mode", e);
		}
	}

	/**
	 * A null or empty value leaves the clipboard unchanged.
	 */
	public static void copyTextToBoard(Context context, String value) {
		if (!TextUtils.isEmpty(value)) {
			ClipboardManager  manager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
			manager.setText(value);
		}
	}

	public static boolean checkApkExist(Context context, String packageName) {
		if (packageName == null || "".equals(packageName))
			return false;
		try {
			// The flag also matches packages that were removed with their data kept. An unknown
			// name gives false.
			context.getPackageManager().getApplicationInfo(packageName,
					PackageManager.GET_UNINSTALLED_PACKAGES);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	// 获得当前日期
	public static Date getCurrentDate() {
		return new Date();
	}

	/** 密码为8-20位数字+字符组合 */
	public static boolean isValidPwd(String pwd) {
		if (TextUtils.isEmpty(pwd)) {
			return false;
		}
		// The two lookaheads reject strings made only of digits or only of letters. So 8 to 20
		// ASCII letters and digits with at least one of each pass: abc12345 passes, while
		// 12345678, abcdefgh and anything with a symbol fail.
		String regex = "^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{8,20}$";
		Pattern p = Pattern.compile(regex);
		Matcher m = p.matcher(pwd);
		return m.matches();
	}

	public static String getStringByArray(int position, String[] result) {
		// A null or empty array, or a negative or out-of-range position, gives the empty string
		// instead of throwing.
		if (result == null || result.length == 0 || position < 0
				|| position > result.length - 1) {
			return "";
		}
		return result[position];
	}

	public static String getCurrentDate(SimpleDateFormat format) {
		Date Nowdate = new Date();
		return format.format(Nowdate);
	}

	public static boolean isValidPhoneCode(String code) {
		// Only the length is checked, so any six characters pass, not just digits.
		if (!TextUtils.isEmpty(code) && code.length() == 6) {
			return true;
		}
		return false;
	}

	/**
	 * Tests the exception type in order and returns the message and code of the first branch that
	 * matches. An unmatched type keeps the default message with code 1000.
	 */
	public static ResponeThrowable handleNetworkException(Throwable e) {

		String error = "未知错误";
		int code = 1000;
		if(e instanceof UnknownHostException){
			error = "网络不可用";
			code = 1002;
		} else if(e instanceof SocketTimeoutException){
			error = "请求网络超时";
			code = 1006;
		} else if(e instanceof HttpException){
			HttpException httpException = (HttpException) e;
			if(httpException.code() == 500){
				error = "服务器发生错误";
			}else 	if (httpException.code() == 404) {
				error = "请求地址不存在";
			} else if (httpException.code() == 403) {
				error = "请求被服务器拒绝";
			} else if (httpException.code() == 307){
				error = "请求被重定向到其他页面";
			}else{
				error = httpException.message();
			}
			// For HTTP errors the code is the HTTP status itself, so a 404 keeps code 404.
			// Statuses without a mapped text use the response's own message.
			code = httpException.code();
		}else if(e instanceof JSONException
				|| e instanceof ParseException || e instanceof org.json.JSONException){
			error = "数据解析错误";
			code = 1001;
		}else if(e instanceof ConnectException) {
			error = "连接失败";
			code = 1002;
		}else if(e instanceof SSLHandshakeException) {
			error = "证书验证失败";
			code = 1005;
		}else if(e instanceof ConnectTimeoutException){
			error = "连接超时";
			code = 1006;
		}else if(e instanceof java.net.SocketTimeoutException){
			error = "连接超时";
			code = 1006;
		}else if(e instanceof CompositeException){
			error = "网络不可用";
			code = 1002;
		}

		return new ResponeThrowable(error, code);
	}

	/**
	 * Plain holder for the message and code that handleNetworkException produces; it is not a
	 * Throwable.
	 */
	public static class ResponeThrowable {

		public ResponeThrowable(String throwable, int code) {
			this.message = throwable;
			this.code = code;
		}

		public String message;
		public int code;

		public int getCode() {
			return code;
		}


		public void setCode(int code) {
			this.code = code;
		}


		public String getMessage() {
			return message;
		}


		public void setMessage(String message) {
			this.message = message;
		}
	}
	public static long getServerTimeStamp(Date date) {
		// Integer division truncates to whole seconds, so 1500 ms gives 1. A null date gives 0.
		return date == null ? 0 : date.getTime() / 1000;
	}

	public static boolean isEmpty(List<?> list){
		return list == null || list.size() ==0;
	}

	/**
	 * Expects milliseconds, not the seconds that getServerTimeStamp or dateToStamp return.
	 */
	public static Date stampToDate(long timeStamp){
		return new Date(timeStamp);
	}

	public static String parseDoubleTo2(double d) {
		return df.format(d);
	}

	public static String getCurrentYMDPointDate() {
		return JygjUtil
				.getCurrentDate(JygjUtil.yymmddPointFormat);
	}

	public static Calendar dateToCalendar(Date date) {
		// Uses the device default zone rather than the Shanghai zone. Setting Monday as the first
		// day affects week-based fields.
		Calendar calendar = Calendar.getInstance();
		calendar.setFirstDayOfWeek(Calendar.MONDAY);
		calendar.setTime(date);
		return calendar;
	}

	public static Date DateStrToDate(String date, SimpleDateFormat sdf) {
		Date convertedDate = null;
		try {
			// Returns null whenever parsing throws.
			convertedDate = sdf.parse(date);

		} catch (Exception e) {
		}
		return convertedDate;
	}

	public static String formatDate(Date date, SimpleDateFormat sdf) {
		return sdf.format(date);
	}

	public static String getYMDPointDateToStamp(String datetime) {
		// Parses a yyyy.MM.dd string as midnight Shanghai time and returns the seconds since the
		// epoch as text, or an empty string on failure.
		return dateToStamp(datetime, JygjUtil.yymmddPointFormat);
	}

	/**
	 * 时间格式转化
	 */
	public static String formatDateStr(String dateTime,
			SimpleDateFormat sdFormat1, SimpleDateFormat sdFormat2) {
		Date dt1;
		String datetime = "";
		try {
			// Parses with the first pattern and formats with the second. If anything throws, the
			// empty string is returned.
			dt1 = sdFormat1.parse(dateTime);
			datetime = sdFormat2.format(dt1);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return datetime;
	}

	public static String parerDoubleTwoPoint(double value) {
		String result = "0.00";
		try {
			// new BigDecimal(double) keeps the exact binary value, so HALF_UP rounds that value:
			// 2.675 is stored just below 2.675 and gives 2.67, and 1.005 gives 1.00. NaN or
			// infinity makes the constructor throw, which leaves 0.00.
			BigDecimal bd = new BigDecimal(value);
			bd = bd.setScale(2, BigDecimal.ROUND_HALF_UP);
			result = bd.toString();
		} catch (Exception e) {
		}
		return result;
	}

	public static String parerDoubleOnePoint(double value) {
		String result = "0.0";
		try {
			// Same steps as the two-place version, but to one place; NaN or infinity leaves 0.0.
			BigDecimal bd = new BigDecimal(value);
			bd = bd.setScale(1, BigDecimal.ROUND_HALF_UP);
			result = bd.toString();
		} catch (Exception e) {
		}
		return result;
	}

	public static void setEditTextRegin(EditText et, double start, double end) {
		// Replaces any filters already on the field with this single min/max filter.
		et.setFilters(new InputFilter[]{new InputFilterMinMax(start, end, et)});
	}

	// 比较日期大小
	public static int compareDate(String DATE1, String DATE2) {
		// Returns 1 when DATE1 is later, -1 when it is earlier, and 0 when the two are equal or
		// when either string fails yyyy-MM-dd parsing.
		int result = 0;
		try {
			Date dt1 = yymmddFormatter.parse(DATE1);
			Date dt2 = yymmddFormatter.parse(DATE2);
			if (dt1.getTime() > dt2.getTime()) {
				System.out.println("dt1 在dt2前");
				result = 1;
			} else if (dt1.getTime() < dt2.getTime()) {
				System.out.println("dt1在dt2后");
				result = -1;
			} else {
				result = 0;
			}
		} catch (Exception exception) {
			exception.printStackTrace();
		}
		return result;
	}

	// 日期转换成时间戳

	public static String dateToStamp(Date date) {
		// A null date throws here, because there is no guard.
		long longTime = date.getTime() / 1000;//转换成秒
		String s = String.valueOf(longTime);
		return s;
	}
	/**
	 * 日期转换成时间戳
	 */
	public static String dateToStamp(String date,SimpleDateFormat format) {
		String re_time = "";
		// Only java.text.ParseException is caught, which gives the empty string; other exceptions
		// propagate.
		try {
			Date d = format.parse(date);
			re_time = dateToStamp(d);
		} catch (java.text.ParseException e) {
			e.printStackTrace();
		}
		return re_time;
	}

	/**
	 * 统一的请求参数UA信息
	 *          格式：;版本号;Android;系统版本号;系统版本显示名称;品牌;型号;分辨率;来源;网络;
	 */
	public static String getUserAgent(Context context) {
		StringBuilder userAgent = new StringBuilder();
		String verionName = TDevice.getVersionName();
		// Fields are joined with a semicolon before the first and after the last. If getAppSource
		// returns null, StringBuilder appends the text null in its place.
		userAgent.append(";").append(verionName).append(";").append("Android")
				.append(";").append(getOSVersionName()).append(";").append(getOSVersionDisplayName()).append(";")
				.append(getBrandName()).append(";").append(getModelName())
				.append(";").append(getPhoneSize(context)).append(";")
				.append(getAppSource(context, CommonConsts.APP_SOURCE))
				.append(";").append(getNetType(context))
				.append(";");
		return userAgent.toString();
	}


	/** 获取网络状态 */
	public static String getNetType(Context context) {
		ConnectivityManager connectionManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = connectionManager.getActiveNetworkInfo();
		// Empty when there is no active network; otherwise a type name such as WIFI or MOBILE.
		return info == null ? "" : info.getTypeName();
	}

	public static String getAppSource(Context mContext,String metaName) {
		String msg = null;
		PackageManager pm = mContext.getPackageManager();
		try {
			ApplicationInfo appInfo = pm.getApplicationInfo(mContext.getPackageName(),
					PackageManager.GET_META_DATA);
			// Falls back to Android only when the application has no meta-data bundle at all. A
			// bundle without the key gives null, and a lookup failure also leaves null.
			if (appInfo.metaData == null){
				msg = "Android";
			}else {
				msg = appInfo.metaData.getString(metaName);
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return msg;
	}

	public static String getPhoneSize(Context context) { // 获得手机的分辨率
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		int screenWidth = dm.widthPixels;
		int screenHeight = dm.heightPixels;
		// Built from the current display metrics as width*height, for example 1080*1920; the two
		// values swap with screen orientation.
		return String.valueOf(screenWidth) + "*" + String.valueOf(screenHeight);
	}

	/** 手机型号名称 */
	public static String getModelName() {
		return Build.MODEL;
	}

	/** 手机品牌名字 */
	public static String getBrandName() {
		return Build.BRAND;
	}

	/** 手机系统版本（编译版本展示名称） */
	public static String getOSVersionDisplayName() {
		return Build.DISPLAY;
	}

	/** 获取系统版本号 */
	public static String getOSVersionName() {
		return android.os.Build.VERSION.RELEASE;
	}

}

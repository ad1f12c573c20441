package com.syvavex.app.httpconfig;

/**
 * Constants shared by both products: the product switch, the server and H5 addresses, and the
 * name tables the screens index into.
 */
public class Constant {

    /**
     * true only in the life (bookkeeping) product; written by the build into BuildConfig.
     */
    public static final boolean IS_LIFE_VERSION = com.syvavex.app.BuildConfig.IS_LIFE_VERSION;

    /**
     * The API server: System property app.base_url, always ending with "/".
     */
    public static String getBaseUrl() {
        String url = System.getProperty("app.base_url", "http://localhost:8080/");
        return url.endsWith("/") ? url : url + "/";
    }

    public static final String H5_URL = getBaseUrl() + "h5";

    public static class WebUrls {
        public static final String MINE_GRADE_RULE = H5_URL + "/mine_grade_rule.html";
        public static final String ABOUT_US = H5_URL + "/about_us.html";
        public static final String ABOUT_US_LIFE = H5_URL + "/about_us_life.html";
        public static final String INVITE_FRIENDS_NEW = H5_URL + "/invite_friends_new.html";
        public static final String AGGREMENT_URL = H5_URL + "/aggrement.html";
        public static final String REBATE_PROGRESS_URL = H5_URL + "/rebate_progress.html";
        public static final String FENGKONG_URL = H5_URL + "/fengkong.html";
    }

    /**
     * Outlay categories: index i is tag id i + 1, except the last (index 33), which is id 38.
     */
    public static final String[] outlayCatogoryName = {"餐饮", "购物", "日用", "交通", "蔬菜", "水果",
            "零食", "运动", "娱乐", "通讯", "服饰", "美容", "住房", "居家", "孩子", "长辈", "社交", "旅行",
            "烟酒", "数码", "汽车", "医疗", "书籍", "学习", "宠物", "礼金", "礼物", "办公", "维修", "捐赠",
            "彩票", "亲友", "快递", "其他"};

    /**
     * Income categories: index i is tag id i + 34.
     */
    public static final String[] intCatogoryName = {"工资", "兼职", "理财", "红包"};

    /**
     * All categories by tag id: catogoryName[tag_id - 1].
     */
    public static final String[] catogoryName = {"餐饮", "购物", "日用", "交通", "蔬菜", "水果",
            "零食", "运动", "娱乐", "通讯", "服饰", "美容", "住房", "居家", "孩子", "长辈", "社交", "旅行",
            "烟酒", "数码", "汽车", "医疗", "书籍", "学习", "宠物", "礼金", "礼物", "办公", "维修", "捐赠",
            "彩票", "亲友", "快递", "工资", "兼职", "理财", "红包", "其他"};

    /**
     * Index = is_active: not joined, first-investment rebate, repeat-investment rebate.
     */
    public static final String[] joinActivityArray = {"未参加活动", "首投返利", "复投返利"};

    /**
     * Index = way_type - 1.
     */
    public static final String[] repamentWayArray = {"到期还本付息", "等额本息", "按月付息到期还本"};

    private static final int[] COLORS = {0xFFF25A4A, 0xFFFFA726, 0xFF42A5F5, 0xFF66BB6A, 0xFFAB47BC,
            0xFF26C6DA, 0xFFFFEE58, 0xFF8D6E63};

    /**
     * Colour of the index-th chart slice.
     */
    public static int generateColor(int index) {
        return COLORS[index % COLORS.length];
    }

    /**
     * Book member permission (1 admin, 2 edit, 3 read-only) as text. With mode 1 the permission is
     * the inviter's, and the text names what a new member gets from it (edit from an admin, else
     * read-only).
     */
    public static String getPermissionById(int permission, int mode) {
        if (mode == 1) {
            permission = permission == 1 ? 2 : 3;
        }
        switch (permission) {
            case 1:
                return "管理员";
            case 2:
                return "编辑权限";
            case 3:
                return "只读权限";
            default:
                return "";
        }
    }
}

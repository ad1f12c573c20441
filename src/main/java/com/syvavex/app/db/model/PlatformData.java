/*
 * Holds one platform record: an id, display and link strings, several int flags and counters,
 * sort-letter strings, a version number and a status, each with a getter and setter. The copy
 * method builds a new instance from this one's getters. Because the String and Long fields are
 * immutable, changing a field on the copy leaves the original unchanged. The status field is not
 * among the constructor's twelve arguments, so a copy always starts with status 0, whatever the
 * source held.
 */
package com.syvavex.app.db.model;

public class PlatformData {

    /**
     * Set only through setStatus; neither constructor nor copy assigns it, so it defaults to 0.
     */
    private int status;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    private Long id;
    private String name;
    private String url;
    private String logo;
    private int hot;
    private int is_latest;
    private int edit_time;
    private String start_letters;
    /**
     * The field name starts with a capital letter; it is exposed as getSort_letters and
     * setSort_letters and filled from the sort_letters constructor argument.
     */
    private String Sort_letters;
    private String child_sortLetters;
    private long current_version;
    private int activity;

    public PlatformData(Long id, String name, String url, String logo, int hot, int is_latest, int edit_time, String start_letters, String sort_letters, String child_sortLetters, long current_version, int activity) {
        this.id = id;
        this.name = name;
        this.url = url;
        this.logo = logo;
        this.hot = hot;
        this.is_latest = is_latest;
        this.edit_time = edit_time;
        this.start_letters = start_letters;
        // No this prefix is needed because the capital S keeps the field's name distinct from the
        // lower-case parameter.
        Sort_letters = sort_letters;
        this.child_sortLetters = child_sortLetters;
        this.current_version = current_version;
        this.activity = activity;
    }

    /**
     * Copies field by field through the constructor; references such as the Strings and the Long
     * id are shared, which is harmless because those types cannot be changed.
     */
    public PlatformData copy() {
        return new PlatformData(getId(),
                getName(),
                getUrl(),
                getLogo(),
                getHot(),
                getIs_latest(),
                getEdit_time(),
                getStart_letters(),
                getSort_letters(),
                getChild_sortLetters(),
                getCurrent_version(), getActivity());
    }
    /**
     * The no-argument constructor leaves every field at its default, null for objects and 0 for
     * numbers.
     */
    public PlatformData() {

    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public int getHot() {
        return hot;
    }

    public void setHot(int hot) {
        this.hot = hot;
    }

    public int getIs_latest() {
        return is_latest;
    }

    public void setIs_latest(int is_latest) {
        this.is_latest = is_latest;
    }

    public int getEdit_time() {
        return edit_time;
    }

    public void setEdit_time(int edit_time) {
        this.edit_time = edit_time;
    }

    public String getStart_letters() {
        return start_letters;
    }

    public void setStart_letters(String start_letters) {
        this.start_letters = start_letters;
    }

    public String getSort_letters() {
        return Sort_letters;
    }

    public void setSort_letters(String sort_letters) {
        Sort_letters = sort_letters;
    }

    public String getChild_sortLetters() {
        return child_sortLetters;
    }

    public void setChild_sortLetters(String child_sortLetters) {
        this.child_sortLetters = child_sortLetters;
    }

    public long getCurrent_version() {
        return current_version;
    }

    public void setCurrent_version(long current_version) {
        this.current_version = current_version;
    }

    public int getActivity() {
        return activity;
    }

    public void setActivity(int activity) {
        this.activity = activity;
    }
}

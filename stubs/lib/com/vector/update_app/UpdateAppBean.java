/*
 * Stand-in for com.vector update_app: UpdateAppBean, what parseJson makes of the update service's
 * reply: whether to update ("Yes"/"No"), the new version and its notes.
 */
package com.vector.update_app;

public class UpdateAppBean {

    private String update;
    private String newVersion;
    private String updateLog;

    public boolean isUpdate() {
        return "Yes".equals(update);
    }

    public UpdateAppBean setUpdate(String update) {
        this.update = update;
        return this;
    }

    public String getNewVersion() {
        return newVersion;
    }

    public UpdateAppBean setNewVersion(String newVersion) {
        this.newVersion = newVersion;
        return this;
    }

    public String getUpdateLog() {
        return updateLog;
    }

    public UpdateAppBean setUpdateLog(String updateLog) {
        this.updateLog = updateLog;
        return this;
    }
}

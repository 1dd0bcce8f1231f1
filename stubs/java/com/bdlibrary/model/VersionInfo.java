// Replaces com.bdlibrary's VersionInfo: what VersionManager offers (new version, log, download address,
// whether the update is forced, where the APK goes).
package com.bdlibrary.model;

import java.io.Serializable;

public class VersionInfo implements Serializable {
    private String url;
    private String description;
    private String newVersion;
    private String curVersion;
    private String dirPath;
    private int update;// 0 无更新, 2 可选更新, 3 强制更新
    private boolean force;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getNewVersion() {
        return newVersion;
    }

    public void setNewVersion(String newVersion) {
        this.newVersion = newVersion;
    }

    public String getCurVersion() {
        return curVersion;
    }

    public void setCurVersion(String curVersion) {
        this.curVersion = curVersion;
    }

    public String getDirPath() {
        return dirPath;
    }

    public void setDirPath(String dirPath) {
        this.dirPath = dirPath;
    }

    public int getUpdate() {
        return update;
    }

    public void setUpdate(int update) {
        this.update = update;
    }

    public boolean isForce() {
        return force;
    }

    public void setForce(boolean force) {
        this.force = force;
    }
}

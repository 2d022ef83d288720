/*
 * Mutable JLog configuration read through JLog.getSettings by the printers. Defaults: debug on,
 * file output off, folder "jlog", zone +08:00, file levels ERROR and WTF, no extra stack frames,
 * charset UTF-8. Setters return this so a configuration can be chained in one expression.
 */
package com.welsalia.purse.tools.jlog;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * JLog configuration; each setter returns this for chaining.
 */
public class Settings {

    private Context context;
    private boolean debug = true;
    private boolean writeToFile = false;
    private String logDir = "jlog";
    private ZoneOffset zoneOffset = ZoneOffset.P0800;
    /**
     * Only levels in this list are meant for file output; the constructor seeds it with ERROR and
     * WTF.
     */
    private List<LogLevel> logLevelsForFile = new ArrayList<LogLevel>();
    private int packagedLevel = 0;
    private String charset = "UTF-8";

    public Settings() {
        logLevelsForFile.add(LogLevel.ERROR);
        logLevelsForFile.add(LogLevel.WTF);
    }

    public Context getContext() {
        return context;
    }

    public Settings setContext(Context context) {
        // Keeps the application Context, so the settings do not hold on to an Activity; a null
        // argument throws here.
        this.context = context.getApplicationContext();
        return this;
    }

    public boolean isDebug() {
        return debug;
    }

    public Settings setDebug(boolean debug) {
        this.debug = debug;
        return this;
    }

    public boolean isWriteToFile() {
        return writeToFile;
    }

    public Settings writeToFile(boolean writeToFile) {
        this.writeToFile = writeToFile;
        return this;
    }

    public String getLogDir() {
        return logDir;
    }

    /**
     * Folder name under the app's files folder.
     */
    public Settings setLogDir(String logDir) {
        this.logDir = logDir;
        return this;
    }

    public ZoneOffset getZoneOffset() {
        return zoneOffset;
    }

    public Settings setZoneOffset(ZoneOffset zoneOffset) {
        this.zoneOffset = zoneOffset;
        return this;
    }

    public List<LogLevel> getLogLevelsForFile() {
        // Returns the live list, so adding to it changes the settings directly.
        return logLevelsForFile;
    }

    public Settings setLogLevelsForFile(List<LogLevel> logLevelsForFile) {
        // Replaces the whole list, including the ERROR and WTF defaults, rather than merging.
        this.logLevelsForFile = logLevelsForFile;
        return this;
    }

    /**
     * Extra stack frames between the caller and JLog, when JLog is wrapped.
     */
    public int getPackagedLevel() {
        return packagedLevel;
    }

    public Settings setPackagedLevel(int packagedLevel) {
        this.packagedLevel = packagedLevel;
        return this;
    }

    public String getCharset() {
        return charset;
    }

    public Settings setCharset(String charset) {
        this.charset = charset;
        return this;
    }
}

package com.welsalia.purse.tools.jlog;

/**
 * Time zone of the dates written into log files and their names.
 */
public enum ZoneOffset {
    P0000("+00:00"), P0800("+08:00");

    private final String value;

    ZoneOffset(String value) {
        this.value = value;
    }

    /**
     * The zone as a TimeZone id, e.g. "GMT+08:00".
     */
    public String getTimeZoneId() {
        return "GMT" + value;
    }
}

/*
 * Wraps a SQLite cursor over UserInfo rows with named getters, each returning one text column of
 * the row the cursor points at.
 */
package com.welsalia.purse.database;

import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteCursorDriver;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQuery;

/**
 * Each getter looks up its column index by name on every call and reads the current row, so
 * callers must move the cursor to a valid row first; getColumnIndexOrThrow throws
 * IllegalArgumentException when the result has no such column.
 */
public class UserInfoCursor extends SQLiteCursor {

    public UserInfoCursor (SQLiteDatabase db, SQLiteCursorDriver driver,
            String editTable, SQLiteQuery query) {
        super(db, driver, editTable, query);
    }

    /** 用户账号 */
    public String getAccountNo() {
        return getString(getColumnIndexOrThrow("account_no"));
    }
    
    public String getAccountId() {
        return getString(getColumnIndexOrThrow("accountId"));
    }
    
    /**[用户账号-脱敏] */
    public String getAccountNoSub() {
        return getString(getColumnIndexOrThrow("account_no_sub"));
    }
    
    /**[登录时间] */
    public String getLoginTime() {
        return getString(getColumnIndexOrThrow("login_time"));
    }

    /** [认证码]*/
    public String getAuthCode() {
        return getString(getColumnIndexOrThrow("auth_code"));
    }
    
    /** [验证日期]  */
    public String getAuthTime() {
        return getString(getColumnIndexOrThrow("auth_time"));
    }

}

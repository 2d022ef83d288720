/*
 * Looks up the message text for a return code in the ErrCodeInfo table. It uses the English column
 * when the context's locale language is "en" and the default column otherwise. One shared instance
 * and database helper are created on first use, and each getInstance call swaps in the caller's
 * context, which getErrorMessage reads for the locale.
 */
package com.welsalia.purse.tools;

import android.content.Context;
import android.database.Cursor;

import com.welsalia.purse.database.UserInfoDatabaseHelper;
import com.welsalia.purse.util.AppUtils;

public class ErrorCodeQuery {
    private static ErrorCodeQuery instance = null;
    private static UserInfoDatabaseHelper dbHelper = null;
    private Context context;
    private Cursor cursor;

    public static ErrorCodeQuery getInstance(Context context) {
        if (instance == null) {
            instance = new ErrorCodeQuery();
            // The helper is built from the application context, so it is not tied to the first
            // caller's activity.
            dbHelper = new UserInfoDatabaseHelper(context.getApplicationContext());
        }
        // Replaced on every call, so getErrorMessage follows the locale of whichever context asked
        // last.
        instance.context = context;
        return instance;
    }

    public String getErrorMessage(String eCode) {
        String err = null;
        try {
            cursor = dbHelper.queryByReturnCode(
                    "ErrCodeInfo", eCode);
            // Walks every matching row, logging each, and returns the message from the last row.
            // With no rows the result is null; an exception is printed and whatever err held by
            // then is returned.
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                while (true) {
                    if ("en".equals(context.getResources().getConfiguration().locale.getLanguage())) {
                        err = cursor.getString(cursor
                                .getColumnIndex("returnMsgEn"));
                    } else {
                        err = cursor
                                .getString(cursor
                                        .getColumnIndex("returnMsg"));
                    }
                    AppUtils.logWarn("eCode=" + eCode + " err=" + err);
                    if (cursor.isLast()) {
                        cursor.close();
                        return err;
                    }
                    cursor.moveToNext();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return err;
    }

}

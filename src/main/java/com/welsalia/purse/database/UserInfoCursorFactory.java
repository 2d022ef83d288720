/*
 * Lets rawQueryWithFactory build UserInfoCursor instances, which is what makes the casts in
 * UserInfoDatabaseHelper succeed.
 */
package com.welsalia.purse.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteCursorDriver;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQuery;

class UserInfoCursorFactory implements SQLiteDatabase.CursorFactory {

	@Override
	public Cursor newCursor(SQLiteDatabase db, SQLiteCursorDriver driver,
			String editTable, SQLiteQuery query) {
		return new UserInfoCursor(db, driver, editTable, query);
	}

}

/*
 * Keeps saved user logins in a local SQLite database: looks up, inserts or updates, lists and
 * deletes UserInfo rows keyed by an encrypted account number. Each lookup encrypts the given
 * account number with the same key string and compares the result to the stored column, so the
 * encryption must give the same output for the same input and key. Every public method except
 * queryByReturnCode closes the helper when done, so each call opens the database again. Table
 * creation and upgrades run SQL taken from string resources or written inline.
 */
package com.welsalia.purse.database;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.welsalia.purse.activity.PurseApplication;
import com.welsalia.purse.model.UserInfo;
import com.welsalia.purse.tools.Resource;
import com.welsalia.purse.util.AppUtils;
import com.welsalia.purse.util.CryptoUtils;
import com.welsalia.purse.util.KeyUtils;
import com.welsalia.purse.util.StringUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public class UserInfoDatabaseHelper extends SQLiteOpenHelper {
	private static final String TAG_LOG = "WelsaliaPurse_SQLite";
	/**
	 * Raising this makes SQLiteOpenHelper call onUpgrade on existing databases, passing this
	 * number as newVersion.
	 */
	private static final int DB_VERSION = 5;
	private static final String DB_NAME = "dinpaypurse.db";

	/**
	 * Kept so onCreate and onUpgrade can read their SQL string resources.
	 */
	private Context context;

	public UserInfoDatabaseHelper(Context context) {
		super(context, DB_NAME, null, DB_VERSION);
		this.context = context;
	}

	/**
	 * Wraps each element in single quotes and appends the separator after every one, the last
	 * included: ["a","b"] with "\r\n" gives "'a'\r\n'b'\r\n". A null or empty input gives "".
	 */
	private String joinQuoted(List<String> arr, String chars) {
		if (arr == null || arr.size() == 0) {
			return "";
		}
		StringBuilder sb = new StringBuilder();
		String em = null;
		for (Iterator<String> it = arr.iterator(); it.hasNext();) {
			em = it.next();
			sb.append("'" + em + "'" + chars);

		}
		return sb.toString();
	}

	private String joinQuoted(String[] arr, String chars) {
		if (arr == null || arr.length == 0) {
			return "";
		}
		StringBuilder sb = new StringBuilder();
		for (String element : arr) {
			sb.append("'" + element + "'" + chars);
		}
		return sb.toString();
	}

	/**
	 * Runs each non-blank statement in turn; a failing one logs the whole list and the loop goes
	 * on, so one error neither stops later statements nor reaches the caller.
	 */
	private void executeStatements(SQLiteDatabase db, List<String> list) {
		if (list == null || list.size() == 0) {
			return;
		}
		for (String item : list) {
			if (item.trim().length() > 0) {
				try {
					db.execSQL(item);
				} catch (Exception e) {
					AppUtils.logWarn(TAG_LOG, joinQuoted(list, "\r\n"));
				}
			}
		}
	}

	/**
	 * The table name is joined into the SQL text while the code is bound, so the name must be a
	 * valid table. A null code becomes the text "null" through String.valueOf. The caller owns the
	 * returned cursor and must close it.
	 */
	public Cursor queryByReturnCode(String tableName, String returnCode) {
		SQLiteDatabase db = this.getWritableDatabase();
		String sql = "select * from " + tableName + " where returnCode=?";
		return db.rawQuery(sql, new String[] { String.valueOf(returnCode) });
	}

	/**
	 * 查询用户信息
	 */
	public UserInfo queryUserInfo(String accountNo) {
		UserInfo result = null;
		UserInfoCursor cursor = null;
		try {
			SQLiteDatabase db = this.getReadableDatabase();
			// This key must be built the same way as in saveUserInfo and deleteUserInfo, or
			// lookups miss stored rows.
			String key = KeyUtils.getAccountKey() + "@#" + "$%";
			String aN = CryptoUtils.desEncrypt(accountNo, key);
			String[] params = new String[] { aN };
			cursor = (UserInfoCursor) db.rawQueryWithFactory(
					new UserInfoCursorFactory(),
					"SELECT * FROM [UserInfo] where [account_no] = ? ",
					params, null);
			// Returning here still runs the finally block, which closes the cursor and the
			// database.
			if (cursor == null || cursor.getCount() == 0) {
				return null;
			}
			// Only the first matching row is read.
			cursor.moveToFirst();
			result = new UserInfo();
			// The column holds the encrypted account number, so the returned UserInfo carries that
			// value, not the plaintext passed in.
			result.setAccountNo(cursor.getAccountNo());
			result.setAccountNoSub(cursor.getAccountNoSub());
			result.setLoginTime(cursor.getLoginTime());
			result.setAuthCode(cursor.getAuthCode());
			result.setAuthTime(cursor.getAuthTime());
			result.setAccountId(cursor.getAccountId());
			result.setCertIsFlag(cursor.getString(cursor.getColumnIndex("id_flag")));
		} catch (Exception ex) {
			result = null;
		} finally {
			this.closeResources(cursor);
		}

		return result;
	}

	/**
	 * 插入或更新用户信息
	 */
	public Boolean saveUserInfo(UserInfo entity) {
		if (entity == null) {
			return false;
		}
		SQLiteDatabase db = this.getWritableDatabase();
		Boolean result = false;
		try {
			String key = KeyUtils.getAccountKey() + "@#" + "$%";
			Cursor cursor = db
					.rawQuery(
							"SELECT count(*) FROM [UserInfo] WHERE [account_no]=? ",
							new String[] { CryptoUtils.desEncrypt(
									entity.getAccountNo(), key) });
			int recCount = 0;
			// count(*) always returns one row; this check only guards the read.
			if (cursor.getCount() > 0) {
				cursor.moveToFirst();
				recCount = cursor.getInt(0);
			}
			cursor.close();

			String sql = "";
			String[] values = null;
			if (recCount > 0) {
				// The encrypted account number is bound last, to match the placeholder in the
				// where clause.
				sql = "update[UserInfo] set account_no_sub=?,[login_time]=?,[auth_code]=?,[auth_time]=?,accountId=?,id_flag=? "
						+ "where account_no=?";
				// login_time is set to the current time on both paths; entity.getLoginTime() is
				// never stored, and account_no_sub gets the masked plaintext number.
				values = new String[] {
						StringUtil.maskAccount(entity.getAccountNo()),
						AppUtils.formatDateTime(new Date()),
						entity.getAuthCode(), entity.getAuthTime(),
						entity.getAccountId(),
						entity.getCertIsFlag(),
						CryptoUtils.desEncrypt(entity.getAccountNo(), key), };
			} else {
				sql = "INSERT INTO [UserInfo]("
						+ "[account_no],"
						+ "[account_no_sub],"
						+ "[login_time],"
						+ "[auth_code],"
						+ "[auth_time],accountId,id_flag)VALUES(?,?,?,?,?,?,?)";
				values = new String[] {
						CryptoUtils.desEncrypt(entity.getAccountNo(), key),
						StringUtil.maskAccount(entity.getAccountNo()),
						AppUtils.formatDateTime(new Date()),
						entity.getAuthCode(), entity.getAuthTime() ,entity.getAccountId(),entity.getCertIsFlag()};
			}

			// Only SQLException is caught; other exceptions from encryption or key lookup reach
			// the caller after the finally block closes the database.
			db.execSQL(sql, values);
			result = true;
		} catch (SQLException ex) {
			AppUtils.buildExceptionLog(TAG_LOG, ex);
		} finally {
			this.close();
		}
		return result;
	}

	public List<UserInfo> loadAllUsers() {
		List<UserInfo> result = null;
		UserInfoCursor cursor = null;
		try {
			SQLiteDatabase db = this.getReadableDatabase();
			// login_time is a VARCHAR, so rows are ordered by text, not by parsed time.
			cursor = (UserInfoCursor) db.rawQueryWithFactory(
					new UserInfoCursorFactory(),
					"SELECT * FROM [UserInfo] ORDER BY [login_time] desc",
					null, null);
			// An empty table gives null, not an empty list.
			if (cursor == null || cursor.getCount() == 0) {
				return null;
			}
			result = new ArrayList<UserInfo>();
			UserInfo entity = null;
			for (int i = 0; i < cursor.getCount(); i++) {
				cursor.moveToPosition(i);
				entity = new UserInfo();
				// Unlike queryUserInfo, accountId is not read here, so listed entries keep
				// whatever a new UserInfo holds for it.
				entity.setAccountNo(cursor.getAccountNo());
				entity.setAccountNoSub(cursor.getAccountNoSub());
				entity.setLoginTime(cursor.getLoginTime());
				entity.setAuthCode(cursor.getAuthCode());
				entity.setAuthTime(cursor.getAuthTime());
				entity.setCertIsFlag(cursor.getString(cursor.getColumnIndex("id_flag")));
				result.add(entity);
			}

		} catch (Exception ex) {
			// the users read before the failure are still returned
		} finally {
			this.closeResources(cursor);
		}

		return result;
	}

	/**
	 * 释放资源和关闭连接
	 * 
	 * @param cursor
	 */
	public void closeResources(Cursor cursor) {
		// Closes the cursor before the helper; any exception from either is swallowed.
		try {
			if (cursor != null) {
				cursor.close();
			}
			this.close();
		} catch (Exception ex) {
		}
	}

	public Boolean deleteUserInfo(String accountNo) {
		SQLiteDatabase db = this.getWritableDatabase();
		Boolean result = false;
		try {
			// An empty account number means trimming: when more than five rows exist, the row with
			// the smallest login_time is removed. One call deletes at most one row, so 7 rows
			// become 6.
			if (StringUtil.isEmpty(accountNo)) {
				Cursor cursor = db.rawQuery(
						"SELECT count(*) FROM [UserInfo]",
						null);
				int recCount = 0;
				if (cursor.getCount() > 0) {
					cursor.moveToFirst();
					recCount = cursor.getInt(0);
				}
				cursor.close();
				if (recCount > 5) {
					db.execSQL("delete from [UserInfo] where no_id=(select no_id  from [UserInfo] order by login_time limit 1)");
				}
			} else {
				String key = KeyUtils.getAccountKey() + "@#" + "$%";
				// Deletes every row whose encrypted account matches; the result is true even when
				// nothing matched.
				db.execSQL("delete from [UserInfo] where account_no=?",
						new String[] { CryptoUtils.desEncrypt(accountNo, key) });
			}
			result = true;
		} catch (SQLException ex) {
			AppUtils.buildExceptionLog(TAG_LOG, ex);
		} finally {
			this.close();
		}
		return result;

	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		
		// The resource holds one statement per line, since the text is split on "\n", so a
		// statement cannot span lines.
		final String s = context.getString(Resource.getResId(PurseApplication.getInstance().getAppContext(), "R.string.DbHelper_onCreate"));
		final String[] stmts = s.split("\n");
		try {
			db.beginTransaction();
			// executeStatements swallows per-statement errors, so the transaction is still marked
			// successful and earlier statements are kept.
			executeStatements(db, Arrays.asList(stmts));
			db.setTransactionSuccessful();
			db.endTransaction();
		} catch (SQLException e) {
			AppUtils.logWarn(TAG_LOG, joinQuoted(stmts, "\r\n"));
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

		AppUtils.logWarn("WelsaliaPurse", "SQLte:onUpgrade:oldVersion:"
				+ oldVersion + ":newVersion:" + newVersion);

		// 版本升级操作方法
		final String s = context.getString(Resource.getResId(PurseApplication.getInstance().getAppContext(), "R.string.DbHelper_onUpdate"));
		// These statements appear here only in the warning text.
		final String[] stmts = s.split("\n");
		// Same as newVersion == 3; with DB_VERSION at 5, an upgrade through this helper takes the
		// version-5 branch below.
		if ("3".equals(newVersion + "")) {
			try {
				db.execSQL("create table ErrCodeInfo ( _id integer primary key autoincrement,"
						+ "returnCode text,"
						+ "returnMsg text,"
						+ "returnMsgEn text)");
			} catch (SQLException ex) {
				AppUtils.logWarn(TAG_LOG, joinQuoted(stmts, "\r\n"));
			}
		} else if ("5".equals(newVersion + "")) {
			try {
				db.beginTransaction();
				// Dropping and recreating UserInfo discards every saved account; the new schema
				// has the accountId and id_flag columns that the queries above read.
				db.execSQL("DROP TABLE IF EXISTS  UserInfo;");
				db.execSQL("CREATE TABLE [UserInfo] ([no_id] INTEGER  PRIMARY KEY AUTOINCREMENT NOT NULL,"
						+ "[account_no] VARCHAR(200)  NULL,[account_no_sub] VARCHAR(32)  NULL,[login_time] VARCHAR(16)  NULL,[auth_code] VARCHAR(32)  NULL,"
						+ "[auth_time] VARCHAR(16)  NULL,accountId text,id_flag text"
						+ ");");
				db.setTransactionSuccessful();
				db.endTransaction();
			} catch (SQLException ex) {
				AppUtils.logWarn(TAG_LOG, joinQuoted(stmts, "\r\n"));
			}
		}

	}
}

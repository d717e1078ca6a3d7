/*
 * Defines and creates the SQLite file for news content with two tables, types and infor, and
 * exposes the column-name constants that subclasses use to read and write rows. SQLiteOpenHelper
 * calls onCreate the first time the file is opened and onUpgrade when VERSION rises. onUpgrade
 * discards both tables and rebuilds them through onCreate. The remaining helpers run raw SQL, or
 * hand out and close the writable connection through dbHelper, which each constructor points at
 * the instance itself.
 */
package com.evvitix.soeasytrade.sqldata;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.evvitix.soeasytrade.util.SystemUtil;

/**
 * 数据库帮助类
 */
public class DatabaseHelperOfNews extends SQLiteOpenHelper {

	private static final String TAG = "DatabaseHelper";

	/** 数据库文件名 */
	private static final String NAME = "news.db";

	/**
	 * 数据库版本
	 */
	private static final int VERSION = 1;

	/**
	 * 类型表名
	 */
	protected static final String TABLE_TYPES = "types";
	/**
	 * 类型信息
	 */
	// 类型ID
	protected static final String TYPES_TYPEID = "typeID";
	// 类型名称
	protected static final String TYPES_TYPENAME = "typeName";
	// 类型图片路径
	protected static final String TYPES_IMGURL = "imgUrl";
	// 类型父节点
	protected static final String TYPES_PARENTID = "parentID";
	// 类型排序
	protected static final String TYPES_SORT = "sort";
	// 此类型包含数量
	protected static final String TYPES_COUNT = "count";
	/**
	 * Set to this by both constructors, so getConnection and closeConnection act on this same
	 * helper rather than on a separate instance.
	 */
	protected DatabaseHelperOfNews dbHelper = null;

	/**
	 * 信息表名
	 */
	protected static final String TABLE_INFOR = "infor";
	// 信息ID
	protected static final String INFOR_INFORID = "InforID";
	// 信息图片路径
	protected static final String INFOR_LOGO = "Logo";
	// 信息标题
	protected static final String INFOR_TITLE = "Title";
	// 创建时间
	protected static final String INFOR_CREATETIME = "CreateTime";
	// 是否置顶
	protected static final String INFOR_ISTOP = "IsTop";

	/*
	 * 是否使用
	 */
	protected static final String INFOR_ISUSED = "IsUsed";
	// 更新时间
	protected static final String INFOR_UPDATETIME = "UpdateTime";

	/*
	 * 数据提供者ID
	 */
	protected static final String INFOR_I_UID = "I_UID";
	// 点击数
	protected static final String INFOR_CLICKS = "Clicks";

	/**
	 * 关键字
	 */
	protected static final String INFOR_KEYS = "Keys";

	/**
	 * 小图片路径
	 */
	protected static final String INFOR_SMALLLOGO = "SmallLogo";

	/**
	 * 信息内容
	 */
	protected static final String INFOR_CONTENT = "Content";

	/**
	 * 信息类型，即typeID
	 */
	protected static final String INFOR_I_TYPEID = "I_TypeID";

	/*
	 * 信息描述
	 */

	protected static final String INFOR_DESCRIPTION = "Description";

	/*
	 * 商家ID
	 */

	protected static final String INFOR_SHOPID = "ShopID";

	/**
	 * 信息来源
	 */
	protected static final String INFOR_SOURCE = "Source";

	/**
	 * 频道
	 */
	protected static final String INFOR_CHANNEL = "Channel";

	/**
	 * 地点
	 */
	protected static final String INFOR_PLACE = "Place";

	/**
	 * 排序
	 */
	protected static final String INFOR_SORT = "Sort";
	/**
	 * 城市ID
	 */
	protected static final String INFOR_CITYID = "CityID";

	/**
	 * 付款方式
	 */
	protected static final String INFOR_PAYTYPE = "PayType";

	/**
	 * 信息简介
	 */
	protected static final String INFOR_BRIEF = "Brief";

	/**
	 * Json数据
	 */
	protected static final String INFOR_JSON = "Json";

	/**
	 * 开始显示时间
	 */
	protected static final String INFOR_BEGINSHOWTIME = "BeginShowTime";

	/**
	 * Pad内容
	 */
	protected static final String INFOR_PADCONTENT = "PadContent";

	/**
	 * 关闭显示时间
	 */
	protected static final String INFOR_ENDSHOWTIME = "EndShowTime";

	/**
	 * 信息类型
	 */
	protected static final String INFOR_TYPE = "type";

	/**
	 * 信息类型名称
	 */
	protected static final String INFOR_TYPENAME = "TypeName";

	/**
	 * @param aContext
	 */
	public DatabaseHelperOfNews(Context aContext) {
		// Raising VERSION makes SQLiteOpenHelper call onUpgrade on existing files, and onUpgrade
		// here deletes every stored row.
		super(aContext, NAME, null, VERSION);
		dbHelper = this;
	}

	/**
	 * 名称和版本参数被忽略，始终使用固定的数据库名称和版本
	 * 
	 * @param aContext
	 * @param name
	 * @param factory
	 * @param version
	 */
	public DatabaseHelperOfNews(Context aContext, String name,
			SQLiteDatabase.CursorFactory factory, int version) {
		// Only the cursor factory is passed through, so this differs from the one-argument
		// constructor in that respect alone.
		super(aContext, NAME, factory, VERSION);
		dbHelper = this;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// Only typeID and typeName become columns. TYPES_IMGURL, TYPES_PARENTID, TYPES_SORT and
		// TYPES_COUNT are not columns of this table, so values keyed by them have no column to
		// land in.
		db.execSQL("CREATE TABLE " + TABLE_TYPES + "(" + TYPES_TYPEID + " INT,"
				+ TYPES_TYPENAME + " NVARCHAR(20))");

		// The composite primary key on InforID and type lets one InforID appear once per type. For
		// example, rows (7, 1) and (7, 2) can coexist, but a second (7, 1) violates the
		// constraint.
		db.execSQL("CREATE TABLE "
				+ TABLE_INFOR
				+ "("
				+ INFOR_INFORID
				+ " real,"
				+ INFOR_PADCONTENT
				+ " text,"
				+ INFOR_TITLE
				+ " NVARCHAR(500),"
				+ INFOR_LOGO
				+ " NVARCHAR(300),"
				+ INFOR_SMALLLOGO
				+ " NVARCHAR(300),"
				+ INFOR_CONTENT
				+ " text,"
				+ INFOR_I_TYPEID
				+ " real,"
				+ INFOR_CREATETIME
				+ " NVARCHAR(50),"
				+ INFOR_ISTOP
				+ " boolean,"
				+ INFOR_ISUSED
				+ " boolean,"
				+ INFOR_UPDATETIME
				+ " NVARCHAR(50),"
				+ INFOR_I_UID
				+ " NVARCHAR(50),"
				+ INFOR_CLICKS
				+ " integer,"
				+ INFOR_KEYS
				+ " NVARCHAR(100),"
				+ INFOR_DESCRIPTION
				+ " text,"
				+ INFOR_SHOPID
				+ " real,"
				+ INFOR_SOURCE
				+ " NVARCHAR(200),"
				+ INFOR_CHANNEL
				+ " integer,"
				+ INFOR_PLACE
				+ " NVARCHAR(200),"
				+ INFOR_SORT
				+ " integer,"
				+ INFOR_CITYID
				+ " real,"
				+ INFOR_PAYTYPE
				+ " int,"
				+ INFOR_BRIEF
				+ " NVARCHAR(300),"
				+ INFOR_JSON
				+ " NVARCHAR(300),"
				+ INFOR_BEGINSHOWTIME
				+ " NVARCHAR(50),"
				+ INFOR_ENDSHOWTIME
				+ " NVARCHAR(50)," + INFOR_TYPE + " integer," + INFOR_TYPENAME
				+ " NVARCHAR(50)," + "primary key(" + INFOR_INFORID + ","
				+ INFOR_TYPE + ")" + ")");

		SystemUtil.log(TAG, "创建表成功！！");
	}

	/*
	 * @see
	 * android.database.sqlite.SQLiteOpenHelper#onUpgrade(android.database.sqlite
	 * .SQLiteDatabase, int, int)
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		Log.w(TAG, "Upgrading database from version " + oldVersion + " to "
				+ newVersion + ", which will destroy all old data");
		// 更新了数据库版本
		try {
			// Both drops run in one transaction. A SQLException is printed and swallowed, and
			// endTransaction then rolls back because setTransactionSuccessful was not reached.
			db.beginTransaction();
			db.execSQL("DROP TABLE IF EXISTS " + TABLE_INFOR + ";");
			Log.v(TAG, "drop Table " + TABLE_INFOR + " ok");
			db.execSQL("DROP TABLE IF EXISTS " + TABLE_TYPES + ";");
			Log.v(TAG, "drop Table " + TABLE_TYPES + " ok");
			db.setTransactionSuccessful();

		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			db.endTransaction();
		}
		// Recreation runs after the transaction has ended and uses the fresh-install schema, so an
		// upgrade leaves both tables empty.
		onCreate(db);
	}

	/**
	 * Runs the caller's complete statement as-is on the writable database and logs it. Errors from
	 * execSQL propagate, and the database is left open.
	 */
	public void update(String str) {
		SQLiteDatabase db = getWritableDatabase();
		db.execSQL(str);
		Log.v(TAG, str);
	}

	/**
	 * Does exactly what update does; the name does not limit which statement runs.
	 */
	public void delete(String str) {
		SQLiteDatabase db = getWritableDatabase();
		db.execSQL(str);// 执行sql语句
		Log.v(TAG, str);
	}

	/**
	 * 打开数据库，获取连接
	 * 
	 * @return db 数据库连接
	 */
	public SQLiteDatabase getConnection() {
		// Opens the database if needed, which can trigger onCreate or onUpgrade, and returns the
		// writable handle.
		return dbHelper.getWritableDatabase();
	}

	/**
	 * 关闭数据库连接
	 */
	public void closeConnection() {
		// Closes whatever database this helper opened; a later getConnection opens it again.
		dbHelper.close();
	}

}

/*
 * Stores and reads news categories and news items in the tables set up by the parent helper,
 * converting between NewsTypes and NewsInfor beans and SQLite rows. Writes run in a transaction
 * that commits only when no exception occurs, and each item insert first deletes the rows it would
 * replace. Reads map every cursor row with a private converter and return whatever was collected,
 * even when an exception cuts the loop short. Each public method closes the database in its
 * finally block, so the next call reopens it. Every public method except getTypes is synchronized
 * on the instance.
 */
package com.evvitix.soeasytrade.sqldata;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.evvitix.soeasytrade.bean.NewsInfor;
import com.evvitix.soeasytrade.bean.NewsTypes;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class NewsInforHelper extends DatabaseHelperOfNews {

	private static final String TAG = "InforHelper";

	public NewsInforHelper(Context context) {
		super(context);
		Log.v(TAG, "create");
		// Opening here forces onCreate or onUpgrade to run at construction rather than on the
		// first query; the handle itself is not kept.
		getWritableDatabase();
	}

	/* ********************************** Types ******************************** */

	/**
	 * 添加类型
	 * 
	 * @param dataTypes
	 *            记录集
	 */
	public synchronized boolean insert_type(List<NewsTypes> dataTypes) {
		boolean result = false;
		if (dataTypes != null) {
			SQLiteDatabase db = getWritableDatabase();
			try {
				db.beginTransaction();
				// Null elements are skipped. db.insert reports a failed row by returning -1 rather
				// than throwing, so result becomes true once the loop finishes even if some rows
				// were not stored. A null list returns false without touching the database.
				for (int i = 0; i < dataTypes.size(); i++) {
					NewsTypes types = dataTypes.get(i);
					if (types != null) {
						ContentValues va = GetTypeContentValues(types);
						db.insert(TABLE_TYPES, null, va);
					}
				}
				result = true;
				db.setTransactionSuccessful();
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				// endTransaction commits only if setTransactionSuccessful ran, so after an
				// exception the whole batch is rolled back.
				db.endTransaction();
				db.close();
			}
		}
		return result;
	}

	/**
	 * 将NewsTypes中的内容生成ContentValues
	 * 
	 * @param types
	 *            要转ContentValues的对象
	 * @return ContentValues
	 */
	private ContentValues GetTypeContentValues(NewsTypes types) {
		ContentValues cv = new ContentValues();
		cv.put(TYPES_TYPEID, types.getTypeID());
		cv.put(TYPES_TYPENAME, types.getTypeName());
		return cv;
	}

	/**
	 * 取出所有类型
	 * 
	 * @return List<NewsTypes> 一组类型
	 */
	public List<NewsTypes> getTypes() {
		List<NewsTypes> types = new ArrayList<NewsTypes>();
		SQLiteDatabase db = getReadableDatabase();
		Cursor cs = null;
		try {
			// No ordering is requested, so rows come back in whatever order SQLite returns them.
			// An exception here or during mapping is swallowed, and the list built so far is
			// returned.
			cs = db.query(TABLE_TYPES, null, null, null, null, null, null);
			while (cs.moveToNext()) {
				types.add(getTypesCursor(cs));
			}
		} catch (Exception e) {
		} finally {
			if (cs != null) {
				cs.close();
			}
			if (db != null) {
				db.close();
			}
		}

		return types;
	}

	/**
	 * 通过Cursor获取对象
	 * 
	 * @param cs
	 * @return
	 */
	private NewsTypes getTypesCursor(Cursor cs) {
		NewsTypes types = new NewsTypes();
		types.setTypeID(cs.getLong(cs.getColumnIndex(TYPES_TYPEID)));
		types.setTypeName(cs.getString(cs.getColumnIndex(TYPES_TYPENAME)));
		return types;
	}

	/* ********************************** Infor ******************************** */

	/**
	 * 添加信息
	 * 
	 * @param dataInfo
	 *            dataInfo对象
	 */
	public synchronized boolean insertInfor(NewsInfor dataInfo) {
		boolean result = false;

		if (dataInfo != null) {
			SQLiteDatabase db = getWritableDatabase();
			db.beginTransaction();
			try {

				// Deleting by both InforID and type before inserting acts as a replace on the
				// composite key. Re-inserting item 7 of type 1 overwrites it and leaves item 7 of
				// type 2 untouched.
				db.execSQL("delete from infor where InforID=? and type=?",
						new String[] { String.valueOf(dataInfo.getInforID()),
								String.valueOf(dataInfo.getType()) });
				long flag = db.insert(TABLE_INFOR, null,
						getNewsInforValues(dataInfo));
				// insert returns the new row id, or -1 on failure, so result is true only when a
				// row was written.
				result = flag > 0;
				db.setTransactionSuccessful();
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				db.endTransaction();
				db.close();
			}
		} else {
			Log.v(TAG, "Cannot insert infor, because of null value!");
		}
		return result;
	}

	/**
	 * 添加一组信息
	 * 
	 * @param dataInfos
	 *            一组信息记录集
	 */
	public synchronized boolean insertInfor(List<NewsInfor> dataInfos) {
		boolean result = false;
		if (dataInfos != null && dataInfos.size() > 0) {
			SQLiteDatabase db = getWritableDatabase();
			db.beginTransaction();
			try {
				int size = dataInfos.size();
				for (int i = 0; i < size; i++) {
					NewsInfor dataInfo = dataInfos.get(i);
					if (dataInfo != null) {
						// Unlike the single-item overload, this deletes by InforID alone.
						// Inserting item 7 with type 1 therefore also removes an existing item 7
						// of type 2. result is true once the loop completes, whatever each insert
						// returned, and an empty or null list returns false.
						db.execSQL("delete from infor where InforID=?",
								new String[] { String.valueOf(dataInfo
										.getInforID()) });
						db.insert(TABLE_INFOR, null,
								getNewsInforValues(dataInfo));
					}
				}
				db.setTransactionSuccessful();
				result = true;
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				db.endTransaction();
				db.close();
			}
		} else {
			Log.v(TAG, "Cannot insert infor, because of null value!");
		}
		return result;
	}

	/**
	 * 取出该类型的第一条信息
	 * 
	 * @param InforID
	 *            未使用
	 * @param type
	 *            类型
	 * @return NewsInfor 信息对象
	 */
	public synchronized NewsInfor getInfor(long InforID, int type) {
		NewsInfor infor = null;
		SQLiteDatabase db = getReadableDatabase();
		Cursor cs = null;
		try {
			// getNewsInforByCursor always returns a new object, so the loop stops at the first row
			// of the type. When no row matches, the result is null.
			cs = db.rawQuery("select * from infor where  type=?",
					new String[] { String.valueOf(type) });
			while (cs.moveToNext()) {
				infor = getNewsInforByCursor(cs);
				if (infor != null) {
					break ;
				}
			}
		} catch (Exception e) {
		} finally {
			if (cs != null) {
				cs.close();
			}
			if (db != null) {
				db.close();
			}
		}
		return infor;
	}

	/**
	 * 取出Infors
	 * 
	 * @param type
	 * @return List<NewsInfor> 一组信息
	 */
	public synchronized List<NewsInfor> getInfors(int type) {
		List<NewsInfor> infors = new ArrayList<NewsInfor>();
		SQLiteDatabase db = getReadableDatabase();
		Cursor cs = null;
		try {
			cs = db.rawQuery("select * from infor where  type=?",
					new String[] { String.valueOf(type) });
			while (cs.moveToNext()) {
				infors.add(getNewsInforByCursor(cs));
			}
		} catch (Exception e) {
		} finally {
			if (cs != null) {
				cs.close();
			}
			if (db != null) {
				db.close();
			}
		}
		return infors;
	}

	public synchronized boolean deleteAll() {
		// Only the types table is cleared; infor rows are kept.
		SQLiteDatabase db = getReadableDatabase();
		db.beginTransaction();
		try {
			int count = db.delete(TABLE_TYPES, null, null);
			// The transaction is marked successful only when at least one row was removed, so on
			// an already-empty table this returns false.
			if (count > 0) {
				db.setTransactionSuccessful();
				return true;
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			db.endTransaction();
			db.close();
		}
		return false;
	}

	/**
	 * 通过Cursor获取到对象
	 * 
	 * @param cs
	 * @return
	 */
	private NewsInfor getNewsInforByCursor(Cursor cs) {
		NewsInfor infor = new NewsInfor();
		// InforID is written into a real column and read back with getInt. The bean's imgUrl comes
		// from SmallLogo, matching where getNewsInforValues writes it.
		infor.setInforID(cs.getInt(cs.getColumnIndex(INFOR_INFORID)));
		infor.setTitle(cs.getString(cs.getColumnIndex(INFOR_TITLE)));
		infor.setImgUrl(cs.getString(cs.getColumnIndex(INFOR_SMALLLOGO)));
		infor.setCreateTime(cs.getString(cs.getColumnIndex(INFOR_CREATETIME)));
		infor.setClicks(cs.getLong(cs.getColumnIndex(INFOR_CLICKS)));
		infor.setDescription(cs.getString(cs.getColumnIndex(INFOR_DESCRIPTION)));
		infor.setSource(cs.getString(cs.getColumnIndex(INFOR_SOURCE)));
		infor.setType(cs.getInt(cs.getColumnIndex(INFOR_TYPE)));
		// The image list is kept as a JSON array in the Json column.
		String imgs = cs.getString(cs.getColumnIndex(INFOR_JSON));
		if (imgs != null) {
			try {
				// For example, the stored text ["a.jpg","b.jpg"] yields a two-element list.
				// Malformed JSON is printed and leaves imgList unset, and a NULL column skips
				// parsing entirely.
				JSONArray array = new JSONArray(imgs);
				List<String> imgList = new ArrayList<String>();
				for (int i = 0; i < array.length(); i++) {
					imgList.add(array.getString(i));
				}
				infor.setImgList(imgList);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return infor;
	}

	/**
	 * 得到ContentValues
	 * 
	 * @param dataInfo
	 *            dataInfo对象
	 * @return
	 */
	private ContentValues getNewsInforValues(NewsInfor dataInfo) {
		ContentValues cv = new ContentValues();
		// Only these columns are written; the other infor columns stay NULL for rows inserted
		// here.
		cv.put(INFOR_INFORID, dataInfo.getInforID());
		cv.put(INFOR_TITLE, dataInfo.getTitle());
		cv.put(INFOR_SMALLLOGO, dataInfo.getImgUrl());
		cv.put(INFOR_CREATETIME, dataInfo.getCreateTime());
		cv.put(INFOR_CLICKS, dataInfo.getClicks());
		cv.put(INFOR_DESCRIPTION, dataInfo.getDescription());
		cv.put(INFOR_SOURCE, dataInfo.getSource());
		cv.put(INFOR_TYPE, dataInfo.getType());
		// A null image list leaves Json NULL, which getNewsInforByCursor treats as having no list.
		if (dataInfo.getImgList() != null) {
			cv.put(INFOR_JSON, new JSONArray(dataInfo.getImgList()).toString());
		}
		return cv;
	}
}

/*
 * Reads and deletes saved shops in the CollectShop table by raw SQL. Each call opens a new
 * database helper and closes it before returning. The table itself is created in
 * AppsDatabaseHelper.onCreate.
 */
package cn.tormerio.base.database;

import android.content.Context;
import android.database.Cursor;

import cn.tormerio.base.vo.SQPageInfo;

import java.util.ArrayList;
import java.util.Map;

/**
 * 收藏的商铺：表 CollectShop
 */
public class AppsDaoFactory {

	/**
	 * Returns a new instance on each call; the class holds no state.
	 */
	public static AppsDaoFactory defaultDao() {
		return new AppsDaoFactory();
	}

	/**
	 * 该栏目收藏的商铺
	 */
	public ArrayList<SQPageInfo> getCollectList(Context context, String tabId) {
		// Columns are read by index, so the order of the select list must match the setter calls
		// below.
		ArrayList<SQPageInfo> list = new ArrayList<SQPageInfo>();
		AppsDatabaseHelper helper = new AppsDatabaseHelper(context);
		Cursor cursor = helper.getReadableDatabase().rawQuery("select productId, picture, title, briefDescription,"
				+ " detailDescription, phone, address from CollectShop where tabId = ?", new String[] { tabId });
		while (cursor.moveToNext()) {
			SQPageInfo shop = new SQPageInfo();
			shop.setId(cursor.getString(0));
			shop.setPicture1(cursor.getString(1));
			shop.setTitle(cursor.getString(2));
			shop.setBriefDescription(cursor.getString(3));
			shop.setDetailDescription(cursor.getString(4));
			shop.setPhone(cursor.getString(5));
			shop.setAddress(cursor.getString(6));
			list.add(shop);
		}
		cursor.close();
		helper.close();
		return list;
	}

	/**
	 * 取消收藏：按栏目和商铺删除
	 */
	public void DelEnter(Context context, Map<String, String> collect) {
		AppsDatabaseHelper helper = new AppsDatabaseHelper(context);
		// Both keys come from the map and are bound as parameters. Every row matching both keys is
		// removed, including duplicates.
		helper.getWritableDatabase().delete("CollectShop", "tabId = ? and productId = ?",
				new String[] { collect.get("tabId"), collect.get("productId") });
		helper.close();
	}
}

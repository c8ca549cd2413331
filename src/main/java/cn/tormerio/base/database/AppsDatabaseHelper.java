/*
 * Opens the app's SQLite file at schema version 1 through ORMLite. On first creation it builds the
 * ShoppingCart table from the entity's annotations and the CollectShop table by plain SQL. It also
 * hands out the ORMLite DAO for ShoppingCart.
 */
package cn.tormerio.base.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import cn.tormerio.base.database.entity.ShoppingCart;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

/**
 * 应用数据库
 */
public class AppsDatabaseHelper extends OrmLiteSqliteOpenHelper {
	static final String DATABASE_NAME = "apps.db";

	public AppsDatabaseHelper(Context context) {
		super(context, DATABASE_NAME, null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
		try {
			TableUtils.createTable(connectionSource, ShoppingCart.class);
			// 收藏的商铺（AppsDaoFactory）
			database.execSQL("create table CollectShop (tabId text, productId text, picture text, title text,"
					+ " briefDescription text, detailDescription text, phone text, address text)");
		} catch (SQLException e) {
			// ORMLite's checked SQLException is rethrown unchecked because onCreate cannot declare
			// it.
			throw new RuntimeException(e);
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
	}

	public Dao<ShoppingCart, Integer> getOrdersDao() throws SQLException {
		return getDao(ShoppingCart.class);
	}
}

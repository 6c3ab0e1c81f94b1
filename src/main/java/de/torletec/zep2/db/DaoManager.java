/*
 * Lazily created singleton that owns one OrmLite database helper obtained from OpenHelperManager
 * and hands out DAOs built from it. getHelper acquires the helper on first use; releaseHelper
 * gives it back and clears the field, so the next call acquires a fresh one.
 */
package de.torletec.zep2.db;

import android.content.Context;
import android.util.Log;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.RuntimeExceptionDao;

import de.torletec.zep2.ZepApplication;
import de.torletec.zep2.db.model.DbBase;

import java.sql.SQLException;
import java.util.List;

public class DaoManager {
	private ZepDatabaseHelper mDatabaseHelper = null;

	static DaoManager sInstance;

	private DaoManager()
	{ /* Singleton */
		getHelper();
	}

	/**
	 * The first call builds the instance, and its constructor acquires the helper at once, so the
	 * application context must already exist or a RuntimeException is thrown.
	 */
	public static DaoManager get()
	{
		if (sInstance == null)
		{
			sInstance = new DaoManager();
		}
		return sInstance;
	}

	/**
	 * Returns the database helper, creating it on first use.
	 */
	public ZepDatabaseHelper getHelper()
	{
		if (mDatabaseHelper == null)
		{
			Context ctx = ZepApplication.getContext();
			if (ctx == null)
			{
				throw new RuntimeException("ZepApplication context is null!");
			}
			// The class is registered before getHelper so that OpenHelperManager builds a
			// ZepDatabaseHelper.
			OpenHelperManager.setOpenHelperClass(ZepDatabaseHelper.class);
			mDatabaseHelper = OpenHelperManager.getHelper(ctx,
				ZepDatabaseHelper.class);
		}
		return mDatabaseHelper;
	}

	/**
	 * Releases the helper obtained by {@link #getHelper()}, if any.
	 */
	public void releaseHelper()
	{
		if (mDatabaseHelper != null)
		{
			OpenHelperManager.releaseHelper();
			mDatabaseHelper = null;
		}
	}

	public <D extends Dao<T, ?>, T> D getDao(Class<T> dbclass) throws SQLException
	{
		D dao = null;

		try
		{
			dao = getHelper().getDao(dbclass);
		}
		catch(SQLException e)
		{
			// The failure is logged and the same exception is rethrown unchanged.
			Log.e("DaoManager", e.getMessage(), e);
			throw e;
		}

		return dao;
	}

	public <D extends RuntimeExceptionDao<T, ?>, T> D getRuntimeExceptionDao(
		Class<T> dbclass) throws SQLException
	{
		return getHelper().getRuntimeExceptionDao(dbclass);
	}

	/**
	 * idLabel is a column name; returns every row whose column equals idValue, or an empty list.
	 */
	public <T extends DbBase> List<T> getObjectsForId(Class<T> clazz,
		String idLabel, Integer idValue) throws SQLException
	{
		return getDao(clazz).queryForEq(idLabel, idValue);
	}
}

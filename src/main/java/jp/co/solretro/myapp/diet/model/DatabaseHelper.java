/*
 * ORMLite SQLite helper that creates the measurement table when the database file is first created
 * and hands out a runtime-exception DAO for it. onCreate builds the table from MeasurementTable's
 * annotations, and getMeasurementRuntimeExceptionDao returns that table's DAO.
 */
package jp.co.solretro.myapp.diet.model;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

public class DatabaseHelper extends OrmLiteSqliteOpenHelper {

	// name of the database file
	private static final String DATABASE_NAME = "ormlite.sample";
	private static final int DATABASE_VERSION = 1;

	private RuntimeExceptionDao<MeasurementTable, Long> measurementRuntimeDao = null;

	public DatabaseHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db, ConnectionSource connectionSource) {
		try {
			TableUtils.createTable(connectionSource, MeasurementTable.class);

		} catch (SQLException e) {
			// Wrapped because onCreate cannot throw the checked SQLException; a failed table
			// creation aborts opening the database.
			throw new RuntimeException(e);
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, ConnectionSource connectionSource, int oldVersion, int newVersion) {
		// Visits each version after oldVersion up to DATABASE_VERSION in ascending order, so each
		// upgrade step is reached once and in sequence.
		for (int i = oldVersion + 1; i <= DATABASE_VERSION; ++i) {
			switch (i) {
			}
		}

	}

	public RuntimeExceptionDao<MeasurementTable, Long> getMeasurementRuntimeExceptionDao() {
		// Fetched on the first call and kept in the field, so later calls return the same
		// instance.
		if (measurementRuntimeDao == null) {
			measurementRuntimeDao = getRuntimeExceptionDao(MeasurementTable.class);
		}
		return measurementRuntimeDao;
	}
}

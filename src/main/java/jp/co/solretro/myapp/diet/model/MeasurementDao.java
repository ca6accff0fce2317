/*
 * Wraps an ORMLite DAO for measurement rows with date-keyed lookups and writes, where dates are
 * epoch milliseconds. The register methods normalize to local midnight of today or of a day
 * offset, look up the row for that instant with findByDate, then either change its weight or build
 * a new row before createOrUpdate. Each method catches SQLException: lookups fall back to null, an
 * empty list, 0 or false, and writes do nothing.
 */
package jp.co.solretro.myapp.diet.model;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import jp.co.solretro.util.LogUtil;

import org.joda.time.DateTime;

public class MeasurementDao {

	private Dao<MeasurementTable, Long> mMeasurementDao = null;

	public MeasurementDao(Dao<MeasurementTable, Long> dao) {
		this.mMeasurementDao = dao;

	}

	/**
	 * The caller must pass the exact stored millisecond value, since findByDate looks up that
	 * value rather than a day range.
	 */
	public void updateData(long date, float weight) {

		try {
			MeasurementTable data = findByDate(date);
			if (data == null) {
				// A new row has its weight rounded to one decimal by the constructor; an existing
				// row takes the weight as given through setWeight.
				data = new MeasurementTable(date, weight);
			} else {
				data.setWeight(weight);
			}
			mMeasurementDao.createOrUpdate(data);
		} catch (SQLException e) {
		}
	}

	public MeasurementTable findByDate(long from) {
		MeasurementTable data = null;
		try {
			// Ordering by _id ascending makes the earliest inserted row win if several rows share
			// the date.
			QueryBuilder<MeasurementTable, Long> qb = mMeasurementDao.queryBuilder().orderBy("_id", true);
			Where<MeasurementTable, Long> where = qb.where();
			where.like("date", from);
			data = mMeasurementDao.queryForFirst(where.prepare());

		} catch (SQLException e) {
		}

		return data;
	}

	public MeasurementTable findPrevMeasurement(long from) {
		MeasurementTable data = null;
		try {
			// Descending date order with date <= from yields the latest measurement on or before
			// from, such as the last one before a chart window starts.
			QueryBuilder<MeasurementTable, Long> qb = mMeasurementDao.queryBuilder().orderBy("date", false);
			Where<MeasurementTable, Long> where = qb.where();
			where.le("date", from);
			data = mMeasurementDao.queryForFirst(where.prepare());
		} catch (SQLException e) {

		}

		return data;
	}

	/**
	 * 指定期間内のMeasurementTableを取得する
	 */
	public List<MeasurementTable> getMeasurements(long startDay, long endDay) {
		List<MeasurementTable> list = new ArrayList<>();
		try {
			QueryBuilder<MeasurementTable, Long> qb = mMeasurementDao.queryBuilder().orderBy("_id", true);
			Where<MeasurementTable, Long> where = qb.where();
			where.between("date", startDay, endDay);
			// between is inclusive at both ends, so rows dated exactly startDay or endDay are
			// included.
			list = mMeasurementDao.query(where.prepare());

		} catch (SQLException e) {

		}
		return list;
	}

	public List<MeasurementTable> getAllData() {
		List<MeasurementTable> list = new ArrayList<>();
		try {
			list = mMeasurementDao.queryForAll();

		} catch (SQLException e) {
		}

		return list;
	}

	public void registerToDay(float weight) {
		try {
			// Local midnight today in the default time zone, so every registration on the same day
			// maps to one row.
			long date = new DateTime().withTime(0, 0, 0, 0).getMillis();
			MeasurementTable data = findByDate(date);
			if (data == null) {
				data = new MeasurementTable(date, weight);
			} else {
				data.setWeight(weight);
			}
			mMeasurementDao.createOrUpdate(data);
		} catch (SQLException e) {

		}

	}

	public void registerToDayPlus(int plus, float weight) {
		try {
			// plus may be negative to reach a past day; -1 gives yesterday's midnight.
			long date = new DateTime().withTime(0, 0, 0, 0).plusDays(plus).getMillis();
			MeasurementTable data = findByDate(date);
			if (data == null) {
				data = new MeasurementTable(date, weight);
			} else {
				data.setWeight(weight);
			}
			mMeasurementDao.createOrUpdate(data);
		} catch (SQLException e) {

		}

	}

	public long getBeginDate() {
		long firstDate = 0L;
		try {

			// Ascending date order plus first row gives the earliest measurement date; firstDate
			// stays 0 when the table is empty or the query fails.
			MeasurementTable data = mMeasurementDao.queryForFirst(mMeasurementDao.queryBuilder().orderBy("date", true).prepare());

			if (data != null) {
				firstDate = data.getDate();
			}

		} catch (SQLException e) {

		}
		LogUtil.d("firstDate:" + firstDate);

		return firstDate;
	}

	public boolean isFirstRegister() {
		boolean result = true;
		try {
			List<MeasurementTable> list = mMeasurementDao.queryForAll();
			// True only when exactly one row exists; zero rows or more than one give false.
			if (list.size() == 1) {
				result = true;
			} else {
				result = false;
			}

		} catch (SQLException e) {
			result = false;
		}

		return result;
	}

}

/*
 * Builds the x-axis labels, chart entries and per-point weight changes for a weight chart over 7
 * days, 5 weeks or 5 months, depending on the scope. getDateList must run before
 * getMeasurementList, because it allocates differences for the current scope and fills it with
 * NONE; the make*Data methods then write changes into it by entry index. Daily points are the
 * weight stored for each day, while weekly and monthly points are the lowest weight in each
 * period, counted from the first measurement date. getDifference reads the change for an index,
 * giving NONE where none was found.
 */
package jp.co.solretro.myapp.diet.model;

import android.content.Context;

import com.github.mikephil.charting.data.Entry;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import jp.co.solretro.myapp.diet.R;
import jp.co.solretro.util.LogUtil;

import org.joda.time.DateTime;

public class WeightDataDao {

	public enum Scope {
		DATE,
		WEEK,
		MONTH
	};

	/**
	 * データが存在しないときに返す値。小数点が1桁なので、このような値ならば出てこないと判断できる。
	 */
	public static final float NONE = 1000f;

	/**
	 * 表示する日数
	 */
	private static int DAILY_COUNT = 7;

	/**
	 * 表示する週数
	 */
	private static int WEEK_COUNT = 5;

	/**
	 * 表示する月数
	 */
	private static int MONTH_COUNT = 5;

	private Context mContext;
	private Scope mScope = Scope.DATE;

	/**
	 * 基準とする日付
	 */
	private DateTime mDateTime;

	/**
	 * One slot per chart index holding the weight change from the previous point that had data;
	 * sized and reset by getDateList.
	 */
	private float[] differences;

	public WeightDataDao(Context context, DateTime time) {
		mDateTime = time;
		mContext = context;

	}

	public void setScope(Scope scope) {
		mScope = scope;

	}

	/**
	 * Labels are built newest first (i = 0 is the base date or the latest period) and then
	 * reversed, so index 0 is the oldest, matching the entry indices; for DATE with base day 10
	 * this yields days 4 through 10.
	 */
	public List<String> getDateList(MeasurementDao dao) {
		List<String> list = new ArrayList<>();

		switch (mScope) {
			case DATE:

				for (int i = 0, length = DAILY_COUNT; i < length; i++) {
					list.add(mDateTime
							.minusDays(i)
							.toString(mContext
									.getString(R.string.line_chart_x_value_format)));
				}
				differences = new float[DAILY_COUNT];
				break;

			case WEEK:
				for (int i = 0; i < WEEK_COUNT; i++) {

					if (i == 0) {
						list.add(mContext.getString(R.string.chart_week_last_label_format, i + 1));
					} else {
						list.add(mContext.getString(R.string.chart_week_label_format, i + 1));
					}
				}
				differences = new float[WEEK_COUNT];
			break;

			case MONTH:
				for (int i = 0; i < MONTH_COUNT; i++) {

					if (i == 0) {
						list.add(mContext.getString(R.string.chart_month_last_label_format, i + 1));
					} else {
						list.add(mContext.getString(R.string.chart_month_label_format, i + 1));
					}
				}
				differences = new float[MONTH_COUNT];
			break;

		}
		// Runs after allocation so every slot starts as NONE, meaning no known change.
		initDiffs();
		Collections.reverse(list);
		return list;
	}

	/**
	 * Every builder writes into differences, so getDateList must have run with the same scope
	 * first; otherwise the array is null or sized for another scope.
	 */
	public List<Entry> getMeasurementList(MeasurementDao dao) {

		List<Entry> list;
		
		switch (mScope) {
			case DATE:
				list = makeDailyData(dao);
			break;

			case WEEK:
				list = makeWeekData(dao);
			break;

			// Covers MONTH.
			default:
				list = makeMonthData(dao);
			break;
		}

		return list;
	}

	/**
	 * 一週間分のEntryを取得する
	 */
	private List<Entry> makeDailyData(MeasurementDao dao) {
		List<Entry> list = new ArrayList<>();
		MeasurementTable prev = null;
		for (int i = 0, length = DAILY_COUNT; i < length; i++) {

			// Index i maps to the base date minus (6 - i) days, so i = 0 is six days back and i =
			// 6 is the base date; only rows stored at that exact instant match.
			MeasurementTable data = dao.findByDate(mDateTime.minusDays(length - i - 1).getMillis());
			if (data != null) {
				list.add(new Entry(data.getWeight(), i));

				// 表示期間より前の直近の記録を取得する
				if (i == 0) {
					prev = dao.findPrevMeasurement(mDateTime.minusDays(length).getMillis());
				}

				// prev is only seeded when the oldest day has data. Otherwise the first recorded
				// day in the window gets no difference.
				if (prev != null) {
					differences[i] = data.getWeight() - prev.getWeight();
				}
				// Each day with data becomes the baseline for the next day with data, skipping
				// empty days.
				prev = data;
			}
		}

		return list;
	}

	/**
	 * 先週までの5週間のEntryを取得する
	 */
	private List<Entry> makeWeekData(MeasurementDao dao) {
		List<Entry> list = new ArrayList<>();
		// 0 means there are no measurements, which leaves the list empty.
		long beginDate = dao.getBeginDate();
		if (beginDate != 0) {
			DateTime startDate = new DateTime(beginDate);
			LogUtil.d("Start:" + startDate.toString());

			int count = 1;
			// count stops at the first n whose last day (start + n weeks - 1 day, at its start
			// time) is after now; with a start 10 days ago, n = 1 ends 4 days ago and n = 2 ends 3
			// days ahead, so count is 2.
			while (!startDate.plusWeeks(count).minusDays(1).isAfterNow()) {
				count++;
			}
			LogUtil.d("count:" + count + "," + startDate.plusWeeks(count).toString());
			// Places i = WEEK_COUNT - 1 on week count - 2, the latest week whose last day has
			// begun; in the example, startIndex is -4 and only i = 4 (week 0, days -10 to -4)
			// survives the next check.
			int startIndex = count - 1 - WEEK_COUNT;
			float lastWeight = NONE;
			for (int i = 0; i < WEEK_COUNT; i++) {
				// Negative offsets fall before the first measurement and are skipped, leaving no
				// entry at that index.
				if (startDate.plusWeeks(startIndex + i).isBefore(startDate)) {
					LogUtil.d("Continue!" + startDate.plusWeeks(startIndex + i).toString());
					continue;
				}
				long s = startDate.plusWeeks(startIndex + i).getMillis();
				// e is midnight of the week's last day, so with dates stored at midnight,
				// between(s, e) covers all 7 days.
				long e = startDate.plusWeeks(startIndex + i + 1).minusDays(1).getMillis();

				if (i == 0) {

					// Only when i = 0 is not skipped, seeds lastWeight from the preceding week's
					// lowest weight so the first point can show a change.
					List<MeasurementTable> result = dao.getMeasurements(startDate.plusWeeks(startIndex + i - 1).getMillis(),
							startDate.plusWeeks(startIndex + i).minusDays(1).getMillis());
					lastWeight = getMinWeight(result);
				}

				List<MeasurementTable> result = dao.getMeasurements(s, e);

				float minWeight = getMinWeight(result);
				if (minWeight != NONE) {
					list.add(new Entry(minWeight, i));
					if (lastWeight != NONE) {
						// Compared with the last period that had data, which need not be the
						// adjacent one.
						differences[i] = minWeight - lastWeight;
					}
					lastWeight = minWeight;

				}
				LogUtil.d("s:" + startDate.plusWeeks(startIndex + i).toString() + ",e:" + startDate.plusWeeks(startIndex + i + 1).minusDays(1).toString()
						+ ",w:" + minWeight + ",index:" + i);
			}

		}

		return list;
	}

	private float getMinWeight(List<MeasurementTable> result) {
		// Starting from NONE makes an empty list return NONE, and any weight below 1000 replaces
		// it.
		float minWeight = NONE;
		for (MeasurementTable data : result) {

			if (data.getWeight() < minWeight) {
				minWeight = data.getWeight();
			}

		}
		return minWeight;
	}

	/**
	 * 先月までの5ヶ月分のEntryを取得する
	 */
	private List<Entry> makeMonthData(MeasurementDao dao) {
		List<Entry> list = new ArrayList<>();

		long beginDate = dao.getBeginDate();
		if (beginDate != 0) {
			DateTime startDate = new DateTime(beginDate);

			int count = 1;
			// Same counting as for weeks but with calendar months; plusMonths clamps the day, so a
			// start on day 31 lands on the last day of a shorter month.
			while (!startDate.plusMonths(count).minusDays(1).isAfterNow()) {
				count++;
			}
			LogUtil.d("count:" + count + "," + startDate.plusMonths(count).toString());
			// As with weeks, the last index falls on month count - 2, the latest month whose last
			// day has begun.
			int startIndex = count - 1 - MONTH_COUNT;
			float lastWeight = NONE;
			for (int i = 0; i < MONTH_COUNT; i++) {

				if (startDate.plusMonths(startIndex + i).isBefore(startDate)) {
					LogUtil.d("Continue!" + startDate.plusMonths(startIndex + i).toString());
					continue;
				}
				long s = startDate.plusMonths(startIndex + i).getMillis();
				long e = startDate.plusMonths(startIndex + i + 1).minusDays(1).getMillis();

				// 一つ目のときには前回の値をセットしておく
				if (i == 0) {
					List<MeasurementTable> result = dao.getMeasurements(startDate.plusMonths(startIndex + i - 1).getMillis(),
							startDate.plusMonths(startIndex + i).minusDays(1).getMillis());
					lastWeight = getMinWeight(result);
				}

				List<MeasurementTable> result = dao.getMeasurements(s, e);

				float minWeight = getMinWeight(result);
				if (minWeight != NONE) {
					list.add(new Entry(minWeight, i));
					if (lastWeight != NONE) {
						differences[i] = minWeight - lastWeight;
					}
					lastWeight = minWeight;

				}

				LogUtil.d("s:" + startDate.plusMonths(startIndex + i).toString() + ",e:" + startDate.plusMonths(startIndex + i + 1).minusDays(1).toString()
						+ ",w:" + minWeight + ",index:" + i);
			}

		}

		return list;
	}

	private void initDiffs() {
		for (int i = 0; i < differences.length; i++) {
			differences[i] = NONE;
		}
	}

	public float getDifference(int index){
		// Indices past the array give NONE, so a caller can ask for any label position.
		return index < differences.length ? differences[index] : NONE;
	}

}

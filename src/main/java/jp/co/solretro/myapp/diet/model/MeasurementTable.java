/*
 * ORMLite entity for one measurement row: a generated id, a date in epoch milliseconds, a weight
 * and an optional note. Its annotations take their names from Contract, so the table and its
 * content URI stay in step. The constructor and subWeight round weights to one decimal, half-up.
 */
package jp.co.solretro.myapp.diet.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.tojc.ormlite.android.annotation.AdditionalAnnotation;

import java.math.BigDecimal;

import jp.co.solretro.util.LogUtil;

import org.joda.time.DateTime;

@DatabaseTable(tableName = Contract.Measurement.TABLE_NAME)
@AdditionalAnnotation.DefaultContentMimeTypeVnd(
		name = Contract.Measurement.MIMETYPE_NAME,
		type = Contract.Measurement.MIMETYPE_TYPE
)
@AdditionalAnnotation.DefaultContentUri(
		authority = Contract.AUTHORITY,
		path = Contract.Measurement.CONTENT_URI_PATH
)

public class MeasurementTable {
	@DatabaseField(generatedId = true, columnName = Contract.Measurement._ID)
	@AdditionalAnnotation.DefaultSortOrder
	protected long id;

	@DatabaseField
	private long date;
	@DatabaseField
	private float weight;
	@DatabaseField
	private String note;

	/**
	 * No-arg constructor that ORMLite uses when it builds rows read from the database.
	 */
	private MeasurementTable() {
	}

	public MeasurementTable(long date, float weight) {
		this.date = date;
		// Going through String.valueOf avoids binary float noise: 65.25f becomes "65.25" and
		// rounds half-up to 65.3.
		BigDecimal decimal = new BigDecimal(String.valueOf(weight)).setScale(1, BigDecimal.ROUND_HALF_UP);
		this.weight = decimal.floatValue();

		LogUtil.d(toString());
	}

	public void setWeight(float weight) {
		// Unlike the constructor, stores the value as given, with no rounding.
		this.weight = weight;
	}

	public float getWeight() {
		return weight;
	}

	public long getDate() {
		return date;
	}

	public void setNoteText(String note) {
		this.note = note;
	}

	public String getNoteText() {
		return note;
	}

	@Override
	public String toString() {
		// Prints the date as ISO DateTime text; %f shows six decimals, so 65.3f appears as
		// 65.300003.
		return String.format("%s,Weight:%f", new DateTime(date).toString(), weight);
	}

	public float subWeight(MeasurementTable data) {

		// Float subtraction leaves noise such as 0.39999; rounding half-up to one decimal turns
		// that into 0.4.
		BigDecimal decimal = new BigDecimal(String.valueOf(weight - data.getWeight())).setScale(1, BigDecimal.ROUND_HALF_UP);

		return decimal.floatValue();
	}

}

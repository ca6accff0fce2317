/*
 * Shared constants that name the measurements table, its columns and the content URI under which
 * it is exposed. MeasurementTable reads these names in its annotations, so renaming one changes
 * the schema or the URI.
 */
package jp.co.solretro.myapp.diet.model;

import android.net.Uri;
import android.provider.BaseColumns;

public class Contract {
	public static final String AUTHORITY = "jp.co.solretro.myapp.diet.mearurement";
	public static final String DATABASE_NAME = "MyDatabase";
	public static final int DATABASE_VERSION = 1;

	public static class Measurement implements BaseColumns {
		public static final String TABLE_NAME = "measurements";
		public static final String DATE = "date";
		public static final String WEIGHT = "weight";
		public static final String NOTE = "note";

		public static final String MIMETYPE_TYPE = "measurements";
		public static final String MIMETYPE_NAME = "jp.co.solretro.myapp.diet.mearurement.model.MeasurementProvider";
		public static final String CONTENT_URI_PATH = "measurements";

		/**
		 * Built once at class load from the content scheme, AUTHORITY and the single path segment,
		 * matching the URI declared on MeasurementTable.
		 */
		public static final Uri contentUri = new Uri.Builder().scheme("content").authority(AUTHORITY).appendPath(CONTENT_URI_PATH).build();

		public static final int CONTENT_URI_PATTERN_MANY = 1;
		public static final int CONTENT_URI_PATTERN_ONE = 2;
	}

}

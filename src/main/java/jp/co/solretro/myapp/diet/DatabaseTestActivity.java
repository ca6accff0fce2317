/*
 * Debug screen for the measurement table: buttons seed rows at day offsets through MeasurementDao,
 * list every row into the info text, or delete them all, while the injected ORMLite Dao is used
 * directly for raw reads and deletes. The wrapper mDao is only built in onAfterViews, so the click
 * handlers that use it rely on injection and view binding having finished first.
 */
package jp.co.solretro.myapp.diet;

import android.database.Cursor;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.List;

import jp.co.solretro.myapp.diet.model.Contract;
import jp.co.solretro.myapp.diet.model.DatabaseHelper;
import jp.co.solretro.myapp.diet.model.MeasurementDao;
import jp.co.solretro.myapp.diet.model.MeasurementTable;
import jp.co.solretro.util.LogUtil;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.OrmLiteDao;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_database_test)
public class DatabaseTestActivity extends AppCompatActivity {
    @OrmLiteDao(helper = DatabaseHelper.class)
    Dao<MeasurementTable, Long> mMeasurementDao;

    @ViewById(R.id.info)
    TextView infoView;

    private MeasurementDao mDao;
    long start = 100;

    @AfterViews
    void onAfterViews() {
        mDao = new MeasurementDao(mMeasurementDao);
        // Fills the text view with whatever rows already exist as soon as the screen opens.
        onClickedQueryButton();
    }

    @Click(R.id.create)
    void onClickedCreateButton() {
        for (int day = 10; day > 0; day--) {
            // Offsets run from -10 to -1, each with a weight from 50.0 up to but not including
            // 51.0, since Math.random() returns a value in [0, 1).
            mDao.registerToDayPlus(-day, (float) (50.0 + Math.random()));
        }
        showData();
    }

    @Click(R.id.query)
    void onClickedQueryButton() {
        try {
            List<MeasurementTable> results = mMeasurementDao.queryForAll();
            for (MeasurementTable m : results) {
                LogUtil.d(m.toString());
            }
            // With no rows the method returns before touching the view, so any text shown earlier
            // stays on screen.
            if (results.size() == 0) return;
            infoView.setText("");
            StringBuilder sb = new StringBuilder();
            for (MeasurementTable m : results) {
                sb.append(m.toString());
                sb.append("\n");
            }
            infoView.setText(sb.toString());
        } catch (SQLException e) {
        }
    }

    @Click(R.id.month)
    void month() {
        for (int day = 30; day > 0; day--) {
            // Each of the 30 offsets is kept with probability of about 0.7, so a run usually
            // leaves gaps between days.
            if (Math.random() > 0.3) {
                mDao.registerToDayPlus(-day, (float) (50.0 + Math.random()));
            }
        }
        showData();
    }

    @Click(R.id.delete)
    void delete() {
        try {
            List<MeasurementTable> list = mMeasurementDao.queryForAll();
            // Rows are deleted one at a time, and the info text is not refreshed here, so it keeps
            // showing the removed rows.
            for (MeasurementTable t : list) {
                mMeasurementDao.delete(t);
            }
        } catch (SQLException e) {
        }
    }

    private void queryForAllUri() {
        // Reads through the content provider instead of ORMLite, with no projection or filter, and
        // looks columns up by the names date and weight.
        Cursor c = getContentResolver().query(
                Contract.Measurement.contentUri,
                null,
                null,
                null,
                null
        );
        if (c.moveToFirst()) {
            do {
                long date = c.getLong(c.getColumnIndex("date"));
                float weight = c.getFloat(c.getColumnIndex("weight"));
                LogUtil.d(String.format("%d,%f", date, weight));
            } while (c.moveToNext());
        }
        c.close();
    }

    private void createData(float weight) {
        // Registers today's weight, then the same weight again at offsets 1 through 10.
        mDao.registerToDay(weight);
        for (int i = 0; i < 10; i++) {
            mDao.registerToDayPlus(i + 1, weight);
        }
    }

    private void showData() {
        // Same rendering as onClickedQueryButton, but reads through the wrapper's getAllData
        // instead of the raw Dao.
        List<MeasurementTable> results = mDao.getAllData();
        if (results.size() == 0) return;
        infoView.setText("");
        StringBuilder sb = new StringBuilder();
        for (MeasurementTable m : results) {
            sb.append(m.toString());
            sb.append("\n");
        }
        infoView.setText(sb.toString());
    }
}

package com.ixnezo.persistence.greendao.dao;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.annimon.stream.Stream;
import com.annimon.stream.function.Consumer;

import java.util.Map;
import java.util.TreeMap;

public class ProdOpenHelper extends DaoMaster.OpenHelper
{

    /**
     * TreeMap keeps the version keys ascending, so the upgrade steps run in version order.
     */
    private final Map<Integer, Consumer<SQLiteDatabase>> updateMap = new TreeMap<>();

    public ProdOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory)
    {
        super(context, name, factory);

        updateMap.put(1002, db -> {
            CameraPropertiesDao.createTable(db, false);
        });
        updateMap.put(1003, db -> {
            try
            {
                db.execSQL("ALTER TABLE 'CAMERA_PROPERTIES' ADD COLUMN 'RECENT_COMPETITION_ID' INTEGER;");
            }
            catch (SQLException e)
            {
                // ignore
            }
        });
        updateMap.put(1004, db -> {
            StatisticsDao.createTable(db, false);
        });
        updateMap.put(1005, db ->
        {
            SettingsDao.createTable(db, false);
            BookmarkDao.createTable(db, false);
        });
        // A failing ALTER is swallowed, for example when the column already exists, so the later
        // steps still run.
        updateMap.put(1006, db -> {
            try
            {
                db.execSQL("ALTER TABLE 'BOOKMARK' ADD COLUMN 'SCORECOUNT' INTEGER");
            }
            catch (SQLException e)
            {
                // ignore
            }
        });
        updateMap.put(1007, db -> {
            try
            {
                db.execSQL("ALTER TABLE 'SETTINGS' ADD COLUMN 'INTERVIEW_ZOOM' INTEGER");
            }
            catch (SQLException e)
            {
                // ignore
            }
        });
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
    {
        // Only a known old version, or the one just before the first step (1001), gets the
        // stepwise upgrade: every step with a higher key runs, and newVersion is not read. From
        // 1004 that is 1005, 1006 and 1007. Any other old version drops and recreates all tables,
        // losing their data.
        if (!updateMap.containsKey(oldVersion) && !updateMap.containsKey(oldVersion + 1))
        {
            DaoMaster.dropAllTables(db, true);
            onCreate(db);
        }
        else
            Stream.of(updateMap.entrySet())
                    .filter(e -> e.getKey() > oldVersion).forEach(e -> e.getValue().accept(db));
    }
}

/*
 * Keeps one statistics record, under primary key 1, in a greenDAO table and converts it to and
 * from the app's Statistics entity. Each call opens a new DaoSession from the DaoMaster given to
 * the constructor. save overwrites that single row with insert-or-replace, and get loads it inside
 * a transaction.
 */
package com.ixnezo.persistence.sqllite;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.ixnezo.base.tv.entities.Statistics;
import com.ixnezo.base.tv.entities.converter.Converter;
import com.ixnezo.persistence.CameraStatisticsDao;
import com.ixnezo.persistence.greendao.dao.DaoMaster;
import com.ixnezo.persistence.greendao.dao.DaoSession;
import com.ixnezo.persistence.greendao.dao.StatisticsDao;

public class SqlLiteCameraStatisticsDao implements CameraStatisticsDao
{
    private static final long StatisticsId = 1;
    private final Converter<Statistics, com.ixnezo.persistence.greendao.Statistics> converter = new Converter<Statistics, com.ixnezo.persistence.greendao.Statistics>()
    {
        @Override
        public com.ixnezo.persistence.greendao.Statistics convertAToB(@Nullable Statistics value)
        {
            com.ixnezo.persistence.greendao.Statistics s;
            if (value == null)
                s = null;
            else
            {
                s = new com.ixnezo.persistence.greendao.Statistics();
                s.setTodayVideoViews(value.getTodayVideoViews());
                s.setTotalVideoCount(value.getTotalVideos());
                s.setTotalVideoViews(value.getTotalVideoViews());
                // Every converted record gets the same key, so only one statistics row ever
                // exists.
                s.setId(StatisticsId);
            }

            return s;
        }

        @Override
        public Statistics convertBToA(@Nullable com.ixnezo.persistence.greendao.Statistics value)
        {
            // Counts left null in the row become 0. The constructor receives total video count,
            // then total views, then today's views, in that order.
            return (value == null) ? null : new Statistics((value.getTotalVideoCount() != null ? value.getTotalVideoCount() : 0),
                    (value.getTotalVideoViews() != null ? value.getTotalVideoViews() : 0),
                    (value.getTodayVideoViews() != null ? value.getTodayVideoViews() : 0));
        }
    };

    private final DaoMaster mDaoMaster;

    public SqlLiteCameraStatisticsDao(DaoMaster daoMaster)
    {
        if (daoMaster == null)
            throw new IllegalArgumentException("daoMaster must not be null!");
        this.mDaoMaster = daoMaster;
    }

    @Override
    public @Nullable
    Statistics get()
    {
        final DaoSession session = this.mDaoMaster.newSession();
        final StatisticsDao statisticsDao = session.getStatisticsDao();

        // Returns null when no row with key 1 has been saved yet, since convertBToA passes a null
        // load result straight through.
        return converter.convertBToA(session.callInTxNoException(() -> statisticsDao.load(StatisticsId)));
    }

    @Override
    public void save(@NonNull Statistics statistics)
    {
        final DaoSession session = this.mDaoMaster.newSession();
        final StatisticsDao statisticsDao = session.getStatisticsDao();
        // Because convertAToB always sets id 1, this replaces the previous record instead of
        // adding a second one.
        statisticsDao.insertOrReplaceInTx(converter.convertAToB(statistics));
    }
}

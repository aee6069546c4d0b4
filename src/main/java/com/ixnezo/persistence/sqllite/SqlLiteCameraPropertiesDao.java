/*
 * Stores a single camera-properties record in a greenDAO table, always under primary key 1, and
 * maps it to and from the app's CameraProperties entity. Both get and save open a fresh DaoSession
 * from the DaoMaster given to the constructor. save converts the entity and writes it with
 * insert-or-replace, so each save overwrites that one row. get loads the row inside a transaction
 * and converts it back.
 */
package com.ixnezo.persistence.sqllite;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.ixnezo.base.tv.entities.CameraProperties;
import com.ixnezo.base.tv.entities.converter.Converter;
import com.ixnezo.persistence.CameraPropertiesDao;
import com.ixnezo.persistence.greendao.dao.DaoMaster;
import com.ixnezo.persistence.greendao.dao.DaoSession;

import java.util.concurrent.Callable;

public class SqlLiteCameraPropertiesDao implements CameraPropertiesDao
{

    /**
     * Fixed primary key of the only row this DAO reads or writes; convertAToB stamps it on every
     * record it builds, which is what makes save overwrite rather than add.
     */
    private static final long PropertyId = 1;
    private final Converter<CameraProperties, com.ixnezo.persistence.greendao.CameraProperties> converter = new Converter<CameraProperties, com.ixnezo.persistence.greendao.CameraProperties>()
    {
        @Override
        public com.ixnezo.persistence.greendao.CameraProperties convertAToB(@Nullable CameraProperties value)
        {
            com.ixnezo.persistence.greendao.CameraProperties cp;
            if (value == null)
                cp = null;
            else
            {
                cp = new com.ixnezo.persistence.greendao.CameraProperties();
                // The app's highest message id is kept in the greenDAO column exposed as handeled
                // message id, and convertBToA reads it back from the same field.
                cp.setHandeledMessageId(value.getHighestMessageId());
                cp.setRecentCompetitionId(value.getRecentCompetitionId());

                //we always set/update 1st entity
                cp.setId(PropertyId);
            }

            return cp;
        }

        @Override
        public CameraProperties convertBToA(@Nullable com.ixnezo.persistence.greendao.CameraProperties value)
        {
            CameraProperties cp;
            if (value == null)
                cp = null;
            else
            {
                cp = new CameraProperties();
                // A null column reads back as -1 rather than null, so a row whose
                // RECENT_COMPETITION_ID was never set yields -1 for that value.
                cp.setHighestMessageId(value.getHandeledMessageId() != null ? value.getHandeledMessageId() : -1);
                cp.setRecentCompetitionId(value.getRecentCompetitionId() != null ? value.getRecentCompetitionId() : -1);
            }
            return cp;
        }
    };
    private final DaoMaster mDaoMaster;

    public SqlLiteCameraPropertiesDao(DaoMaster daoMaster)
    {
        if (daoMaster == null)
            throw new IllegalArgumentException("daoMaster must not be null!");
        this.mDaoMaster = daoMaster;
    }

    @Override
    public @Nullable
    CameraProperties get()
    {
        final DaoSession session = this.mDaoMaster.newSession();
        final com.ixnezo.persistence.greendao.dao.CameraPropertiesDao propertiesDao = session.getCameraPropertiesDao();

        // The load runs in a transaction; when no row with key 1 exists, load returns null,
        // convertBToA passes null through, and get returns null until the first save.
        com.ixnezo.persistence.greendao.CameraProperties all = session.callInTxNoException(new Callable<com.ixnezo.persistence.greendao.CameraProperties>()
        {
            @Override
            public com.ixnezo.persistence.greendao.CameraProperties call() throws Exception
            {
                return propertiesDao.load(PropertyId);
            }
        });

        return converter.convertBToA(all);
    }

    @Override
    public void save(@NonNull CameraProperties cameraProperties)
    {
        final DaoSession session = this.mDaoMaster.newSession();
        final com.ixnezo.persistence.greendao.dao.CameraPropertiesDao propertiesDao = session.getCameraPropertiesDao();
        // insertOrReplaceInTx replaces the existing row with key 1 if there is one, otherwise it
        // inserts it.
        propertiesDao.insertOrReplaceInTx(converter.convertAToB(cameraProperties));
    }
}

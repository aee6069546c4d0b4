/*
 * Persists links between competitions and teams through greenDAO by turning domain CompetitionTeam
 * objects into generated CompetitionTeam rows. Every call opens a fresh DaoSession from the shared
 * DaoMaster, so no entity cache carries over between calls. Only writes are supported: save
 * inserts one link and writes the new key back, bulkSave inserts a list in one transaction, and
 * removeAll clears the table. The read and delete methods throw.
 */
package com.ixnezo.persistence.sqllite;

import android.support.annotation.Nullable;

import com.ixnezo.base.tv.entities.converter.Converter;
import com.ixnezo.persistence.TeamCompetitionDao;
import com.ixnezo.persistence.greendao.CompetitionTeam;
import com.ixnezo.persistence.greendao.dao.DaoMaster;
import com.ixnezo.persistence.greendao.dao.DaoSession;
import com.ixnezo.utils.ListUtils;

import java.util.Collection;
import java.util.List;

public class SqlLiteTeamCompetitionDao implements TeamCompetitionDao {

    private DaoMaster mDaoMaster;

    /**
     * Maps only from domain to greenDAO. The row-to-domain direction throws, and this DAO has no
     * working read method that would need it.
     */
    private Converter<CompetitionTeam, com.ixnezo.base.tv.entities.CompetitionTeam> converter = new Converter<CompetitionTeam, com.ixnezo.base.tv.entities.CompetitionTeam>() {

        @Override
        public com.ixnezo.base.tv.entities.CompetitionTeam convertAToB(CompetitionTeam value) {
            throw new UnsupportedOperationException();
        }

        @Override
        public CompetitionTeam convertBToA(com.ixnezo.base.tv.entities.CompetitionTeam value) {
            CompetitionTeam result = new CompetitionTeam();

            // Domain ids use 0 for "not stored yet", while the generated entity holds a nullable
            // Long. With null, SQLite assigns the key on insert. A nonzero id such as 12 is
            // inserted as key 12.
            result.setId(value.getId() == 0 ? null : value.getId());
            result.setCompetition_id(value.getCompetition_id());
            result.setTeam_id(value.getTeam_id());

            return result;
        }

    };


    /**
     * Fails fast so later calls cannot dereference a null DaoMaster.
     */
    public SqlLiteTeamCompetitionDao(DaoMaster daoMaster) {
        if(daoMaster == null) {
            throw new IllegalArgumentException("daoMaster must not be null!");
        }
        mDaoMaster = daoMaster;
    }

    @Override
    public void removeAll() {
        DaoSession session = mDaoMaster.newSession();
        session.getCompetitionTeamDao().deleteAll();
    }

    @Override
    public Collection<com.ixnezo.base.tv.entities.CompetitionTeam> getAll() {
        throw new UnsupportedOperationException("getAll ist not implemented for TeamCompetition");
    }

    @Nullable
    @Override
    public com.ixnezo.base.tv.entities.CompetitionTeam getById(long id) {
        throw new UnsupportedOperationException("getById ist not implemented for TeamCompetition");
    }

    @Override
    public void save(com.ixnezo.base.tv.entities.CompetitionTeam item) {
        if(item == null) {
            throw new IllegalArgumentException("item must not be null!");
        }

        final DaoSession session = mDaoMaster.newSession();
        // The insert and the id write-back share one transaction, so if the insert throws, item
        // keeps its old id. Example: an item with id 0 becomes row key 5, and then item.setId(5)
        // runs.
        session.runInTx(new Runnable() {
            @Override
            public void run() {
                long id = session.getCompetitionTeamDao().insert(converter.convertBToA(item));
                item.setId(id);
            }
        });
    }

    @Override
    public void delete(com.ixnezo.base.tv.entities.CompetitionTeam item) {
        throw new UnsupportedOperationException("delete ist not implemented for TeamCompetition");
    }

    @Override
    public void bulkSave(List<com.ixnezo.base.tv.entities.CompetitionTeam> items) {
        if(items == null) {
            throw new IllegalArgumentException("items must not be null!");
        }

        DaoSession session = mDaoMaster.newSession();
        // All rows go in within one transaction. Unlike save, nothing here writes the generated
        // keys back into the caller's items.
        session.getCompetitionTeamDao().insertInTx(ListUtils.convertListReverse(items, converter));
    }
}

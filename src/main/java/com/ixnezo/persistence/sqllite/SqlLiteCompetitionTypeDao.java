/*
 * Persists competition types through greenDAO. Here the converter takes the domain CompetitionType
 * as A and the greenDAO entity as B, the opposite orientation from the competition DAO. An id of 0
 * maps to a null key, and the domain "against all" flag is kept in the entity's IsGlobal column.
 * Each call opens a fresh session, and getAll is not supported.
 */
package com.ixnezo.persistence.sqllite;

import android.support.annotation.Nullable;

import com.ixnezo.base.tv.entities.CompetitionType;
import com.ixnezo.base.tv.entities.converter.Converter;
import com.ixnezo.persistence.CompetitionTypeDao;
import com.ixnezo.persistence.greendao.dao.DaoMaster;
import com.ixnezo.persistence.greendao.dao.DaoSession;
import com.ixnezo.utils.ListUtils;

import java.util.Collection;
import java.util.List;

public class SqlLiteCompetitionTypeDao implements CompetitionTypeDao {

    private DaoMaster mDaoMaster;
    /**
     * convertAToB goes from domain to entity and convertBToA from entity to domain, the reverse of
     * the competition converter.
     */
    private Converter<CompetitionType, com.ixnezo.persistence.greendao.CompetitionType> competitionTypeConverter = new Converter<CompetitionType, com.ixnezo.persistence.greendao.CompetitionType>() {
        @Override
        public com.ixnezo.persistence.greendao.CompetitionType convertAToB(CompetitionType value) {
            com.ixnezo.persistence.greendao.CompetitionType result = new com.ixnezo.persistence.greendao.CompetitionType();
            // A null key makes greenDAO assign a new one on insert.
            result.setId(value.getId() == 0 ? null : value.getId());
            result.setIdentifier(value.getIdentifier());
            result.setIsGlobal(value.isAgainstAll());
            return result;
        }

        @Override
        public CompetitionType convertBToA(com.ixnezo.persistence.greendao.CompetitionType value) {
            CompetitionType result = new CompetitionType();
            result.setId(value.getId() == null ? 0 : value.getId());
            result.setIdentifier(value.getIdentifier());
            // A null IsGlobal column is read as false.
            result.setAgainstAll(value.getIsGlobal() == null ? false : value.getIsGlobal());
            return result;
        }
    };

    public SqlLiteCompetitionTypeDao(DaoMaster daoMaster) {
        this.mDaoMaster = daoMaster;
    }

    @Override
    public Collection<CompetitionType> getAll() {
        // Always throws, so callers must look up types one at a time with getById.
        throw new UnsupportedOperationException("can't get all CompetitionTypes");
    }

    @Override
    @Nullable
    public CompetitionType getById(long id) {
        com.ixnezo.persistence.greendao.CompetitionType competitionType = mDaoMaster.newSession().getCompetitionTypeDao().load(id);
        // load returns null when no row has this id, and no conversion is attempted in that case.
        return competitionType == null ? null : competitionTypeConverter.convertBToA(competitionType);
    }

    @Override
    public void save(final CompetitionType item) {
        if(item == null) throw new IllegalArgumentException("item must not be null!");

        DaoSession daoSession = mDaoMaster.newSession();
        daoSession.runInTx(new Runnable() {
            @Override
            public void run() {
                // The generated key is copied onto the caller's item inside the same transaction
                // as the insert.
                long id = daoSession.getCompetitionTypeDao().insert(competitionTypeConverter.convertAToB(item));
                item.setId(id);
            }
        });
    }

    @Override
    public void delete(CompetitionType item) {
        if(item == null) throw new IllegalArgumentException("item must not be null!");
        // An id of 0 is the "not stored" marker, matching the converter's 0-to-null mapping.
        if(item.getId() == 0)  throw new IllegalArgumentException("item does not seem to be stored in db!");

        mDaoMaster.newSession().getCompetitionTypeDao().deleteByKey(item.getId());
    }

    @Override
    public void bulkSave(List<CompetitionType> items) {
        if(items == null) throw new IllegalArgumentException("items must not be null!");

        DaoSession daoSession = mDaoMaster.newSession();
        // With A as the domain type, convertList produces entities here; they are inserted in one
        // transaction and their keys are not copied back to the items.
        daoSession.getCompetitionTypeDao().insertInTx(ListUtils.convertList(items, competitionTypeConverter));
    }

    @Override
    public void removeAll() {
        mDaoMaster.newSession().getCompetitionTypeDao().deleteAll();
    }
}

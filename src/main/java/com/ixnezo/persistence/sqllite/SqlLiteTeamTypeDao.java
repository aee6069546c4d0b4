/*
 * Stores team types through greenDAO and, for a given club, finds the types of its teams. Rows and
 * domain objects convert both ways, with a null row id standing for 0 in the domain.
 * getTeamTypesForClub runs two queries in one session: it collects the team_type_id of each team
 * in the club, then loads the team types with those ids. Each public call opens its own DaoSession
 * from the shared DaoMaster.
 */
package com.ixnezo.persistence.sqllite;

import android.support.annotation.Nullable;

import com.ixnezo.base.tv.entities.converter.Converter;
import com.ixnezo.persistence.TeamTypeDao;
import com.ixnezo.persistence.greendao.Team;
import com.ixnezo.persistence.greendao.TeamType;
import com.ixnezo.persistence.greendao.dao.DaoMaster;
import com.ixnezo.persistence.greendao.dao.DaoSession;
import com.ixnezo.persistence.greendao.dao.TeamDao;
import com.ixnezo.utils.ListUtils;

import de.greenrobot.dao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class SqlLiteTeamTypeDao implements TeamTypeDao {

    private DaoMaster mDaoMaster;

    private Converter<TeamType, com.ixnezo.base.tv.entities.TeamType> converter = new Converter<TeamType, com.ixnezo.base.tv.entities.TeamType>() {
        @Override
        public com.ixnezo.base.tv.entities.TeamType convertAToB(TeamType value) {
            com.ixnezo.base.tv.entities.TeamType result = new com.ixnezo.base.tv.entities.TeamType();

            // A null id maps to 0. Identifier and position are copied unchanged.
            result.setId(value.getId() == null ? 0 : value.getId());
            result.setIdentifier(value.getIdentifier());
            result.setPosition(value.getPosition());

            return result;
        }

        @Override
        public TeamType convertBToA(com.ixnezo.base.tv.entities.TeamType value) {
            TeamType result = new TeamType();

            // 0 becomes null, so the insert gets a key assigned by SQLite instead of key 0.
            result.setId(value.getId() == 0 ? null : value.getId());
            result.setIdentifier(value.getIdentifier());
            result.setPosition(value.getPosition());

            return result;
        }
    };

    public SqlLiteTeamTypeDao(DaoMaster daoMaster){
        if(daoMaster == null) {
            throw new IllegalArgumentException("daoMaster must not be null!");
        }
        mDaoMaster = daoMaster;
    }

    @Override
    public Collection<com.ixnezo.base.tv.entities.TeamType> getAll() {
        throw new UnsupportedOperationException();
    }

    @Nullable
    @Override
    public com.ixnezo.base.tv.entities.TeamType getById(long id) {
        // load returns null for an unknown id, and the null check keeps convertAToB from receiving
        // null. SqlLiteTeamDao's converter gets that null when a team points at a missing type.
        TeamType result = mDaoMaster.newSession().getTeamTypeDao().load(id);
        return result == null ? null : converter.convertAToB(result);
    }

    @Override
    public void save(com.ixnezo.base.tv.entities.TeamType item) {
        if(item == null) {
            throw new IllegalArgumentException("item must not be null!");
        }

        final DaoSession session = mDaoMaster.newSession();
        // The insert and the id write-back share a transaction, so item receives the new key only
        // if the insert succeeds.
        session.runInTx(new Runnable() {
            @Override
            public void run() {
                long id = session.getTeamTypeDao().insert(converter.convertBToA(item));
                item.setId(id);
            }
        });
    }

    @Override
    public void delete(com.ixnezo.base.tv.entities.TeamType item) {
        throw new IllegalArgumentException();
    }

    @Override
    public void bulkSave(List<com.ixnezo.base.tv.entities.TeamType> items) {
        if(items == null) {
            throw new IllegalArgumentException("items must not be null!");
        }

        DaoSession session = mDaoMaster.newSession();
        // Inserts all types in one transaction. The generated keys are not copied back into the
        // items.
        session.getTeamTypeDao().insertInTx(ListUtils.convertListReverse(items, converter));
    }

    @Override
    public void removeAll() {
        DaoSession session = mDaoMaster.newSession();
        session.getTeamTypeDao().deleteAll();
    }

    @Override
    public List<com.ixnezo.base.tv.entities.TeamType> getTeamTypesForClub(long clubId) {
        // Rejects 0 and negative ids before any session is opened; for example, clubId 0 throws at
        // once.
        if(clubId <= 0) {
            throw new IllegalArgumentException("clubId must be greater than 0");
        }

        // One session serves both queries below.
        DaoSession session = mDaoMaster.newSession();

        QueryBuilder<Team> qb = session.getTeamDao().queryBuilder();
        // Uses the same club filter as SqlLiteTeamDao.getTeamsInClub. Only the raw rows are needed
        // here, so no team type is resolved per team.
        List<Team> teams = qb.where(TeamDao.Properties.Club_id.eq(clubId)).list();

        List<Long> teamTypeIds = new ArrayList<>();
        // Two teams of the same type add the same id twice. The IN query below still returns each
        // type only once, so the result has no duplicates. A team without a type adds nothing.
        for(Team team : teams){
            if (team.getTeam_type_id() != null) {
                teamTypeIds.add(team.getTeam_type_id());
            }
        }

        QueryBuilder<TeamType> qbTeamType = session.getTeamTypeDao().queryBuilder();
        // Loads the types whose id is in the collected list. Example: teams with types 2, 2 and 5
        // give ids [2, 2, 5] and return types 2 and 5. No ordering is requested, so the result
        // order is left to SQLite.
        List<TeamType> teamTypes = qbTeamType.where(com.ixnezo.persistence.greendao.dao.TeamTypeDao.Properties.Id.in(teamTypeIds)).list();

        return ListUtils.convertList(teamTypes, converter);
    }
}

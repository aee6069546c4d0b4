/*
 * Reads and writes teams through greenDAO, converting between generated Team rows and domain Team
 * objects in both directions. Null ids and references in rows become 0 in the domain, and 0
 * becomes null again on the way back. Reading a team also resolves its team type through the
 * injected TeamTypeDao, so each converted row costs one extra lookup. Each call opens a new
 * DaoSession from the shared DaoMaster.
 */
package com.ixnezo.persistence.sqllite;

import android.support.annotation.Nullable;

import com.ixnezo.base.tv.entities.converter.Converter;
import com.ixnezo.persistence.TeamDao;
import com.ixnezo.persistence.TeamTypeDao;
import com.ixnezo.persistence.greendao.Team;
import com.ixnezo.persistence.greendao.dao.DaoMaster;
import com.ixnezo.persistence.greendao.dao.DaoSession;
import com.ixnezo.utils.ListUtils;

import de.greenrobot.dao.query.QueryBuilder;

import java.util.Collection;
import java.util.List;

public class SqlLiteTeamDao implements TeamDao {

    private DaoMaster mDaoMaster;

    /**
     * Used only by the converter, to attach the TeamType object to each loaded team.
     */
    private TeamTypeDao mTeamTypeDao;

    private Converter<Team, com.ixnezo.base.tv.entities.Team> converter = new Converter<Team, com.ixnezo.base.tv.entities.Team>(){

        @Override
        public com.ixnezo.base.tv.entities.Team convertAToB(Team value) {
            com.ixnezo.base.tv.entities.Team result = new com.ixnezo.base.tv.entities.Team();

            // Null ids and references become 0, the domain's "none" value. Example: a row with
            // club_id null and team_type_id 4 yields club_id 0, team_type_id 4, and the type
            // loaded for id 4.
            result.setId(value.getId() == null ? 0 : value.getId());
            result.setAlternative_name(value.getAlternative_name());
            result.setAvailable(value.getAvailable());
            result.setClub_id(value.getClub_id() == null ? 0 : value.getClub_id());
            result.setTeam_type_id(value.getTeam_type_id() != null ? value.getTeam_type_id() : 0);
            // This stays null when the row has no type. It is also null when getById finds no type
            // for that id.
            result.setTeamType(value.getTeam_type_id() == null ? null : mTeamTypeDao.getById(value.getTeam_type_id()));

            return result;
        }

        @Override
        public Team convertBToA(com.ixnezo.base.tv.entities.Team value) {
            Team result = new Team();

            // Reverse of the mapping above: 0 turns back into null, so the row stores no key or
            // reference. The club id is read through getClubid.
            result.setId(value.getId() == 0 ? null : value.getId());
            result.setTeam_type_id(value.getTeam_type_id() == 0 ? null : value.getTeam_type_id());
            result.setClub_id(value.getClubid() != 0 ? value.getClubid() : null);
            result.setAvailable(value.getAvailable());
            result.setAlternative_name(value.getAlternative_name());

            return result;
        }
    };

    public SqlLiteTeamDao(DaoMaster daoMaster, TeamTypeDao teamTypeDao){
        if(daoMaster == null){
            throw new IllegalArgumentException("daoMaster must not be null!");
        }
        if(teamTypeDao == null){
            throw new IllegalArgumentException("teamTypeDao must not be null!");
        }
        mTeamTypeDao = teamTypeDao;
        mDaoMaster = daoMaster;
    }

    @Override
    public void removeAll() {
        DaoSession session = mDaoMaster.newSession();
        session.getTeamDao().deleteAll();
    }

    @Override
    public List<com.ixnezo.base.tv.entities.Team> getTeamsInClub(long clubId) {
        QueryBuilder<Team> qb = mDaoMaster.newSession().getTeamDao().queryBuilder();
        // Matches on the club_id column, so teams whose club_id is null never match. Each result
        // row goes through convertAToB, which means each team triggers one team-type load.
        List<Team> list = qb.where(com.ixnezo.persistence.greendao.dao.TeamDao.Properties.Club_id.eq(clubId)).list();

        return ListUtils.convertList(list, converter);
    }

    @Override
    public Collection<com.ixnezo.base.tv.entities.Team> getAll() {
        throw new UnsupportedOperationException();
    }

    @Nullable
    @Override
    public com.ixnezo.base.tv.entities.Team getById(long id) {
        // load looks up by primary key and returns null when nothing is found. The null check
        // passes that on to the caller instead of converting null.
        Team item = mDaoMaster.newSession().getTeamDao().load(id);
        return item == null ? null : converter.convertAToB(item);
    }

    @Override
    public void save(com.ixnezo.base.tv.entities.Team item ) {
        if(item == null){
            throw new IllegalArgumentException("item must not be null!");
        }

        final DaoSession session = mDaoMaster.newSession();
        // The insert and the id write-back share one transaction, so a failed insert leaves item's
        // id unchanged. An id of 0 lets SQLite pick the key, which is then stored in item.
        session.runInTx(new Runnable() {
            @Override
            public void run() {
                long id = session.getTeamDao().insert(converter.convertBToA(item));
                item.setId(id);
            }
        });
    }

    @Override
    public void delete(com.ixnezo.base.tv.entities.Team item) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void bulkSave(List<com.ixnezo.base.tv.entities.Team> items) {
        if(items == null) {
            throw new IllegalArgumentException("items must not be null!");
        }

        DaoSession session = mDaoMaster.newSession();
        // Inserts the whole list in one transaction. Unlike save, the generated keys are not
        // written back to the caller's items.
        session.getTeamDao().insertInTx(ListUtils.convertListReverse(items, converter));
    }
}

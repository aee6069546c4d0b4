/*
 * Stores and loads competitions through greenDAO and translates between the domain Competition and
 * the greenDAO Competition entity with an inner converter. Every method opens a new DaoSession
 * from the shared DaoMaster, so no session state is kept between calls. getTeamsInCompetition
 * resolves teams through the CompetitionTeam link table: it first collects the team ids, then
 * loads those teams and copies selected fields into domain Team objects. save inserts inside a
 * transaction and writes the generated key back onto the passed item.
 */
package com.ixnezo.persistence.sqllite;

import android.support.annotation.Nullable;

import com.ixnezo.base.tv.entities.Team;
import com.ixnezo.base.tv.entities.converter.Converter;
import com.ixnezo.persistence.CompetitionDao;
import com.ixnezo.persistence.greendao.Competition;
import com.ixnezo.persistence.greendao.CompetitionTeam;
import com.ixnezo.persistence.greendao.dao.CompetitionTeamDao;
import com.ixnezo.persistence.greendao.dao.DaoMaster;
import com.ixnezo.persistence.greendao.dao.DaoSession;
import com.ixnezo.persistence.greendao.dao.TeamDao;
import com.ixnezo.utils.ListUtils;

import de.greenrobot.dao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class SqlLiteCompetitionDao implements CompetitionDao {

    private DaoMaster mDaoMaster;

    /**
     * A is the greenDAO entity and B is the domain object; a 0 in the domain id or type id means
     * "absent" and is stored as null. For example, a domain id of 0 becomes a null key, insert
     * assigns a key such as 7, and convertAToB later turns it back into 7.
     */
    private Converter<Competition, com.ixnezo.base.tv.entities.Competition> competitionConverter =  new Converter<Competition, com.ixnezo.base.tv.entities.Competition>() {
        @Override
        public Competition convertBToA(com.ixnezo.base.tv.entities.Competition s) {
            Competition competition = new Competition();
            competition.setName(s.getName());
            competition.setChannel_id(s.getChannel_id());
            competition.setCountry_id(s.getCountry_id());
            competition.setLogo(s.getLogo());
            competition.setParent(s.getParent());
            // A type id of 0 is stored as null, so a competition without a type keeps no type
            // reference in its row.
            competition.setCompetition_type_id(s.getCompetition_type_id() == 0 ? null : s.getCompetition_type_id());
            // A null key lets greenDAO generate one on insert; a non-zero domain id is kept as the
            // row key.
            competition.setId(s.getId() != 0 ? s.getId() : null);
            return competition;
        }

        @Override
        public com.ixnezo.base.tv.entities.Competition convertAToB(Competition s) {
            com.ixnezo.base.tv.entities.Competition competition = new com.ixnezo.base.tv.entities.Competition();
            competition.setName(s.getName());
            competition.setChannel_id(s.getChannel_id());
            competition.setCountry_id(s.getCountry_id());
            competition.setLogo(s.getLogo());
            competition.setParent(s.getParent());
            // Reverses the null mapping: a null key or null type id is read back as 0.
            competition.setId(s.getId() == null ? 0 : s.getId());
            competition.setCompetition_type_id(s.getCompetition_type_id() != null ? s.getCompetition_type_id() : 0);
            return competition;
        }
    };

    public SqlLiteCompetitionDao(DaoMaster daoMaster) {
        // Rejected here because every method dereferences mDaoMaster to open its session.
        if (daoMaster == null) throw new IllegalArgumentException("daoMaster must not be null!");
        this.mDaoMaster = daoMaster;
    }

    @Override
    public Collection<Team> getTeamsInCompetition(long competitionId) {
        // Runs two queries on one session: it first reads the link rows for the competition, then
        // reads the teams they point to.
        DaoSession session = mDaoMaster.newSession();
        QueryBuilder<CompetitionTeam> qb = session.getCompetitionTeamDao().queryBuilder();
        List<CompetitionTeam> competitionTeams = qb.where(CompetitionTeamDao.Properties.Competition_id.eq(competitionId)).list();
        // The set drops duplicate team ids when a team is linked to the competition more than
        // once.
        Set<Long> teamIds = new HashSet<>();
        for(CompetitionTeam ct : competitionTeams) {
            teamIds.add(ct.getTeam_id());
        }
        QueryBuilder<com.ixnezo.persistence.greendao.Team> teamQueryBuilder = session.getTeamDao().queryBuilder();
        List<com.ixnezo.persistence.greendao.Team> list = teamQueryBuilder.where(TeamDao.Properties.Id.in(teamIds)).list();
        List<Team> result = new ArrayList<>(list.size());
        // Drains the loaded list from its head, so the result keeps the query order. Only id,
        // alternative name, availability, club id and team type id are copied; other Team fields
        // keep their defaults.
        while(list.size() > 0) {
            com.ixnezo.persistence.greendao.Team team = list.remove(0);
            Team t = new Team();
            t.setId(team.getId());
            t.setAlternative_name(team.getAlternative_name());
            t.setAvailable(team.getAvailable());
            t.setClub_id(team.getClub_id());
            t.setTeam_type_id(team.getTeam_type_id());
            result.add(t);
        }
        return result;
    }

    @Override
    public void removeAll() {
        // Clears the table behind the competition DAO in one call.
        mDaoMaster.newSession().getCompetitionDao().deleteAll();
    }

    @Override
    public Collection<com.ixnezo.base.tv.entities.Competition> getAll() {
        // loadAll returns greenDAO entities, so the list conversion must run entity-to-domain
        // here.
        return ListUtils.convertList(mDaoMaster.newSession().getCompetitionDao().loadAll(), competitionConverter);
    }

    @Override
    @Nullable
    public com.ixnezo.base.tv.entities.Competition getById(long id) {
        Competition competition = mDaoMaster.newSession().getCompetitionDao().load(id);
        // load returns null when no row has this key, and that null is passed on to the caller.
        return competition == null ? null : competitionConverter.convertAToB(competition);
    }

    @Override
    public void save(final com.ixnezo.base.tv.entities.Competition item) {
        if(item == null) throw new IllegalArgumentException("item must not be null!");

        final DaoSession session = mDaoMaster.newSession();
        session.runInTx(new Runnable() {
            @Override
            public void run() {
                // The converter turns an id of 0 into a null key, so insert returns a fresh key.
                // Writing it onto item lets the caller use the stored id, for example with delete.
                long id = session.getCompetitionDao().insert(competitionConverter.convertBToA(item));
                item.setId(id);
            }
        });
    }

    @Override
    public void delete(com.ixnezo.base.tv.entities.Competition item) {
        if(item == null) throw new IllegalArgumentException("item must not be null!");
        // An id of 0 is how the converter marks an unsaved competition, so there is no row to
        // delete.
        if(item.getId() == 0)  throw new IllegalArgumentException("item does not seem to be stored in db!");

        mDaoMaster.newSession().getCompetitionDao().deleteByKey(item.getId());
    }

    @Override
    public void bulkSave(List<com.ixnezo.base.tv.entities.Competition> items) {
        if(items == null) throw new IllegalArgumentException("items must not be null!");

        DaoSession session = mDaoMaster.newSession();
        // All items are converted and then inserted in one transaction. Unlike save, the generated
        // keys are not written back onto the domain items.
        session.getCompetitionDao().insertInTx(ListUtils.convertListReverse(items, competitionConverter));
    }

}

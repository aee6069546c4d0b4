/*
 * Stores clubs in a greenDAO table and converts between the app's Club entity and the greenDAO
 * Club. On the app side an unsaved club has id 0, while the greenDAO side uses a null id. The
 * converter maps one to the other, so inserting an unsaved club lets the database assign its key.
 * Every method opens a new DaoSession from the DaoMaster passed to the constructor.
 */
package com.ixnezo.persistence.sqllite;

import android.support.annotation.Nullable;

import com.ixnezo.base.tv.entities.Club;
import com.ixnezo.base.tv.entities.converter.Converter;
import com.ixnezo.persistence.ClubDao;
import com.ixnezo.persistence.greendao.dao.DaoMaster;
import com.ixnezo.persistence.greendao.dao.DaoSession;
import com.ixnezo.utils.ListUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class SqlLiteClubDao implements ClubDao
{
    private Converter<Club, com.ixnezo.persistence.greendao.Club> clubConverter = new Converter<Club, com.ixnezo.persistence.greendao.Club>()
    {
        @Override
        public com.ixnezo.persistence.greendao.Club convertAToB(Club club)
        {
            com.ixnezo.persistence.greendao.Club c = new com.ixnezo.persistence.greendao.Club();
            c.setName(club.getName());
            c.setChannel_id(club.getChannel_id());
            c.setCountry_id(club.getCountry_id());
            // An id of 0 becomes null, so the database assigns a new key on insert. For example, a
            // club with id 0 gets the next free key, while a club with id 7 is written under key
            // 7.
            c.setId(club.getId() == 0 ? null : club.getId());
            c.setLogo(club.getLogo());
            return c;
        }

        @Override
        public Club convertBToA(com.ixnezo.persistence.greendao.Club club)
        {
            Club c = new Club();
            c.setName(club.getName());
            c.setChannel_id(club.getChannel_id());
            c.setCountry_id(club.getCountry_id());
            // A null key maps back to 0, the marker this code uses for a club that is not stored.
            c.setId(club.getId() == null ? 0 : club.getId());
            c.setLogo(club.getLogo());
            return c;
        }
    };

    private DaoMaster mDaoMaster;

    public SqlLiteClubDao(DaoMaster daoMaster)
    {
        if (daoMaster == null)
        {
            throw new IllegalArgumentException("daoMaster must not be null!");
        }
        this.mDaoMaster = daoMaster;
    }

    @Override
    public void removeAll()
    {
        DaoSession session = this.mDaoMaster.newSession();
        com.ixnezo.persistence.greendao.dao.ClubDao dao = session.getClubDao();
        dao.deleteAll();
    }

    @Override
    public Collection<Club> getAll()
    {
        DaoSession session = this.mDaoMaster.newSession();
        com.ixnezo.persistence.greendao.dao.ClubDao dao = session.getClubDao();
        List<com.ixnezo.persistence.greendao.Club> clubs = dao.loadAll();
        List<Club> result = new ArrayList<>(clubs.size());
        // Drains the loaded list from the front and converts each club, so result keeps the load
        // order and the list from loadAll ends up empty.
        while (clubs.size() > 0)
        {
            com.ixnezo.persistence.greendao.Club old = clubs.remove(0);
            result.add(clubConverter.convertBToA(old));
        }
        return result;
    }

    @Override
    @Nullable
    public Club getById(long id)
    {
        DaoSession session = this.mDaoMaster.newSession();
        com.ixnezo.persistence.greendao.dao.ClubDao dao = session.getClubDao();
        com.ixnezo.persistence.greendao.Club club = dao.load(id);
        // load gives null for an unknown id, and that null is returned without going through the
        // converter.
        return club == null ? null : clubConverter.convertBToA(club);
    }

    @Override
    public void save(final Club item)
    {
        if (item == null)
        {
            throw new IllegalArgumentException("item must not be null!");
        }

        final DaoSession session = this.mDaoMaster.newSession();
        session.runInTx(new Runnable()
        {
            @Override
            public void run()
            {
                com.ixnezo.persistence.greendao.dao.ClubDao dao = session.getClubDao();
                // insert returns the row id, which is written back onto the caller's Club so that
                // later getById or delete calls can find it. An unsaved club (id 0) gets a
                // generated key here.
                long id = dao.insert(clubConverter.convertAToB(item));
                item.setId(id);
            }
        });
    }

    @Override
    public void delete(Club item)
    {
        if (item == null)
        {
            throw new IllegalArgumentException("item must not be null!");
        }
        // Id 0 means the club was never saved, so there is no row to delete.
        if (item.getId() == 0)
        {
            throw new IllegalArgumentException("item does not seem to be stored in db!");
        }
        DaoSession session = this.mDaoMaster.newSession();
        com.ixnezo.persistence.greendao.dao.ClubDao dao = session.getClubDao();
        dao.deleteByKey(item.getId());
    }

    @Override
    public void bulkSave(List<Club> items)
    {
        if (items == null)
        {
            throw new IllegalArgumentException("items must not be null!");
        }
        DaoSession session = this.mDaoMaster.newSession();
        // Uses the same mapping as save, so clubs with id 0 get database-assigned keys, and
        // inserts the whole converted list in one transaction.
        session.getClubDao().insertInTx(ListUtils.convertList(items, clubConverter));
    }
}

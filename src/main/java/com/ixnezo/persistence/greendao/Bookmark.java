/*
 * Holds one bookmark row as plain fields and links it to one Settings row through settings_id.
 * getSettings loads that Settings lazily through the attached session's SettingsDao and caches it,
 * loading again only when settings_id no longer matches the key it was loaded for. delete, update
 * and refresh forward to the BookmarkDao taken from the session. Each of them needs
 * __setDaoSession to have been called with a non-null session first, or it throws DaoException.
 */
package com.ixnezo.persistence.greendao;

import com.ixnezo.persistence.greendao.dao.BookmarkDao;
import com.ixnezo.persistence.greendao.dao.DaoSession;
import com.ixnezo.persistence.greendao.dao.SettingsDao;

import de.greenrobot.dao.DaoException;

public class Bookmark {

    private Long id;
    private String name;
    private Long vorlauf;
    private Long nachlauf;
    private Boolean jawoitv;
    private String color;
    private Boolean countable;
    private Boolean noTeam;
    private Long scorecount;
    /**
     * Primitive, so it can never be null. The no-argument and id-only constructors leave it 0, and
     * getSettings would then try to load the Settings with key 0.
     */
    private long settings_id;

    private Settings settings;
    /**
     * Key for which settings was last loaded or set. Null means never resolved, so the first
     * getSettings call always goes to the database.
     */
    private Long settings__resolvedKey;

    public Bookmark() {
    }

    public Bookmark(Long id) {
        this.id = id;
    }

    public Bookmark(Long id, String name, Long vorlauf, Long nachlauf, Boolean jawoitv, String color, Boolean countable, Boolean noTeam, Long scorecount, long settings_id) {
        this.id = id;
        this.name = name;
        this.vorlauf = vorlauf;
        this.nachlauf = nachlauf;
        this.jawoitv = jawoitv;
        this.color = color;
        this.countable = countable;
        this.noTeam = noTeam;
        this.scorecount = scorecount;
        this.settings_id = settings_id;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // Passing null detaches the entity: both fields become null and the active operations
        // below throw.
        myDao = daoSession != null ? daoSession.getBookmarkDao() : null;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Long getVorlauf() {
        return vorlauf;
    }

    public void setVorlauf(Long vorlauf) {
        this.vorlauf = vorlauf;
    }

    public Long getNachlauf() {
        return nachlauf;
    }

    public void setNachlauf(Long nachlauf) {
        this.nachlauf = nachlauf;
    }

    public Boolean getJawoitv() {
        return jawoitv;
    }

    public void setJawoitv(Boolean jawoitv) {
        this.jawoitv = jawoitv;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public Boolean getCountable() {
        return countable;
    }

    public void setCountable(Boolean countable) {
        this.countable = countable;
    }

    public Boolean getNoTeam() {
        return noTeam;
    }

    public void setNoTeam(Boolean noTeam) {
        this.noTeam = noTeam;
    }

    public Long getScorecount() {
        return scorecount;
    }

    public void setScorecount(Long scorecount) {
        this.scorecount = scorecount;
    }

    public long getSettings_id() {
        return settings_id;
    }

    public void setSettings_id(long settings_id) {
        // Changing the key here does not clear the cached settings object. getSettings sees the
        // mismatch with settings__resolvedKey and loads again; with a resolved key of 5,
        // setSettings_id(7) makes the next call load key 7.
        this.settings_id = settings_id;
    }

    /** To-one relationship, resolved on first access. */
    public Settings getSettings() {
        long __key = this.settings_id;
        // When the cached key still matches, the cached object is returned without touching the
        // session, so a detached entity can still read a Settings that was already resolved.
        if (settings__resolvedKey == null || !settings__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            SettingsDao targetDao = daoSession.getSettingsDao();
            // The load runs outside the lock. If no row has this key, null is cached together with
            // the key, so later calls return null without querying again.
            Settings settingsNew = targetDao.load(__key);
            synchronized (this) {
                settings = settingsNew;
            	settings__resolvedKey = __key;
            }
        }
        return settings;
    }

    public void setSettings(Settings settings) {
        if (settings == null) {
            throw new DaoException("To-one property 'settings_id' has not-null constraint; cannot set to-one to null");
        }    
        synchronized (this) {
            this.settings = settings;
            // Copies the target's id into settings_id and marks it resolved, so the next
            // getSettings returns this object without a database load.
            settings_id = settings.getId();
            settings__resolvedKey = settings_id;
        }
    }

    /** Convenient call for {@link AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }    
        myDao.delete(this);
    }

    /** Convenient call for {@link AbstractDao#update(Object)}. Entity must attached to an entity context. */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }    
        myDao.update(this);
    }

    /** Convenient call for {@link AbstractDao#refresh(Object)}. Entity must attached to an entity context. */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }    
        myDao.refresh(this);
    }

    private transient DaoSession daoSession; /** Used for active entity operations. */
    /**
     * Null until __setDaoSession runs with a session. Both fields are transient, so Java
     * serialization leaves them out.
     */
    private transient BookmarkDao myDao;

}

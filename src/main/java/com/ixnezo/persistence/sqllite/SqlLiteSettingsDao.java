/*
 * Keeps one settings row under a fixed key, together with its bookmark rows, in greenDAO. get
 * loads that row and converts it, including the bookmarks the entity links to; save
 * insert-or-replaces the row and, when bookmarks are given, rewrites all bookmark rows.
 * SQLiteDatabaseLockedException is wrapped in SettingsStorageException in both methods. Both
 * converters share one BookmarkConverter, whose parent-settings field must be set through
 * withDaoSettings before it converts bookmarks to entities.
 */
package com.ixnezo.persistence.sqllite;

import android.database.sqlite.SQLiteDatabaseLockedException;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;
import com.ixnezo.base.tv.entities.Settings;
import com.ixnezo.base.tv.entities.converter.Converter;
import com.ixnezo.live.settings.SettingsStorageException;
import com.ixnezo.persistence.SettingsDao;
import com.ixnezo.persistence.greendao.Bookmark;
import com.ixnezo.persistence.greendao.dao.BookmarkDao;
import com.ixnezo.persistence.greendao.dao.DaoMaster;
import com.ixnezo.persistence.greendao.dao.DaoSession;

import java.util.List;

public class SqlLiteSettingsDao implements SettingsDao {

    /**
     * The single key for the settings row: every save overwrites this row and get reads only this
     * row.
     */
    private final static long SettingsId = 1;

    private final DaoMaster daoMaster;
    private final BookmarkConverter bookmarkConverter;
    private final Converter<Settings, com.ixnezo.persistence.greendao.Settings> converter;

    public SqlLiteSettingsDao(DaoMaster daoMaster) {
        this.daoMaster = daoMaster;
        this.bookmarkConverter = new BookmarkConverter();
        // SettingsConverter uses the same BookmarkConverter instance that save configures with
        // withDaoSettings.
        this.converter = new SettingsConverter(bookmarkConverter);
    }

    @Override
    @Nullable
    public Settings get() {
        try {
            DaoSession session = daoMaster.newSession();
            com.ixnezo.persistence.greendao.dao.SettingsDao settingsDao = session.getSettingsDao();
            // load returns null before the first save, and convertBToA passes null through, so get
            // returns null in that case.
            return converter.convertBToA(session.callInTxNoException(() -> settingsDao.load(SettingsId)));
        } catch (SQLiteDatabaseLockedException exception) {
            throw new SettingsStorageException(exception);
        }
    }

    @Override
    public void save(@NonNull Settings settings) {
        try {
            DaoSession session = daoMaster.newSession();
            com.ixnezo.persistence.greendao.dao.SettingsDao settingsDao = session.getSettingsDao();
            BookmarkDao bookmarkDao = session.getBookmarkDao();
            // The converter always sets the key to SettingsId, whatever the domain object holds.
            com.ixnezo.persistence.greendao.Settings convertedSettings = converter.convertAToB(settings);
            session.runInTx(
                    () -> {
                        // The first save inserts row 1 and later saves replace it.
                        settingsDao.insertOrReplace(convertedSettings);
                        // A null or empty bookmark list leaves the existing bookmark rows in
                        // place; only a non-empty list replaces them.
                        if (settings.getBookmarks() != null && settings.getBookmarks().size() > 0) {
                            // Every bookmark row is deleted, not only those linked to this
                            // settings row, before the new list is inserted in the same
                            // transaction.
                            bookmarkDao.deleteAll();
                            List<Bookmark> bookmarks = Stream.of(settings.getBookmarks())
                                    .map(b -> bookmarkConverter.withDaoSettings(convertedSettings).convertAToB(b))
                                    .collect(Collectors.toList());
                            Stream.of(bookmarks).forEach(bookmarkDao::insertOrReplace);
                        }
                    });
        } catch (SQLiteDatabaseLockedException exception) {
            throw new SettingsStorageException(exception);
        }
    }

    /**
     * A is the domain Settings and B is the greenDAO entity; both directions map null to null.
     */
    private class SettingsConverter implements Converter<Settings, com.ixnezo.persistence.greendao.Settings> {
        private final BookmarkConverter bookmarkConverter;

        public SettingsConverter(BookmarkConverter bookmarkConverter) {
            this.bookmarkConverter = bookmarkConverter;
        }

        @Override
        public com.ixnezo.persistence.greendao.Settings convertAToB(@Nullable Settings value) {
            com.ixnezo.persistence.greendao.Settings settings;

            if (value == null) {
                settings = null;
            } else {
                settings = new com.ixnezo.persistence.greendao.Settings();
                settings.setId(SettingsId);
                settings.setServerUrl(value.getServerUrl());
                settings.setLastSyncedDate(value.getLastSyncedDate());
                settings.setVideoBitrate(value.getVideoBitrate());
                settings.setMaxZoom(value.getMaxZoom());
                settings.setMinZoom(value.getMinZoom());
                settings.setInterviewZoom(value.getInterviewZoom());
            }

            return settings;
        }

        @Override
        public Settings convertBToA(@Nullable com.ixnezo.persistence.greendao.Settings value) {
            Settings settings = null;
            if(value != null) {
                // Bookmarks are passed as null here and set afterwards from the entity's linked
                // bookmark list. A null interview zoom becomes 0, while min and max zoom are
                // passed through unchanged.
                settings = new Settings(value.getServerUrl(),
                        value.getVideoBitrate(),
                        value.getLastSyncedDate(),
                        null,
                        value.getMinZoom(),
                        value.getMaxZoom(),
                        value.getInterviewZoom() == null ? 0 : value.getInterviewZoom() );

                List<com.ixnezo.base.tv.entities.Bookmark> bookmarkList =
                        Stream.of(value.getBookmarkList())
                                .map(bookmarkConverter::convertBToA)
                                .collect(Collectors.toList());

                settings.setBookmarks(bookmarkList);
            }
            return settings;
        }
    }

    /**
     * Holds the parent settings entity as mutable state. Converting to an entity needs that state,
     * and reading back does not. The private constructor means only the enclosing DAO creates it.
     */
    class BookmarkConverter implements Converter<com.ixnezo.base.tv.entities.Bookmark, Bookmark> {
        private com.ixnezo.persistence.greendao.Settings daoSettings;

        private BookmarkConverter() {}

        public BookmarkConverter withDaoSettings(com.ixnezo.persistence.greendao.Settings settings) {
            this.daoSettings = settings;
            return this;
        }

        @Override
        public Bookmark convertAToB(com.ixnezo.base.tv.entities.Bookmark value) {
            Bookmark bookmark = null;
            if (value != null) {
                // Without a parent entity the bookmark row could not be linked to a settings row,
                // so conversion fails early.
                if (daoSettings == null)
                    throw new IllegalArgumentException("DaoSettings must not be null!");

                bookmark = new Bookmark();
                bookmark.setColor(value.getColorHex());
                bookmark.setCountable(value.isCountable());
                bookmark.setJawoitv(value.isJawoitv());
                // The row key is taken from the domain idnum, so insertOrReplace in save keeps
                // bookmark ids stable across saves.
                bookmark.setId(value.getIdnum());
                bookmark.setNachlauf(value.getNachlaufZeit());
                bookmark.setVorlauf(value.getVorlaufZeit());
                bookmark.setName(value.getName());
                bookmark.setNoTeam(value.getNoTeam());
                bookmark.setScorecount(value.getScoreCount());
                bookmark.setSettings(daoSettings);
            }
            return bookmark;
        }

        @Override
        public com.ixnezo.base.tv.entities.Bookmark convertBToA(Bookmark value) {
            com.ixnezo.base.tv.entities.Bookmark b;
            if (value == null) {
                b = null;
            } else {
                // A null score count is read as 0; the other fields are passed through as stored.
                b = new com.ixnezo.base.tv.entities.Bookmark(
                        value.getId(),
                        value.getName(),
                        value.getVorlauf(),
                        value.getNachlauf(),
                        value.getJawoitv(),
                        value.getColor(),
                        value.getCountable(),
                        value.getScorecount() == null ? 0 : value.getScorecount()
                );
                b.setNoTeam(value.getNoTeam());
            }
            return b;
        }
    }
}

/*
 * Mirrors reference data from a server's "v3" REST endpoints into Persistence, and answers
 * Connector reads from that local store. The list updates (competitions, clubs, team types, teams,
 * competition-team links, competition types) each download a JSON list, clear the matching stored
 * data and store the result. updateImages then fetches a logo for every stored club whose logo is
 * not stored yet. The view and video counters and the server messages use a second HTTP worker
 * built with a 5000 timeout argument, and the counters cache each good value in the stored
 * Statistics record to fall back on later. Every request reads the server URL from settings and
 * sends the device id as auth.
 */
package com.ixnezo.connector;

import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.annimon.stream.Stream;
import com.annimon.stream.function.Consumer;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.ixnezo.base.Function;
import com.ixnezo.base.Optional;
import com.ixnezo.base.tv.connector.Connector;
import com.ixnezo.base.tv.connector.http.HttpHelper;
import com.ixnezo.base.tv.connector.http.HttpWorker;
import com.ixnezo.base.tv.connector.http.HttpWorkerImpl;
import com.ixnezo.base.tv.connector.http.Result;
import com.ixnezo.base.tv.entities.Club;
import com.ixnezo.base.tv.entities.Competition;
import com.ixnezo.base.tv.entities.CompetitionTeam;
import com.ixnezo.base.tv.entities.CompetitionType;
import com.ixnezo.base.tv.entities.Image;
import com.ixnezo.base.tv.entities.ServerMessage;
import com.ixnezo.base.tv.entities.Settings;
import com.ixnezo.base.tv.entities.Statistics;
import com.ixnezo.base.tv.entities.Team;
import com.ixnezo.base.tv.entities.TeamType;
import com.ixnezo.base.tv.entities.TransportGame;
import com.ixnezo.live.Constants;
import com.ixnezo.live.bl.License;
import com.ixnezo.live.bl.pcid.DeviceIdService;
import com.ixnezo.live.settings.SettingsService;
import com.ixnezo.persistence.Persistence;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class HttpConnector implements Connector {

	private final Logger log = LoggerFactory.getLogger(HttpConnector.class);

	private final SettingsService settingsService;
	private final DeviceIdService deviceId;
	private Persistence mPersistence;
	private LicenseService mLicenseService;
    /**
     * Worker built without a timeout argument; it serves the list downloads, the logo downloads
     * and the upcoming games.
     */
    private HttpWorker httpWorker;
    /**
     * Worker built with a 5000 timeout argument; it serves the statistics and message requests.
     */
    private HttpWorker httpWorkerWithTimeout;
    /**
     * Stored in place of any club logo that could not be downloaded.
     */
    private Bitmap mDefaultBitmap;

	/**
	 * All five arguments are required, and each null one is rejected with IllegalArgumentException
	 * before any field is set.
	 */
	public HttpConnector(Persistence persistence, LicenseService licenseService, Bitmap defaultBitmap, SettingsService settingsService, DeviceIdService deviceId) {
        if (settingsService == null) {
            throw new IllegalArgumentException("settingsServer must not be null!");
        }
		if (deviceId == null) {
			throw new IllegalArgumentException("deviceId must not be null!");
		}
		if (persistence == null) {
		    throw new IllegalArgumentException("persistence must not be null!");
        }
		if (licenseService == null) {
			throw new IllegalArgumentException("licenseService must not be null!");
		}
		if (defaultBitmap == null) {
		    throw new IllegalArgumentException("defaultBitmap must not be null!");
        }
		this.settingsService = settingsService;
		this.deviceId = deviceId;
		mPersistence = persistence;
		mLicenseService = licenseService;
		mDefaultBitmap = defaultBitmap;

        // The last synced date is read once here and passed to both workers. syncFinished later
        // stores a new date in settings but does not rebuild these workers.
        Date lastSynced = settingsService.loadSettings().getLastSyncedDate();
        httpWorker = new HttpWorkerImpl(lastSynced);
        httpWorkerWithTimeout = new HttpWorkerImpl(lastSynced, 5 * 1000);
	}

	@Override
	public License loadLicense() {
		return mLicenseService.loadLicense();
	}

	@Override
	public void syncFinished() {
        Settings settings = settingsService.loadSettings();
        // Stamps the current time, so the next HttpConnector built from these settings hands the
        // new date to its workers.
        settings.setLastSyncedDate(new Date());
        settingsService.storeSettings(settings);
    }

	@Nullable
	@Override
	public Team getTeam(long id) {
		return mPersistence.getTeamById(id);
	}

    @Override
    public Club getClub(long id) {
        return mPersistence.getClubById(id);
    }

    @NonNull
    @Override
    public Image getImage(String id) {
        return mPersistence.getImageById(id);
    }

    @Override
    public CompetitionType getCompetitionTypeForCompetition(Competition competition){
		return mPersistence.getCompetitionTypeForCompetition(competition);
	}

	@Override
	public boolean updateLigas() {
        final String url = "competition";
        // downloadContent yields an empty Optional on any non-200 response. A body that Gson
        // cannot parse throws out of this method instead.
        Optional<List<Competition>> competitions = downloadContent(HttpHelper.buildUrl(getServerUrl(), "v3", url), new HashMap<>(),
                new TypeToken<List<Competition>>() {
                }.getType());
        // Competitions are cleared before the result is checked, so a failed download leaves none
        // stored, and the false return reports that.
        mPersistence.clearCompetitions();
        if(competitions.isPresent()){
            mPersistence.storeCompetitions(competitions.getValue());
        }
        return competitions.isPresent();
	}

	@Override
	public boolean updateClubs() {
        final String url = "club";
        Optional<List<Club>> clubs = downloadContent(HttpHelper.buildUrl(getServerUrl(), "v3", url), new HashMap<>(),
                new TypeToken<List<Club>>() {
                }.getType());
		mPersistence.clearClubs();
        // On failure an empty list is stored, so after a failed download the clubs are cleared and
        // false is returned.
        mPersistence.storeClubs(clubs.getValueIfPresent(new ArrayList<>()));
        return clubs.isPresent();
    }

    @Override
    public boolean updateImages() {
        // Images are keyed by the club's logo string, so two clubs sharing a logo trigger only one
        // download.
        List<String> logos = mPersistence.getStoredImageIds();
        for (Club c : mPersistence.getClubs()) {
            // The check also runs for a null logo, so once an image named null is stored, clubs
            // without a logo are skipped on later runs.
            if (!logos.contains(c.getLogo())) {
                String imageUrl;
                if (c.getLogo() == null) {
                    // A club with no logo requests the literal path segment "NULL" under
                    // img/clubs/, at the configured club image width.
                    imageUrl = HttpHelper.buildUrl(getServerUrl(), "img/clubs/", "NULL") + "?width=" + Constants.CLUB_IMAGE_WIDTH;
                } else if (c.getLogo().toLowerCase().startsWith("http:") || c.getLogo().toLowerCase().startsWith("https:")) {
                    imageUrl = c.getLogo();
                } else {
                    imageUrl = HttpHelper.buildUrl(getServerUrl(), "img/clubs/", c.getLogo()) + "?width=" + Constants.CLUB_IMAGE_WIDTH;
                }
                Optional<Image> img = httpWorker.loadImage(imageUrl);
                if (img.isPresent()) {
                    img.getValue().setName(c.getLogo());
                    mPersistence.storeImage(img.getValue());
                } else {
                    log.warn("can't load Image: " + c.getLogo());
                    Image i = new Image();
                    i.setName(c.getLogo());
                    i.setBitmap(mDefaultBitmap);
                    mPersistence.storeImage(i);
                }
            }
        }
        // Always returns true, even when some or all logos fell back to the default bitmap.
        return true;
    }

	@Override
	public boolean updateTeamTypes() {
        final String url = "teamtype";
        Optional<List<TeamType>> teamTypes = downloadContent(HttpHelper.buildUrl(getServerUrl(), "v3", url), new HashMap<>(),
                new TypeToken<List<TeamType>>() {
                }.getType());
		mPersistence.clearTeamTypes();
        mPersistence.storeTeamTypes(teamTypes.getValueIfPresent(new ArrayList<>()));
        return teamTypes.isPresent();
    }

	@Override
	public boolean updateTeams() {
        final String url = "team";
        Optional<List<Team>> teams = downloadContent(HttpHelper.buildUrl(getServerUrl(), "v3", url), new HashMap<>(),
                new TypeToken<List<Team>>() {
                }.getType());
		mPersistence.clearTeams();
        mPersistence.storeTeams(teams.getValueIfPresent(new ArrayList<>()));
        return teams.isPresent();
    }

    @Override
	public boolean updateCompetitionTeams() {
        final String url = "competition_team";
        Optional<List<CompetitionTeam>> teams = downloadContent(HttpHelper.buildUrl(getServerUrl(), "v3", url), new HashMap<>(),
                new TypeToken<List<CompetitionTeam>>() {
                }.getType());
        mPersistence.clearTeamCompetitions();
        mPersistence.storeTeamCompetitions(teams.getValueIfPresent(new ArrayList<>()));
        return teams.isPresent();
    }

    @Override
	public boolean updateCompetitionTypes() {
        final String url = "competitiontype";
        Optional<List<CompetitionType>> competitionTypes = downloadContent(HttpHelper.buildUrl(getServerUrl(), "v3", url), new HashMap<>(),
                new TypeToken<List<CompetitionType>>() {
                }.getType());
        mPersistence.clearCompetitionTypes();
        mPersistence.storeCompetitionTypes(competitionTypes.getValueIfPresent(new ArrayList<>()));
        return competitionTypes.isPresent();
    }

	@Override
	public Collection<Competition> getLigenListe() {
		return mPersistence.getCompetitions();
	}

	@Override
	public Collection<Team> getTeamsInCompetition(final Competition competition) {
	    log.debug("competition " + competition);
        return mPersistence.getTeamsInCompetition(competition);
	}

	@Override
	public String getFullTeamNameForTeam(Team team) {
		String s;
		// A null team logs an error and yields the placeholder "<TEAM>" rather than throwing.
		if(team == null){
			log.error("Team should never be null!");
			s = "<TEAM>";
		} else if(team.getAlternative_name() != null && !team.getAlternative_name().trim().isEmpty()) {
			s = team.getAlternative_name();
        } else {
            TeamType type = mPersistence.getTeamTypeById(team.getTeam_type_id());
            // For type identifier "A" only the club name is returned. For example, club "FC X"
            // with type "B" gives "FC X B", and with no stored type it gives "FC X " with a
            // trailing space.
            if(type != null && "A".equals(type.getIdentifier())){
                Club c = mPersistence.getClubById(team.getClubid());
                // A missing club shows as "<NULL>" in both branches.
                s = c == null ? "<NULL>" : c.getName();
            } else {
                Club c = mPersistence.getClubById(team.getClubid());
                s = String.format("%s %s", c == null ? "<NULL>" : c.getName(), type == null ? "" : type.getIdentifier());
            }
		}
		return s;
	}

	@Override
	public Optional<List<TransportGame>> getUpcomingGamesForRecbox() {
		Optional<List<TransportGame>> result = new Optional<>();
        try {
            // Only IllegalStateException is caught here; any other exception reaches the caller. A
            // non-200 code leaves the Optional empty.
            Result res = httpWorker.get(HttpHelper.buildUrl(getServerUrl(), "v3", "upcoming"), new HashMap<>(), getAuth());
            if (res.getCode() == 200) {
                final List<TransportGame> games = new Gson().fromJson(res.getValue(), new TypeToken<List<TransportGame>>() {}.getType());
                result.setValue(games);
            }
        } catch(IllegalStateException e){
            log.warn("IllegalStateException " + e.getMessage(), e);
        }
        return result;
	}

	@Override
	public void clear() {
		// Only competitions and teams are cleared; clubs, images, types and statistics stay
		// stored.
		mPersistence.clearCompetitions();
		mPersistence.clearTeams();
	}

    @Override
    public Collection<Club> getClubs() {
        return mPersistence.getClubs();
    }

    @Override
    public List<TeamType> getTeamTypesForClub(Club club) {
        if (club == null) {
            throw new IllegalArgumentException("club must not be null!");
        }
        return mPersistence.getTeamTypesForClub(club.getId());
    }

    @Override
    public List<Team> getTeamsForClub(Club club) {
        if (club == null) {
            throw new IllegalArgumentException("club must not be null!");
        }
        return mPersistence.getTeamsInClub(club.getId());
    }

    /**
     * The range runs from the first of the month at 00:00:00.000 to now. Unlike the other view
     * counters, this one neither caches the result nor falls back to stored statistics.
     */
    @Override
    public Optional<Long> loadThisMonthVideoVies(){
        GregorianCalendar calendar = new GregorianCalendar();
        long endTime = calendar.getTimeInMillis();
        // Example: called on the 17th at 14:30 local time, the range runs from the 1st at
        // 00:00:00.000 to the 17th at 14:30.
        calendar.set(GregorianCalendar.DAY_OF_MONTH, 1);
        calendar.set(GregorianCalendar.HOUR_OF_DAY, 0);
        calendar.set(GregorianCalendar.MINUTE, 0);
        calendar.set(GregorianCalendar.SECOND, 0);
        calendar.set(GregorianCalendar.MILLISECOND, 0);
        long beginTime = calendar.getTimeInMillis();
        Result result = httpWorkerWithTimeout.get(HttpHelper.buildUrl(getServerUrl(), "v3", "statistic", "cam", deviceId.get(), "views") +
            "?from=" + beginTime + "&to=" + endTime, new HashMap<>(), getAuth());
        if (result.getCode() == 200) {
            try {
                // Only JsonParseException is caught; on that error, or on a non-200 code, an empty
                // Optional is returned.
                return new Optional<>(new Gson().fromJson(result.getValue(), new TypeToken<Long>() {}.getType()));
            } catch (JsonParseException e) {
                log.error("couldn't parse and update the views " + "JsonParseException " + e.getMessage(), e);
            }
        }
        return new Optional<>();
    }

    /**
     * The range runs from midnight today to now. A non-200 response, a parse error or a null body
     * falls back to the last stored value.
     */
    @Override
    public Optional<Long> loadTodayVideoViews(){
        GregorianCalendar calendar = new GregorianCalendar();
        long endTime = calendar.getTimeInMillis();
        // DAY_OF_MONTH is left unchanged here, so only the time of day is reset to midnight.
        calendar.set(GregorianCalendar.HOUR_OF_DAY, 0);
        calendar.set(GregorianCalendar.MINUTE, 0);
        calendar.set(GregorianCalendar.SECOND, 0);
        calendar.set(GregorianCalendar.MILLISECOND, 0);
        long beginTime = calendar.getTimeInMillis();
        Result result = httpWorkerWithTimeout.get(HttpHelper.buildUrl(getServerUrl(), "v3", "statistic", "cam", deviceId.get(), "views") +
            "?from=" + beginTime + "&to=" + endTime, new HashMap<>(), getAuth());
        if (result.getCode() == 200) {
            try {
                // Any exception during parsing is caught and logged together with the raw response
                // text, and the method then falls through to the stored value.
                Long value = new Gson().fromJson(result.getValue(), new TypeToken<Long>() {}.getType());
                if (value != null) {
                    // Caching the fresh value lets a later failed call still return the last known
                    // count.
                    updateStatistic(s -> s.setTodayVideoViews(value));
                    return new Optional<>(value);
                }
            } catch (Exception e) {
                log.error("couldn't parse and update the views, Text was " + result.getValue() + " Exception " + e.getMessage(), e);
            }
        }
        return readFromStatistic(s -> s.getTodayVideoViews());
    }

    @Override
    public Optional<Long> loadTotalVideoViews(){
        // With no from/to query this asks for the views over the whole range the server keeps,
        // unlike the today and month variants.
        Result result = httpWorkerWithTimeout.get(HttpHelper.buildUrl(getServerUrl(), "v3", "statistic", "cam", deviceId.get(), "views"), new HashMap<>(), getAuth());
        if (result.getCode() == 200) {
            try {
                Long value = new Gson().fromJson(result.getValue(), new TypeToken<Long>() {}.getType());
                if (value != null) {
                    updateStatistic(s -> s.setTotalVideoViews(value));
                    return new Optional<>(value);
                }
            } catch (Exception e) {
                log.error("couldn't parse and update the views, Text was: " + result.getValue() + " Exception " + e.getMessage(), e);
            }
        }
        return readFromStatistic(s -> s.getTotalVideoViews());
    }

    /**
     * Read-modify-write on the single stored record keeps the other counters intact. The first
     * successful update creates the record when none exists yet.
     */
    private void updateStatistic(Consumer<Statistics> update){
        Statistics s = mPersistence.getStatistics();
        if (s == null) {
            s = new Statistics();
        }
        update.accept(s);
        mPersistence.storeStatistics(s);
    }

    /**
     * Returns empty only when no record is stored at all. If a record exists, whatever its getter
     * yields is wrapped, even for a counter that was never set.
     */
    private <T> Optional<T> readFromStatistic(Function<Statistics, T> func) {
        Statistics s = mPersistence.getStatistics();
        return s == null ? new Optional<>() : new Optional<>(func.apply(s));
    }

    @Override
    public Optional<Long> loadTotalVideoCount() {
        // Same fetch-cache-fallback pattern as the view counters, against the videocount endpoint.
        Result result = httpWorkerWithTimeout.get(HttpHelper.buildUrl(getServerUrl(), "v3", "statistic", "cam", deviceId.get(), "videocount"), new HashMap<>(), getAuth());
        if (result.getCode() == 200) {
            try {
                Long value = new Gson().fromJson(result.getValue(), new TypeToken<Long>() {}.getType());
                if (value != null) {
                    updateStatistic(s -> s.setTotalVideos(value));
                    return new Optional<>(value);
                }
            } catch (Exception e) {
                log.error("couldn't parse and update the views, Text was: " + result.getValue() + " Exception " + e.getMessage(), e);
            }
        }
        return readFromStatistic(s -> s.getTotalVideos());
    }

    @Override
    public Optional<List<ServerMessage>> loadNewServerMessages() {
        // Read before the request; ids at or below this value count as already handled.
        long highestId = mPersistence.getHighestHandeledMessageId();
        Result result = httpWorkerWithTimeout.get(HttpHelper.buildUrl(getServerUrl(), "v3", "message"), new HashMap<>(), getAuth());
        if (result.getCode() == 200) {
            List<Long> ids = null;
            try {
                // A parse failure leaves ids null, and the method then returns an empty Optional
                // just as for a non-200 code.
                ids = new Gson().fromJson(result.getValue(), new TypeToken<List<Long>>() {}.getType());
            } catch (Exception e) {
                log.error("loadNewServerMessages() Exception " + e.getMessage(), e);
            }
            if (ids != null) {
                List<ServerMessage> messages = new ArrayList<>();
                // Each new id is fetched with its own request, one after another. Messages that
                // fail to load are dropped without notice, so the list can be empty while the
                // Optional is still present.
                Stream.of(ids).filter(i -> i > highestId).forEach(i -> {
                    ServerMessage sm = loadServerMessageById(i + "");
                    if (sm != null) {
                        messages.add(sm);
                    }
                });
                return new Optional<>(messages);
            }
        }
        return new Optional<>();
    }

    @Override
    public void setHighestReadMessage(ServerMessage serverMessage) {
        if (serverMessage == null) {
            // -1 is stored as the "none" marker, so every id above -1 counts as unhandled.
            mPersistence.storeHighestHandeledMessageId(-1L);
        } else {
            mPersistence.storeHighestHandeledMessageId(serverMessage.getId());
        }
    }

    @Override
    public void setRecentCompetition(Competition competition) {
        if (competition == null) {
            // -1 marks "no recent competition"; getRecentCompetition then finds no match unless a
            // stored competition has id -1.
            mPersistence.storeRecentCompetitionId(-1L);
        } else {
            mPersistence.storeRecentCompetitionId(competition.getId());
        }
    }

    @Override
    public Competition getRecentCompetition() {
        long competitionId = mPersistence.getRecentCompetitionId();
        return getCompetitionById(competitionId);
    }

    private Competition getCompetitionById(long competitionId) {
        Collection<Competition> ligenListe = getLigenListe();
        // Linear scan of the stored competitions; returns null when no id matches, including after
        // clear().
        return Stream.of(ligenListe).filter(c -> c.getId() == competitionId).findFirst().orElse(null);
    }

    private ServerMessage loadServerMessageById(String id) {
        Result res = httpWorkerWithTimeout.get(HttpHelper.buildUrl(getServerUrl(), "v3", "message", id), new HashMap<>(), getAuth());
        if (res.getCode() == 200) {
            try {
                GsonBuilder gsonBuilder = new GsonBuilder();
                // Message dates are parsed in this pattern, which has no time zone part.
                gsonBuilder.setDateFormat("yyyy-MM-dd'T'HH:mm:ss");
                return gsonBuilder.create().fromJson(res.getValue(), new TypeToken<ServerMessage>() {
                }.getType());
            } catch (Exception e) {
                log.error("Exception " + e.getMessage(), e);
            }
        }
        return null;
    }

    /**
     * A non-200 code gives an empty Optional. Gson errors are not caught here and propagate to the
     * calling update method.
     */
    private <T> Optional<T> downloadContent(String url, HashMap<String, String> replacements, Type type){
		Optional<T> result = new Optional<>();
        Result res = httpWorker.get(url, replacements, getAuth());
        if(res.getCode() == 200) {
            final T data = new Gson().fromJson(res.getValue(), type);
            result.setValue(data);
        }
		return result;
	}

	private Optional<String> getAuth(){
		Optional<String> auth = new Optional<>();
		// The device id is the only auth value, and this Optional is always filled with it.
		auth.setValue(deviceId.get());
		return auth;
	}

	private String getServerUrl(){
	    // The server URL is read from settings on every call, so a changed URL applies to the next
	    // request without rebuilding the connector.
	    return settingsService.loadSettings().getServerUrl();
    }

}

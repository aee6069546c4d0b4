/*
 * Builds the License by asking a lookup service for this machine's server URL, then fetching the
 * recbox from that server. Along the way it stores the server URL, the bookmark definitions and
 * the video bitrate in settings, and the requests identify the machine by its PCID. Order matters:
 * the server URL is saved before bookmarks load, because the bookmark requests read it back from
 * settings. A missing URL, a non-200 or empty recbox answer, or a null parse each yields a blank
 * License.
 */
package com.ixnezo.connector;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixnezo.base.Function;
import com.ixnezo.base.Optional;
import com.ixnezo.base.Predicate;
import com.ixnezo.base.tv.connector.http.HttpHelper;
import com.ixnezo.base.tv.connector.http.HttpWorker;
import com.ixnezo.base.tv.connector.http.HttpWorkerImpl;
import com.ixnezo.base.tv.connector.http.Result;
import com.ixnezo.base.tv.entities.Bookmark;
import com.ixnezo.base.tv.entities.Recbox;
import com.ixnezo.base.tv.entities.Settings;
import com.ixnezo.live.bl.License;
import com.ixnezo.live.bl.pcid.PCID;
import com.ixnezo.live.settings.SettingsService;
import com.ixnezo.utils.ListUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LicenseServiceImpl implements LicenseService {
	private static Logger log = LoggerFactory.getLogger(LicenseServiceImpl.class);
	
	private final SettingsService settingsService;
	
	private HttpWorker httpWorker;

	public LicenseServiceImpl(SettingsService settingsService) {
		this.settingsService = settingsService;
		// Settings are read once here, so the worker keeps the last synced date from construction
		// time.
		this.httpWorker = new HttpWorkerImpl(settingsService.loadSettings().getLastSyncedDate());
	}
	
	@Override
	public License loadLicense() {
		License license;
		Result result = getRecboxUrl();
		log.debug("result " + result.getValue());
		// The lookup answer is a JSON string literal, so it is parsed with Gson rather than used
		// as raw text.
		String url = new Gson().fromJson(result.getValue(), String.class);
		log.debug("url " + url);
		
		if (url == null || "".equals(url)) {
			license = new License();
		} else {
			final Settings settings = settingsService.loadSettings();
			// Must be stored before loadBookMarks runs, since loadBookMarkForBookmarkId and
			// loadNoTeamBookmarks take the server URL from settings.
			settings.setServerUrl(url);
			settingsService.storeSettings(settings);
		
			Result recboxResult = getRecboxForUrl(url);
			if (recboxResult.getCode() == 200 && recboxResult.getValue() != null && !"".equals(recboxResult.getValue())) {
				Recbox rec = new Gson().fromJson(recboxResult.getValue(), Recbox.class);
				if (rec == null) {
					license = new License();
				} else {
					license = new License(rec);
					license.setBelongsToUrl(url);
					loadBookMarks(rec);
					// Settings are loaded afresh after loadBookMarks has stored its bookmarks,
					// instead of reusing the object from the URL step.
					final Settings settings1 = settingsService.loadSettings();
					settings1.setVideoBitrate(rec.getVideoqual());
					settingsService.storeSettings(settings1);
				}
				
			} else {
				license = new License();
			}
		}
		return license;
	}

	private Result getRecboxUrl(){
		Optional<String> auth = new Optional<String>();
		final String id = PCID.get();
		// The lookup is sent without auth, and the {id} placeholder in the template is replaced
		// with the PCID.
		return httpWorker.get(LicenseConstants.RECBOX_URL, Collections.singletonMap("{id}", id), auth);
	}

	private Result getRecboxForUrl(String url){
		Optional<String> auth = new Optional<String>();
		// Forms the recbox address from the server URL, "v3", "recbox" and the PCID; this request
		// also goes without auth.
		final String recboxGetUrl = HttpHelper.buildUrl(url, "v3", "recbox", PCID.get());
		
		Result rec = httpWorker.get(recboxGetUrl, Collections.EMPTY_MAP, auth);
		
		return rec;
	}	
	
	private void loadBookMarks(Recbox rec) {
		if (rec != null) {
			List<Bookmark> bms = new ArrayList<Bookmark>();
			// Each of the six bookmark slots is fetched only when it is set and non-zero. The
			// slots keep their order, the no-team bookmarks follow them, and the whole list
			// replaces the bookmarks in settings.
			if (rec.getBookmarkDef1() != null && rec.getBookmarkDef1() != 0) {
				bms.add(loadBookMarkForBookmarkId(rec.getBookmarkDef1()));
			}
			if (rec.getBookmarkDef2() != null && rec.getBookmarkDef2() != 0) {
				bms.add(loadBookMarkForBookmarkId(rec.getBookmarkDef2()));
			}
			if (rec.getBookmarkDef3() != null && rec.getBookmarkDef3() != 0) {
				bms.add(loadBookMarkForBookmarkId(rec.getBookmarkDef3()));
			}
			if (rec.getBookmarkDef4() != null && rec.getBookmarkDef4() != 0) {
				bms.add(loadBookMarkForBookmarkId(rec.getBookmarkDef4()));
			}
			if (rec.getBookmarkDef5() != null && rec.getBookmarkDef5() != 0) {
				bms.add(loadBookMarkForBookmarkId(rec.getBookmarkDef5()));
			}
			if (rec.getBookmarkDef6() != null && rec.getBookmarkDef6() != 0) {
				bms.add(loadBookMarkForBookmarkId(rec.getBookmarkDef6()));
			}
			
			List<Bookmark> noTeamBookmarks = loadNoTeamBookmarks();
			if (noTeamBookmarks != null) {
				bms.addAll(noTeamBookmarks);
			}
			
			final Settings settings = settingsService.loadSettings();
			settings.setBookmarks(bms);
			settingsService.storeSettings(settings);
		}
		
	}
	
	/**
	 * Fetches all bookmark definitions, keeps those marked no-team and runs each through
	 * fixBookmark; a non-200 answer or a null parse yields null, which loadBookMarks skips.
	 */
	private List<Bookmark> loadNoTeamBookmarks() {
		
		Settings set  = settingsService.loadSettings();
		String serverUrl = set.getServerUrl();
		
		String url = HttpHelper.buildUrl(serverUrl, "v3", "bookmark_definition");
		
		Result res = httpWorker.get(url, new HashMap<>(),
				getAuth());
		if (res.getCode() == 200) {
			Type type = new TypeToken<List<Bookmark>>() {}.getType();
			List<Bookmark> bookmarks = new Gson().fromJson(res.getValue(), type);
			if (bookmarks != null) {
				return ListUtils.map(
						ListUtils.where(bookmarks, new Predicate<Bookmark>() {
							@Override
							public boolean apply(Bookmark value) {
								return value.isNoTeam();
							}
						}), 
						new Function<Bookmark, Bookmark>() {
							@Override
							public Bookmark apply(Bookmark bookmarkDef) {
								return fixBookmark(bookmarkDef);
							}
						});
			}
		}
		return null;
		
	}
	

	/**
	 * Fetches one definition by id, with the PCID as auth; a non-200 answer returns null.
	 */
	private Bookmark loadBookMarkForBookmarkId(long id) {
		Bookmark bookmark;
		
		Settings set  = settingsService.loadSettings();
		String serverUrl = set.getServerUrl();
		
		String url = HttpHelper.buildUrl(serverUrl, "v3", "bookmark_definition", id + "");
		
		Result res = httpWorker.get(url, new HashMap<>(),
				getAuth());
		log.debug("res value " + res.getValue());
		if (res.getCode() == 200) {
			Type type = new TypeToken<Bookmark>() {}.getType();
			Bookmark bookmarkDef = new Gson().fromJson(res.getValue(), type);
			bookmark = fixBookmark(bookmarkDef);
		} else {
			bookmark = null;
		}
		
		return bookmark;
	}


	/**
	 * Mutates the definition in place: both Zeit values are multiplied by 1000 into nachlauf and
	 * vorlauf, so 5 becomes 5000, and a missing or empty color falls back to "#AAAAAA".
	 */
	private Bookmark fixBookmark(Bookmark bookmarkDef) {
		bookmarkDef.setNachlauf(bookmarkDef.getNachlaufZeit() * 1000L);
		bookmarkDef.setVorlauf(bookmarkDef.getVorlaufZeit() * 1000L);
		
		if (bookmarkDef.getColorHex() == null || bookmarkDef.getColorHex().isEmpty()) {
			bookmarkDef.setColorHex("#AAAAAA");
		}
		return bookmarkDef;
	}
	
	/**
	 * Unlike the recbox lookups, bookmark requests send the PCID as their auth value.
	 */
	private Optional<String> getAuth() {
		Optional<String> auth = new Optional<String>();
		auth.setValue(PCID.get());
		return auth;
	}
	

}

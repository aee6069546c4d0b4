/*
 * Drives a two-step picker in which a filter text narrows a club list, picking a club loads its
 * teams, and picking a team reports it outward. The text listener calls setFilter, which stores
 * the text, notifies binding and rebuilds filteredClubs. Each ClubViewModel gets selectionHandler,
 * which marks that club, reports a null team and fills possibleTeams from the connector, leaving
 * out teamToIgnore. Each TeamViewModel gets a handler that highlights it, reports it and puts its
 * full name in the title. setClubs supplies the collection that filter() searches, so it is needed
 * before a filter of three or more characters arrives.
 */
package com.ixnezo.live.gui.viewmodel;

import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.databinding.ObservableArrayList;
import android.databinding.adapters.TextViewBindingAdapter;

import com.annimon.stream.Collectors;
import com.annimon.stream.Optional;
import com.annimon.stream.Stream;
import com.annimon.stream.function.Consumer;
import com.ixnezo.base.tv.connector.Connector;
import com.ixnezo.base.tv.entities.Club;
import com.ixnezo.base.tv.entities.Team;
import com.ixnezo.live.gui.viewmodel.helper.recyclerview.adapter.binder.CompositeItemBinder;
import com.ixnezo.live.gui.viewmodel.helper.recyclerview.adapter.binder.ConditionalDataBinder;
import com.ixnezo.live.gui.viewmodel.helper.recyclerview.adapter.binder.ItemBinder;
import com.ixnezo.vicam.BR;
import com.ixnezo.vicam.R;

import java.text.Normalizer;
import java.util.Collection;
import java.util.regex.Pattern;

public class ChooseFromAllTeamsViewModel extends BaseObservable {

    /**
     * After NFD, an accented letter becomes a base letter plus combining marks, so "é" becomes "e"
     * plus a combining acute, which this pattern removes.
     */
    private static final Pattern ACCENT_PATTERN = Pattern.compile("\\p{InCombiningDiacriticalMarks}+");
    private String filter;

    private Collection<Club> clubs;
    /**
     * Empty means no team is excluded; it is read each time a club is selected, so a change
     * affects only team lists built afterwards.
     */
    private Optional<Team> teamToIgnore = Optional.empty();

    @Bindable
    public ObservableArrayList<ClubViewModel> filteredClubs = new ObservableArrayList<>();
    @Bindable
    public ObservableArrayList<TeamViewModel> possibleTeams = new ObservableArrayList<>();
    private final String baseTitleText;
    private final String stepText;
    private final Consumer<Team> teamSelectedConsumer;
    private final Consumer<Club> selectionHandler;
    private String titleText;

    public ChooseFromAllTeamsViewModel(String titleText, String instructionText, Connector connector, Consumer<Team> teamSelectedConsumer, final Consumer<Void> hideKeyBoardCallback) {
        baseTitleText = titleText;
        stepText = instructionText;
        this.teamSelectedConsumer = teamSelectedConsumer;
        this.titleText = baseTitleText;
        Consumer<Team> highLightTeamSelectedConsumer = new Consumer<Team>() {
            @Override
            public void accept(final Team team) {
                // Matching by id sets the flag on the team whose id equals the chosen one and
                // clears it on the rest.
                Stream.of(possibleTeams).forEach(pt -> pt.isSelected(pt.getTeam().getId() == team.getId()));
                teamSelectedConsumer.accept(team);
                hideKeyBoardCallback.accept(null);
                setTitleText(baseTitleText + " " + connector.getFullTeamNameForTeam(team));
            }
        };
        selectionHandler = club -> {
            // Reporting null before the new list is built tells the listener that no team is
            // chosen for the newly picked club.
            Stream.of(filteredClubs).forEach(fc -> fc.isSelected(fc.getClub().getId() == club.getId()));
            teamSelectedConsumer.accept(null);
            hideKeyBoardCallback.accept(null);
            setTitleText(baseTitleText + " " + club.getName());
            // Teams of the previously picked club are dropped before the new club's teams are
            // added.
            possibleTeams.clear();
            possibleTeams.addAll(Stream.of(connector.getTeamsForClub(club)).filter(
                    t -> !teamToIgnore.isPresent() || teamToIgnore.get().getId() != t.getId())
                    .map(t -> new TeamViewModel(t, highLightTeamSelectedConsumer))
                    .collect(Collectors.toList()));
        };
    }

    public ItemBinder<ClubViewModel> itemViewBinder() {
        return new CompositeItemBinder<>(new ConditionalDataBinder<ClubViewModel>(16, R.layout.club_item) {
            @Override
            public boolean canHandle(final ClubViewModel data) {
                // Returning true lets this one binder inflate club_item for every row.
                return true;
            }
        });
    }

    public ItemBinder<TeamViewModel> teamItemViewBinder() {
        return new CompositeItemBinder<>(new ConditionalDataBinder<TeamViewModel>(61, R.layout.team_item) {
            @Override
            public boolean canHandle(final TeamViewModel data) {
                return true;
            }
        });
    }

    private void setFilter(String filter) {
        this.filter = filter;
        notifyPropertyChanged(BR.filter);
        filter();
    }

    // Strips combining diacritical marks after NFD decomposition.
    private static String deAccent(String str) {
        String normalizedStr = Normalizer.normalize(str, Normalizer.Form.NFD);
        return ACCENT_PATTERN.matcher(normalizedStr).replaceAll("");
    }

    /**
     * Every call resets the reported team and the title, even when the filter is too short. With
     * "ab" both lists end empty; with "abc" the list holds clubs whose lowercased name contains
     * "abc".
     */
    public void filter() {
        teamSelectedConsumer.accept(null);
        setTitleText(baseTitleText);
        if (filter == null || filter.length() < 3) {
            filteredClubs.clear();
            possibleTeams.clear();
        } else {
            final String f = filter.toLowerCase();
            // Teams are cleared because the club they came from may no longer be listed.
            possibleTeams.clear();
            filteredClubs.clear();
            filteredClubs.addAll(
                    Stream.of(clubs).filter(c -> c.getName().toLowerCase().contains(f))
                            .map(c -> new ClubViewModel(c, selectionHandler))
                            .collect(Collectors.toList()));

        }
    }

    /**
     * Only the club name is lowercased and stripped of marks, so f must already be in that form to
     * match.
     */
    private static boolean matchesAccentInsensitive(String f, final Club c) {
        return deAccent(c.getName().toLowerCase()).contains(f);
    }


    private ClubViewModel createClubViewModel(final Club c) {
        return new ClubViewModel(c, selectionHandler);
    }

    public void setTeamToIgnore(final Team team) {
        // Passing null removes the exclusion.
        teamToIgnore = Optional.ofNullable(team);
    }

    public void setClubs(final Collection<Club> clubs) {
        this.clubs = clubs;
    }

    public TextViewBindingAdapter.OnTextChanged filterTextChangeListener() {
        // Each change passes the whole current text, so the club list is rebuilt from all clubs
        // rather than narrowed from the previous result.
        return (s, start, before, count) -> setFilter(s.toString());
    }

    private void setTitleText(final String titleText) {
        this.titleText = titleText;
        notifyPropertyChanged(BR.titleText);
    }

    @Bindable
    public String getTitleText() {
        return titleText;
    }

    @Bindable
    public String getStepText() {
        return stepText;
    }

    @Bindable
    public String getFilter() {
        return filter;
    }
}

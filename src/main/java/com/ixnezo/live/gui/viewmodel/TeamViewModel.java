/*
 * Wraps one Team for a bindable list row, showing its type identifier as the name and a selected
 * flag. A tap only passes the team to the consumer; the flag changes only when the owner calls
 * isSelected(boolean).
 */
package com.ixnezo.live.gui.viewmodel;

import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.view.View;

import com.annimon.stream.function.Consumer;
import com.ixnezo.base.tv.entities.Team;
import com.ixnezo.vicam.BR;

public class TeamViewModel extends BaseObservable {

    private final Team team;
    private final Consumer<Team> teamConsumer;
    private boolean isSelected;

    public TeamViewModel(Team team, Consumer<Team> teamConsumer) {
        this.team = team;
        this.teamConsumer = teamConsumer;
    }

    /**
     * Setter that shares its name with the bindable getter; it notifies BR.selected so the row
     * redraws.
     */
    public void isSelected(boolean isSelected) {
        this.isSelected = isSelected;
        notifyPropertyChanged(BR.selected);
    }

    public Team getTeam() {
        return team;
    }

    @Bindable
    public String getName() {
        return team.getTeamType().getIdentifier();
    }

    @Bindable
    public boolean isSelected() {
        return this.isSelected;
    }

    public View.OnClickListener onTextClicked() {
        return v -> {
            teamConsumer.accept(team);
        };
    }
}

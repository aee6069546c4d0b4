/*
 * Wraps one Club for a data-bound list item. The name is read from the club on each call, and the
 * selected flag is set from outside through isSelected(boolean), which notifies the binding. A
 * click hands the club to the supplied consumer.
 */
package com.ixnezo.live.gui.viewmodel;

import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.view.View;

import com.annimon.stream.function.Consumer;
import com.ixnezo.base.tv.entities.Club;
import com.ixnezo.vicam.BR;

public class ClubViewModel extends BaseObservable {

    private final Club club;
    private final Consumer<Club> clubConsumer;
    private boolean isSelected;

    public ClubViewModel(final Club club, final Consumer<Club> clubConsumer) {
        this.club = club;
        this.clubConsumer = clubConsumer;
    }

    public void isSelected(boolean isSelected) {
        this.isSelected = isSelected;
        notifyPropertyChanged(BR.selected);
    }

    public Club getClub() {
        return club;
    }

    @Bindable
    public String getName() {
        return club.getName();
    }

    @Bindable
    public boolean isSelected() {
        return isSelected;
    }

    /**
     * A click does not change isSelected itself; it only passes the club to the consumer.
     */
    public View.OnClickListener onTextClicked() {
        return v -> clubConsumer.accept(club);
    }
}

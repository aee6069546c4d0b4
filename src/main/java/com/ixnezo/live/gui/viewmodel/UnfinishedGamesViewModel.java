/*
 * Backs a screen that lists unfinished games so the user can continue one or finish them all.
 * show() reloads the list from the service, wrapping each game in an initialised item view model,
 * and clears any previous selection. A click or an automatic pick runs selectItem, which marks one
 * item, records its game and raises the bindable itemSelected flag so bound views update.
 * continueWithSelected then hands back that game, and it throws if called before any selection
 * exists.
 */
package com.ixnezo.live.gui.viewmodel;

import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.databinding.ObservableArrayList;
import android.support.annotation.NonNull;
import android.view.View;

import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;
import com.ixnezo.base.tv.connector.Connector;
import com.ixnezo.live.gui.viewmodel.helper.recyclerview.adapter.binder.ItemBinder;
import com.ixnezo.live.gui.viewmodel.helper.recyclerview.adapter.binder.ItemBinderBase;
import com.ixnezo.live.gui.viewmodel.helper.recyclerview.binding.OnItemClickListener;
import com.ixnezo.live.unfinishedgame.UnfinishedGame;
import com.ixnezo.live.unfinishedgame.UnfinishedGameService;
import com.ixnezo.vicam.BR;
import com.ixnezo.vicam.R;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class UnfinishedGamesViewModel extends BaseObservable {
    private final Logger log = LoggerFactory.getLogger(UnfinishedGamesViewModel.class);

    private final UnfinishedGameService unfinishedGameService;
    private final Connector connector;

    /**
     * Written only by selectItem and cleared by show; continueWithSelected depends on it being
     * non-null.
     */
    private UnfinishedGame selectedGame;
    public ObservableArrayList<UnfinishedGameItemViewModel> unfinishedGames = new ObservableArrayList<>();
    public boolean itemSelected = false;

    public UnfinishedGamesViewModel(UnfinishedGameService unfinishedGameService, Connector connector) {
        this.unfinishedGameService = unfinishedGameService;
        this.connector = connector;
    }

    public void finishGames() {
        unfinishedGameService.finishUnfinishedGames();
    }

    public void cancel() {
    }

    @NonNull
    public UnfinishedGame continueWithSelected() {
        // With two loaded games and no click yet, this throws IllegalStateException instead of
        // returning null.
        if (selectedGame == null) {
            throw new IllegalStateException("no game has been selected");
        }
        return selectedGame;
    }

    public OnItemClickListener itemClicked() {
        return (View view, int position) -> {
            log.debug("" + position);
            // position indexes unfinishedGames directly, so it has to match the list the adapter
            // is currently showing.
            selectItem(unfinishedGames.get(position));
        };
    }

    public void show() {
        unfinishedGames.clear();
        unfinishedGames.addAll(Stream.of(unfinishedGameService.getUnfinishedGames())
                .map((unfinishedGame) -> {
                    UnfinishedGameItemViewModel unfinishedGameItemViewModel = new UnfinishedGameItemViewModel(unfinishedGame, connector);
                    // Each item is initialised before it enters the observable list, so bound rows
                    // receive fully prepared items.
                    unfinishedGameItemViewModel.init();
                    return unfinishedGameItemViewModel;
                })
                .collect(Collectors.toList()));
        // The selection is reset on every reload. A single game is selected automatically;
        // zero or several games leave the choice to the user.
        setItemSelected(false);
        selectedGame = null;
        if (unfinishedGames.size() == 1) {
            selectFirstItem();
        }
    }

    public ItemBinder<UnfinishedGameItemViewModel> itemViewBinder() {
        return new ItemBinderBase<>(66, R.layout.unfinished_game_item);
    }

    private void setItemSelected(boolean itemSelected) {
        this.itemSelected = itemSelected;
        // Without this notification, views bound to getItemSelected keep showing the old value,
        // because the public field alone does not trigger binding updates.
        notifyPropertyChanged(BR.itemSelected);
    }

    @Bindable
    public boolean getItemSelected() {
        return itemSelected;
    }

    private void selectFirstItem() {
        // Selects only when the list holds exactly one game; an empty list or several games leave
        // selectedGame null.
        if (unfinishedGames.size() == 1) {
            selectItem(unfinishedGames.get(0));
        }
    }

    private void selectItem(UnfinishedGameItemViewModel unfinishedGameItem) {
        setItemSelected(true);
        // Every item is unselected before the clicked one is marked, so at most one row appears
        // selected even after repeated clicks.
        Stream.of(unfinishedGames).forEach(UnfinishedGameItemViewModel::unselect);
        unfinishedGameItem.select();
        // The game is read from the item, so continueWithSelected returns the game behind the row
        // the user chose.
        selectedGame = unfinishedGameItem.getUnfinishedGame();
    }
}

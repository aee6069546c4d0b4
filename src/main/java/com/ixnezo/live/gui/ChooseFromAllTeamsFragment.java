/*
 * Page for choosing one team out of all clubs. A view model does the filtering and selection and
 * reports back through two callbacks: one stores the chosen team and enables forward only when it
 * is non-null, the other hides the soft keyboard. Title and step text come from the arguments that
 * newInstance sets. init passes in the clubs and a team to leave out and runs the filter, so it
 * needs onCreateView to have created the view model first. next returns the last reported team.
 */
package com.ixnezo.live.gui;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import com.ixnezo.base.Tuple;
import com.ixnezo.base.tv.connector.Connector;
import com.ixnezo.base.tv.entities.Club;
import com.ixnezo.base.tv.entities.Team;
import com.ixnezo.device.DeviceManager;
import com.ixnezo.ioc.helper.IocUtil;
import com.ixnezo.live.gui.helper.BreadCrumbControl;
import com.ixnezo.live.gui.helper.ViewFragment;
import com.ixnezo.live.gui.viewmodel.ChooseFromAllTeamsViewModel;
import com.ixnezo.vicam.databinding.ChooseTeamAgainstAllBinding;

import java.util.Collection;

import javax.inject.Inject;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;
import net.yslibrary.android.keyboardvisibilityevent.Unregistrar;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ChooseFromAllTeamsFragment extends ViewFragment implements ConfigurationFragment.NextPage<Team>, ConfigurationFragment.ReInitPage<Tuple<Collection<Club>, Team>> {
    private static Logger log = LoggerFactory.getLogger(ChooseFromAllTeamsFragment.class);
    @Inject
    Connector connector;

    private Team selectedTeam = null;
    private PageControls pageControls;

    private ChooseFromAllTeamsViewModel chooseFromAllTeamsViewModel;
    private ChooseTeamAgainstAllBinding inflate;
    private Unregistrar keyboardListener;

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        this.pageControls = (PageControls) getActivity();
    }

    private void canNext(boolean canForward) {
        pageControls.enableForward(canForward);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, @Nullable Bundle bundle) {
        // Injection must come before the view model is built, because the view model receives
        // connector.
        IocUtil.getAppComponent().inject(this);
        String title = "";
        String stepText = null;
        // Fragment arguments take precedence over saved state; if a bundle is used but lacks a
        // key, getString returns null, which replaces the empty default title.
        if (getArguments() != null) {
            bundle = getArguments();
        }
        if (bundle != null) {
            title = bundle.getString("title");
            stepText = bundle.getString("stepText");
        }

        chooseFromAllTeamsViewModel = new ChooseFromAllTeamsViewModel(title, stepText, connector, team -> {
            selectedTeam = team;
            log.debug("selectedTeam: " + selectedTeam);
            canNext(team != null);
        }, v -> {
            // The binding is created after the view model, so this callback checks that it exists
            // before using its window token.
            if (inflate != null) {
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(
                        Context.INPUT_METHOD_SERVICE
                );
                imm.hideSoftInputFromWindow(inflate.clubFilterEditText.getWindowToken(), 0);
            }
        });
        // Forward stays off until the view model reports a team.
        canNext(false);
        inflate = ChooseTeamAgainstAllBinding.inflate(inflater, container, false);
        inflate.filteredClubsRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        inflate.possibleTeamsRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        inflate.setViewModel(chooseFromAllTeamsViewModel);
        // A single crumb with id 0 and no listener, used only to show the title.
        inflate.competitionAllBreadcrumbs.addBreadCrumb(new BreadCrumbControl.BreadCrumbItem<>(0L, title, null));
        // Registered per view and removed in onDestroyView, so a recreated view leaves no listener
        // of an earlier one behind.
        keyboardListener = KeyboardVisibilityEvent.registerEventListener(
                getActivity(),
                isOpen -> {
                    // When the keyboard closes, fullscreen mode is set up again through the
                    // device.
                    if (!isOpen) {
                        DeviceManager.getDevice().setupFullscreen(getActivity());
                    }
                });
        return inflate.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        keyboardListener.unregister();
    }

    /**
     * Returns null while no team is chosen; forward is disabled in that state.
     */
    @Override
    public Team next() {
        return selectedTeam;
    }

    @Override
    public void init(Tuple<Collection<Club>, Team> tuple) {
        chooseFromAllTeamsViewModel.setClubs(tuple.getFirst());
        chooseFromAllTeamsViewModel.setTeamToIgnore(tuple.getSecond());
        chooseFromAllTeamsViewModel.filter();
    }

    /**
     * Stores title and step text under the same keys that onCreateView reads back.
     */
    public static ChooseFromAllTeamsFragment newInstance(String title, String stepText) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("stepText", stepText);
        ChooseFromAllTeamsFragment fragment = new ChooseFromAllTeamsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }
}

/*
 * Lets the user walk down a tree of competitions and pick one that has no children. Each
 * competition names its parent by id, and id 0 stands for the top level. init sorts the full list
 * by name and fills the list view. Tapping an entry that has children pushes a breadcrumb and
 * lists those children. Tapping an entry without children shows only its name and enables forward,
 * and next() then returns it together with the top-level competition passed on the way. Breadcrumb
 * taps and accept (the back step) pop crumbs, and every level is rebuilt from allCompetitions, so
 * init must run after onCreateView.
 */
package com.ixnezo.live.gui;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.ListViewCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;
import com.annimon.stream.function.Consumer;
import com.ixnezo.base.Optional;
import com.ixnezo.base.Tuple;
import com.ixnezo.base.tv.entities.Competition;
import com.ixnezo.live.gui.helper.BreadCrumbControl;
import com.ixnezo.live.gui.helper.ViewFragment;
import com.ixnezo.vicam.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ChooseCompetitionFragment extends ViewFragment implements ConfigurationFragment.NextPage<Tuple<Competition, Competition>>, ConfigurationFragment.ReInitPage<Tuple<List<Competition>, Optional<Competition>>>, Consumer<Void> {
    /**
     * Parent id of top-level competitions and the item of the first breadcrumb; while the top
     * crumb holds this id, the list shows the top level and back is disabled.
     */
    private static final long ROOT_COMPETITION_ID = 0;
    Logger log = LoggerFactory.getLogger(ChooseCompetitionFragment.class);
    private PageControls pageControls;
    private ArrayAdapter<String> adapter;
    /**
     * Top-level competition entered on the way down; it is set only when navigating into a
     * competition whose parent is the root, and cleared on return to the root and by next().
     */
    private Competition recentCompetition = null;
    private List<Competition> allCompetitions = new ArrayList<>();
    /**
     * Rows shown in the list, in the same order as the adapter, so a click position indexes it
     * directly; once a final choice is made it holds only that competition.
     */
    private List<Competition> currentCompetitions = new ArrayList<>();
    private TextView selectedCompetitionTextView;
    private ListViewCompat competitionsView;
    private BreadCrumbControl<Long> breadCrumbControl;
    /**
     * True while the chosen competition is shown instead of the list; accept uses it to decide
     * whether to pop a crumb.
     */
    private boolean isLastCompetition;

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        this.pageControls = (PageControls) getActivity();
    }

    private void canNext(boolean canForward) {
        pageControls.enableForward(canForward);
    }

    /**
     * Back is only toggled while this page is showing; onShow applies the state again when the
     * page becomes visible.
     */
    private void canBack(boolean canForward) {
        if (isCurrentlyShowing()) {
            pageControls.enableBack(canForward);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle inState) {
        ViewGroup vg = (ViewGroup) super.inflate(inflater, container, R.layout.choose_competition);
        assert vg != null;
        breadCrumbControl = (BreadCrumbControl) vg.findViewById(R.id.competition_breadcrumbs);

        selectedCompetitionTextView = (TextView) vg.findViewById(R.id.tv_selected_competition);
        competitionsView = (ListViewCompat) vg.findViewById(R.id.competitions);

        // Root crumb; tapping it pops every crumb above the root, forgets the top-level choice and
        // lists the root's children.
        breadCrumbControl.addBreadCrumb(new BreadCrumbControl.BreadCrumbItem<>(ROOT_COMPETITION_ID, getString(R.string.lbl_choose_liga),
                item -> {
                    while (breadCrumbControl.getCurrentBreadCrumbItem() != null && breadCrumbControl.getCurrentBreadCrumbItem().getItem() != ROOT_COMPETITION_ID) {
                        breadCrumbControl.removeBreadCrumb();
                    }
                    recentCompetition = null;
                    currentCompetitions = getCompetitionsByParent(ROOT_COMPETITION_ID);
                    showCompetition(currentCompetitions);
                }));
        adapter = new ArrayAdapter<>(getActivity(), R.layout.support_simple_spinner_dropdown_item);
        competitionsView.setAdapter(adapter);
        competitionsView.setOnItemClickListener((parent, view, pos, id) -> {
            log.debug(".setOnItemClickListener() parent " + parent + " view " + view + " pos " + pos + " id " + id);
            Competition c = currentCompetitions.get(pos);
            // hasChildren is checked against the whole list: with children the entry opens a
            // deeper level, otherwise it becomes the final choice.
            if (c.hasChildren(allCompetitions)) {
                navigateToCompetition(c);
            } else {
                showLastCompetition(c);
            }
        });
        return vg;

    }

    /**
     * The list is shown before c's crumb is pushed, so showCompetition still judges back by the
     * previous crumb; the canBack call at the end corrects it. Example: from the root, entering id
     * 5 first disables back (top crumb is 0), then canBack(5 != 0) enables it. Tapping c's crumb
     * later pops crumbs until c or the root is on top and lists the children of that crumb.
     */
    private void navigateToCompetition(Competition c) {
        currentCompetitions = getCompetitionsByParent(c.getId());
        showCompetition(currentCompetitions);
        breadCrumbControl.addBreadCrumb(new BreadCrumbControl.BreadCrumbItem<>(c.getId(), c.getName(), item -> {
            while (breadCrumbControl.getCurrentBreadCrumbItem() != null && breadCrumbControl.getCurrentBreadCrumbItem().getItem() != ROOT_COMPETITION_ID && !breadCrumbControl.getCurrentBreadCrumbItem().getItem().equals(item.getItem())) {
                breadCrumbControl.removeBreadCrumb();
            }
            currentCompetitions = getCompetitionsByParent(breadCrumbControl.getCurrentBreadCrumbItem() != null ? breadCrumbControl.getCurrentBreadCrumbItem().getItem() : ROOT_COMPETITION_ID);
            showCompetition(currentCompetitions);
        }));
        if (c.getParent() == ROOT_COMPETITION_ID) {
            recentCompetition = c;
        }
        canBack(c.getId() != ROOT_COMPETITION_ID);
    }

    /**
     * No crumb is pushed for the chosen competition; currentCompetitions is reduced to it alone,
     * which is what next() requires.
     */
    private void showLastCompetition(Competition c) {
        selectedCompetitionTextView.setVisibility(View.VISIBLE);
        competitionsView.setVisibility(View.GONE);
        selectedCompetitionTextView.setText(c.getName());
        currentCompetitions.clear();
        currentCompetitions.add(c);
        canNext(true);
        canBack(true);
        isLastCompetition = true;
    }

    /**
     * Refills the adapter with names in list order so click positions match currentCompetitions;
     * forward is disabled because no final choice is shown.
     */
    private void showCompetition(List<Competition> competitions) {
        selectedCompetitionTextView.setVisibility(View.GONE);
        competitionsView.setVisibility(View.VISIBLE);
        adapter.clear();
        adapter.addAll(Stream.of(competitions).map(c -> c.getName()).collect(Collectors.toList()));
        adapter.notifyDataSetChanged();
        canNext(false);
        canBack((breadCrumbControl.getCurrentBreadCrumbItem() != null ? breadCrumbControl.getCurrentBreadCrumbItem().getItem() : ROOT_COMPETITION_ID) != ROOT_COMPETITION_ID);
        isLastCompetition = false;
    }

    /**
     * Keeps the sorted order of allCompetitions, so every level appears sorted by name.
     */
    private List<Competition> getCompetitionsByParent(long p) {
        return Stream.of(allCompetitions).filter(c -> c.getParent() == p).collect(Collectors.toList());
    }

    @Override
    public Tuple<Competition, Competition> next() {
        // Only a list narrowed to one entry, as showLastCompetition leaves it, counts as a
        // selection.
        if (currentCompetitions.size() != 1) {
            throw new IllegalStateException("no competition selected");
        }
        // The second element is null when the choice was made directly at the top level; clearing
        // recentCompetition keeps a later call from reusing it.
        Tuple<Competition, Competition> tupel = new Tuple<>(currentCompetitions.get(0), recentCompetition);
        recentCompetition = null;
        return tupel;
    }

    /**
     * Back step: from a list view the top crumb is popped to reach the parent level, while from
     * the final-choice view no crumb was pushed, so the same level is simply listed again.
     */
    @Override
    public void accept(Void aVoid) {
        if (!isLastCompetition && breadCrumbControl.getCurrentBreadCrumbItem() != null) {
            breadCrumbControl.removeBreadCrumb();
        }
        // Back at root (or with no crumbs left), there is no path, so the remembered top-level
        // competition is dropped.
        if (breadCrumbControl.getCurrentBreadCrumbItem() == null || breadCrumbControl.getCurrentBreadCrumbItem().getItem() == ROOT_COMPETITION_ID) {
            recentCompetition = null;
        }
        currentCompetitions = getCompetitionsByParent(breadCrumbControl.getCurrentBreadCrumbItem() != null ? breadCrumbControl.getCurrentBreadCrumbItem().getItem() : ROOT_COMPETITION_ID);
        showCompetition(currentCompetitions);
        canBack((breadCrumbControl.getCurrentBreadCrumbItem() != null ? breadCrumbControl.getCurrentBreadCrumbItem().getItem() : ROOT_COMPETITION_ID) != ROOT_COMPETITION_ID);
    }

    /**
     * Applies the back state that canBack skipped while the page was hidden; the null check covers
     * calls before the view exists.
     */
    @Override
    protected void onShow() {
        super.onShow();
        if (breadCrumbControl != null) {
            canBack((breadCrumbControl.getCurrentBreadCrumbItem() != null ? breadCrumbControl.getCurrentBreadCrumbItem().getItem() : ROOT_COMPETITION_ID) != ROOT_COMPETITION_ID);
        }
    }

    /**
     * Sorts the passed list in place by name; if a comparison throws, for example on a null name,
     * it is logged and 1 is returned. If a competition is given and only the root crumb is
     * present, the page navigates into it; if deeper crumbs exist, the current level is kept and
     * reloaded from the new list; without one, the top level is shown.
     */
    @Override
    public void init(Tuple<List<Competition>, Optional<Competition>> tuple) {
        allCompetitions = tuple.getFirst();
        Collections.sort(allCompetitions, (lhs, rhs) -> {
            try {
                return lhs.getName().compareTo(rhs.getName());
            } catch (Exception ex) {
                log.warn("Exception " + ex.getMessage(), ex);
            }
            return 1;
        });
        onShow();
        if (tuple.getSecond().isPresent()) {
            if (breadCrumbControl.getCurrentBreadCrumbItem() != null && breadCrumbControl.getCurrentBreadCrumbItem().getItem() == ROOT_COMPETITION_ID) {
                navigateToCompetition(tuple.getSecond().getValue());
            } else {
                currentCompetitions = getCompetitionsByParent(breadCrumbControl.getCurrentBreadCrumbItem() != null ? breadCrumbControl.getCurrentBreadCrumbItem().getItem() : ROOT_COMPETITION_ID);
                showCompetition(currentCompetitions);
            }
        } else {
            currentCompetitions = getCompetitionsByParent(ROOT_COMPETITION_ID);
            showCompetition(currentCompetitions);
        }
    }
}

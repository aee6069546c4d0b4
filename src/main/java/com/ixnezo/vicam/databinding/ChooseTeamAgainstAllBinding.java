/*
 * Binds the choose_team_against_all layout to a ChooseFromAllTeamsViewModel. Changes reach the
 * object through setViewModel or through onFieldChange callbacks from three observed slots: slot 0
 * watches the filtered club list, slot 1 the possible team list and slot 2 the view model itself.
 * Each change only sets bits in mDirtyFlags and requests a rebind. executeBindings later takes and
 * clears those bits under the lock, reads just the values whose bits are set, and pushes them into
 * the views. Those values are the filter text watcher, the two item binders, the two lists, the
 * visibility of the team header text and the step count text.
 */
package com.ixnezo.vicam.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixnezo.live.gui.viewmodel.ChooseFromAllTeamsViewModel;
import com.ixnezo.live.gui.viewmodel.helper.recyclerview.adapter.binder.ItemBinder;
import com.ixnezo.vicam.BR;
import com.ixnezo.vicam.R;

public class ChooseTeamAgainstAllBinding extends ViewDataBinding {
    /**
     * No included sub-layouts, so mapBindings has no nested bindings to create.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Lists views that carry an id but no binding expression, so mapBindings places them at
     * indices 6 and 7, after the bound views at indices 0 to 5.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.title_container, 6);
        sViewsWithIds.put(R.id.competition_all_breadcrumbs, 7);
    }
    // views
    public final android.widget.EditText clubFilterEditText;
    /**
     * Only looked up for callers; no binding expression writes to it.
     */
    public final com.ixnezo.live.gui.helper.BreadCrumbControl competitionAllBreadcrumbs;
    public final android.support.v7.widget.RecyclerView filteredClubsRecyclerView;
    /**
     * mboundView0 is the layout root; mboundView4 is the text view whose visibility follows
     * whether possibleTeams has entries.
     */
    private final android.widget.LinearLayout mboundView0;
    private final android.widget.TextView mboundView4;
    public final android.support.v7.widget.RecyclerView possibleTeamsRecyclerView;
    public final android.widget.TextView stepCount;
    public final android.widget.LinearLayout titleContainer;
    // variables
    private ChooseFromAllTeamsViewModel mViewModel;

    /**
     * The 3 passed to super is the number of observable slots (0 to 2) that onFieldChange
     * dispatches on, and the 8 passed to mapBindings is the total count of views it must fill into
     * bindings.
     */
    public ChooseTeamAgainstAllBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 3);
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.clubFilterEditText = (android.widget.EditText) bindings[2];
        // Clears the tag mapBindings used to find this bound view, so the view's tag is free once
        // binding is set up; views found by id, such as titleContainer, are left untouched.
        this.clubFilterEditText.setTag(null);
        this.competitionAllBreadcrumbs = (com.ixnezo.live.gui.helper.BreadCrumbControl) bindings[7];
        this.filteredClubsRecyclerView = (android.support.v7.widget.RecyclerView) bindings[3];
        this.filteredClubsRecyclerView.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.possibleTeamsRecyclerView = (android.support.v7.widget.RecyclerView) bindings[5];
        this.possibleTeamsRecyclerView.setTag(null);
        this.stepCount = (android.widget.TextView) bindings[1];
        this.stepCount.setTag(null);
        this.titleContainer = (android.widget.LinearLayout) bindings[6];
        // Records this binding on the root view so DataBindingUtil can later find it from the
        // root.
        setRootTag(root);
        // Schedules the first full bind; until it runs, no view shows view model data.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs: 0x10 is the full-refresh bit, and each mask tested
                // in executeBindings (0x14, 0x15, 0x16, 0x1c) contains it, so every block runs on
                // the next pass.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag, including the ones set by invalidateAll or a property change,
            // means a rebind is still pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns false for any ID other than BR.viewModel, leaving the current view model in place.
     */
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case BR.viewModel :
                setViewModel((ChooseFromAllTeamsViewModel) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setViewModel(ChooseFromAllTeamsViewModel ViewModel) {
        // Moves the slot-2 listener to the new view model, so its later property changes come back
        // through onFieldChange case 2.
        updateRegistration(2, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 is contained in every block mask of executeBindings, so a new view model
            // refreshes every bound view on the next pass.
            mDirtyFlags |= 0x4L;
        }
        // Reports the variable change to anything observing this binding itself, separately from
        // the rebind request that follows.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    public ChooseFromAllTeamsViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the registration slot passed to updateRegistration; an unknown slot
        // returns false so no rebind is requested.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelFilteredClubs((android.databinding.ObservableArrayList<com.ixnezo.live.gui.viewmodel.ClubViewModel>) object, fieldId);
            case 1 :
                return onChangeViewModelPossibleTeams((android.databinding.ObservableArrayList<com.ixnezo.live.gui.viewmodel.TeamViewModel>) object, fieldId);
            case 2 :
                return onChangeViewModel((com.ixnezo.live.gui.viewmodel.ChooseFromAllTeamsViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelFilteredClubs(android.databinding.ObservableArrayList<com.ixnezo.live.gui.viewmodel.ClubViewModel> ViewModelFilteredClubs, int fieldId) {
        switch (fieldId) {
            // Only the _all ID marks the list dirty; any other field ID falls through and returns
            // false.
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelPossibleTeams(android.databinding.ObservableArrayList<com.ixnezo.live.gui.viewmodel.TeamViewModel> ViewModelPossibleTeams, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        // 0x2 reruns only the 0x16 block, which refreshes the team list and
                        // recomputes the header visibility from its new size.
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * _all marks the whole view model dirty (0x4), while a named property sets just its own bit.
     * For example, a stepText change sets 0x8, which only the 0x1c mask contains, so only
     * stepCount's text is rewritten.
     */
    private boolean onChangeViewModel(ChooseFromAllTeamsViewModel ViewModel, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
            // 0x1 is contained only in the 0x15 mask, so the field is read again and slot 0 is
            // re-registered on whatever list it now holds.
            case BR.filteredClubs: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
            case BR.possibleTeams: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
            case BR.stepText: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes and clears the flags inside the lock, so a change that arrives while views are
        // being updated sets fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field declarations
        android.databinding.ObservableArrayList<com.ixnezo.live.gui.viewmodel.TeamViewModel> viewModelPossibleTeams = null;
        boolean viewModelPossibleTeamsSizeGreaterThan0 = false;
        java.lang.String viewModelStepText = null;
        // Read once into a local; with a null view model every value below keeps its default, so
        // views get null text, binders and items and the team header is hidden.
        com.ixnezo.live.gui.viewmodel.ChooseFromAllTeamsViewModel viewModel = mViewModel;
        int viewModelPossibleTeamsSizeGreaterThan0ViewVISIBLEViewGONE = 0;
        ItemBinder<com.ixnezo.live.gui.viewmodel.TeamViewModel> viewModelTeamItemViewBinder = null;
        ItemBinder<com.ixnezo.live.gui.viewmodel.ClubViewModel> viewModelItemViewBinder = null;
        android.databinding.adapters.TextViewBindingAdapter.OnTextChanged viewModelFilterTextChangeListener = null;
        android.databinding.ObservableArrayList<com.ixnezo.live.gui.viewmodel.ClubViewModel> viewModelFilteredClubs = null;

        // 0x1f covers flags 0 to 4, so no value is read when only none of those bits are set.
        if ((dirtyFlags & 0x1fL) != 0) {
            // The binders and the text listener are read only for a new view model or a full
            // refresh (0x14), because no field ID marks them dirty on their own.
            if ((dirtyFlags & 0x14L) != 0) {

                if (viewModel != null) {
                    // read viewModel.teamItemViewBinder
                    viewModelTeamItemViewBinder = viewModel.teamItemViewBinder();
                    // read viewModel.filterTextChangeListener
                    viewModelFilterTextChangeListener = viewModel.filterTextChangeListener();
                    // read viewModel.itemViewBinder
                    viewModelItemViewBinder = viewModel.itemViewBinder();
                }
            }
            if ((dirtyFlags & 0x15L) != 0) {

                if (viewModel != null) {
                    // read viewModel.filteredClubs
                    viewModelFilteredClubs = viewModel.filteredClubs;
                }
                // Runs even with a null view model, passing null for slot 0 so that slot no longer
                // points at the previous list.
                updateRegistration(0, viewModelFilteredClubs);
            }
            if ((dirtyFlags & 0x16L) != 0) {

                if (viewModel != null) {
                    // read viewModel.possibleTeams
                    viewModelPossibleTeams = viewModel.possibleTeams;
                }
                updateRegistration(1, viewModelPossibleTeams);

                // A null list leaves the check false. For example, 3 teams give size 3 > 0 and
                // VISIBLE, while an empty or null list gives GONE.
                if (viewModelPossibleTeams != null) {
                    // read viewModel.possibleTeams.size()
                    viewModelPossibleTeamsSizeGreaterThan0 = viewModelPossibleTeams.size() > 0;
                }
                if((dirtyFlags & 0x16L) != 0) {
                    if(viewModelPossibleTeamsSizeGreaterThan0) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }


                // read viewModel.possibleTeams.size() > 0 ? View.VISIBLE : View.GONE
                viewModelPossibleTeamsSizeGreaterThan0ViewVISIBLEViewGONE = ((viewModelPossibleTeamsSizeGreaterThan0) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // stepText is read for a new view model, a stepText change or a full refresh (0x1c).
            if ((dirtyFlags & 0x1cL) != 0) {

                if (viewModel != null) {
                    // read viewModel.stepText
                    viewModelStepText = viewModel.getStepText();
                }
            }
        }
        if ((dirtyFlags & 0x14L) != 0) {

            // Only the on-text-changed callback is wired; the before, after and inverse slots are
            // passed as null.
            TextViewBindingAdapter.setTextWatcher(this.clubFilterEditText, (TextViewBindingAdapter.BeforeTextChanged)null, viewModelFilterTextChangeListener, (TextViewBindingAdapter.AfterTextChanged)null, (InverseBindingListener)null);
            // When both blocks run in the same pass, the item binders are applied before the
            // matching setItems calls further down.
            com.ixnezo.live.gui.viewmodel.helper.recyclerview.binding.RecyclerViewBindings.setItemViewBinder(this.filteredClubsRecyclerView, viewModelItemViewBinder);
            com.ixnezo.live.gui.viewmodel.helper.recyclerview.binding.RecyclerViewBindings.setItemViewBinder(this.possibleTeamsRecyclerView, viewModelTeamItemViewBinder);
        }
        if ((dirtyFlags & 0x15L) != 0) {

            com.ixnezo.live.gui.viewmodel.helper.recyclerview.binding.RecyclerViewBindings.setItems(this.filteredClubsRecyclerView, viewModelFilteredClubs);
        }
        if ((dirtyFlags & 0x16L) != 0) {

            // Hides the header text whenever there are no possible teams to list beneath it.
            this.mboundView4.setVisibility(viewModelPossibleTeamsSizeGreaterThan0ViewVISIBLEViewGONE);
            com.ixnezo.live.gui.viewmodel.helper.recyclerview.binding.RecyclerViewBindings.setItems(this.possibleTeamsRecyclerView, viewModelPossibleTeams);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            // A null view model or stepText passes null as the text.
            TextViewBindingAdapter.setText(this.stepCount, viewModelStepText);
        }
    }

    public static ChooseTeamAgainstAllBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ChooseTeamAgainstAllBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Inflates with the given parent and attach flag, so the parent's layout params apply to
        // the root.
        return (ChooseTeamAgainstAllBinding) DataBindingUtil.inflate(inflater, R.layout.choose_team_against_all, root, attachToRoot, bindingComponent);
    }

    public static ChooseTeamAgainstAllBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ChooseTeamAgainstAllBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and then goes through bind, which checks the root tag.
        return bind(inflater.inflate(R.layout.choose_team_against_all, null, false), bindingComponent);
    }

    public static ChooseTeamAgainstAllBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ChooseTeamAgainstAllBinding bind(View view, DataBindingComponent bindingComponent) {
        // The layout root must carry this exact tag; a view inflated from any other layout, or one
        // with no tag, makes bind throw.
        if (!"layout/choose_team_against_all_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ChooseTeamAgainstAllBinding(bindingComponent, view);
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.filteredClubs
        flag 1 (0x2L): viewModel.possibleTeams
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): viewModel.stepText
        flag 4 (0x10L): null
        flag 5 (0x20L): viewModel.possibleTeams.size() > 0 ? View.VISIBLE : View.GONE
        flag 6 (0x40L): viewModel.possibleTeams.size() > 0 ? View.VISIBLE : View.GONE
    flag mapping end*/
}

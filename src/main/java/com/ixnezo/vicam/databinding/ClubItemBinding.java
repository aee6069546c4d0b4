/*
 * Binds the club_item layout, a single text view, to one ClubViewModel. The view shows the club's
 * name, forwards clicks to the item's listener and paints its background dark gray when the item
 * is selected and transparent otherwise. Slot 0 observes the item, so its name and selected
 * changes come back through onFieldChange as dirty bits, and executeBindings applies only the
 * parts those bits cover.
 */
package com.ixnezo.vicam.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.Converters;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixnezo.vicam.BR;
import com.ixnezo.vicam.R;

public class ClubItemBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No views carry an id without a binding expression, so mapBindings places only the root.
     */
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    private final android.widget.TextView mboundView0;
    // variables
    private com.ixnezo.live.gui.viewmodel.ClubViewModel mClubItem;

    public ClubItemBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // One observable slot, slot 0, which holds the current club item.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.TextView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-refresh bit, and each mask in executeBindings (0xb, 0xd, 0x9)
                // contains it, so the first pass writes text, listener and background.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            // Any ID other than BR.clubItem returns false without touching the binding.
            case BR.clubItem :
                setClubItem((com.ixnezo.live.gui.viewmodel.ClubViewModel) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setClubItem(com.ixnezo.live.gui.viewmodel.ClubViewModel ClubItem) {
        // Moves the slot-0 listener to the new item, so its later name and selected changes reach
        // onChangeClubItem.
        updateRegistration(0, ClubItem);
        this.mClubItem = ClubItem;
        synchronized(this) {
            // 0x1 is contained in all three masks, so a new item refreshes text, listener and
            // background.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.clubItem);
        super.requestRebind();
    }
    public com.ixnezo.live.gui.viewmodel.ClubViewModel getClubItem() {
        return mClubItem;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeClubItem((com.ixnezo.live.gui.viewmodel.ClubViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * _all marks the whole item dirty (0x1), selected sets 0x4 and name sets 0x2. For example, a
     * selected change is covered only by mask 0xd, so only the background is repainted and the
     * text is left as is.
     */
    private boolean onChangeClubItem(com.ixnezo.live.gui.viewmodel.ClubViewModel ClubItem, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
            case BR.selected: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
            case BR.name: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes and clears the flags inside the lock, so changes arriving during the pass set
        // fresh bits for another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field declarations
        java.lang.String clubItemName = null;
        boolean clubItemSelected = false;
        // With a null item, the name stays null, the listener stays null and selected stays false,
        // so the view shows no text and a transparent background.
        com.ixnezo.live.gui.viewmodel.ClubViewModel clubItem = mClubItem;
        android.view.View.OnClickListener clubItemOnTextClicked = null;
        int clubItemSelectedViewMboundView0DrawableColorMboundView0AndroidColorTransparent = 0;

        // 0xb covers a new item, a name change or a full refresh.
        if ((dirtyFlags & 0xbL) != 0) {

                if (clubItem != null) {
                    // read clubItem.name
                    clubItemName = clubItem.getName();
                }
        }
        // 0xd covers a new item, a selected change or a full refresh.
        if ((dirtyFlags & 0xdL) != 0) {


                if (clubItem != null) {
                    // read clubItem.selected
                    clubItemSelected = clubItem.isSelected();
                }
            if((dirtyFlags & 0xdL) != 0) {
                if(clubItemSelected) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read clubItem.selected ? @android:color/darker_gray : @android:color/transparent
                clubItemSelectedViewMboundView0DrawableColorMboundView0AndroidColorTransparent = ((clubItemSelected) ? (getColorFromResource(mboundView0, android.R.color.darker_gray)) : (getColorFromResource(mboundView0, android.R.color.transparent)));
        }
        // The click listener has no field ID of its own, so it is re-read only for a new item or a
        // full refresh (0x9).
        if ((dirtyFlags & 0x9L) != 0) {


                if (clubItem != null) {
                    // read clubItem.onTextClicked
                    clubItemOnTextClicked = clubItem.onTextClicked();
                }
        }
        if ((dirtyFlags & 0xbL) != 0) {

            // Runs before the listener and background updates, but each write touches a different
            // part of the same view, so the order between them does not change the result.
            TextViewBindingAdapter.setText(this.mboundView0, clubItemName);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            this.mboundView0.setOnClickListener(clubItemOnTextClicked);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // Wraps the resolved color int in a drawable, because the background setter takes a
            // drawable rather than a color.
            ViewBindingAdapter.setBackground(this.mboundView0, Converters.convertColorToDrawable(clubItemSelectedViewMboundView0DrawableColorMboundView0AndroidColorTransparent));
        }
    }

    public static ClubItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ClubItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Inflates with the given parent and attach flag, so the parent's layout params apply to
        // the root.
        return (ClubItemBinding) DataBindingUtil.inflate(inflater, R.layout.club_item, root, attachToRoot, bindingComponent);
    }

    public static ClubItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ClubItemBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and then goes through bind, which checks the root tag.
        return bind(inflater.inflate(R.layout.club_item, null, false), bindingComponent);
    }

    public static ClubItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ClubItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry this exact layout tag; a view from any other layout makes bind throw
        // instead of building a binding on the wrong views.
        if (!"layout/club_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ClubItemBinding(bindingComponent, view);
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): clubItem
        flag 1 (0x2L): clubItem.name
        flag 2 (0x4L): clubItem.selected
        flag 3 (0x8L): null
        flag 4 (0x10L): clubItem.selected ? @android:color/darker_gray : @android:color/transparent
        flag 5 (0x20L): clubItem.selected ? @android:color/darker_gray : @android:color/transparent
    flag mapping end*/
}

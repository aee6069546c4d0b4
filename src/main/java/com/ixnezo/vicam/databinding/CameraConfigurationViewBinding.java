/*
 * Binds a camera settings screen of ten container-and-spinner rows inside a ScrollView to a
 * CameraConfigurationViewModel. The view model is observed as local field 0, and each property it
 * reports sets one bit in mDirtyFlags through onChangeViewModel. executeBindings later takes and
 * clears those bits and writes only the matching values to the views. For each setting, an enabled
 * flag makes its LinearLayout container VISIBLE or GONE, and a list of available values reaches
 * its spinner through SpinnerViewBindings.setItems; listeners and adapter suppliers are refreshed
 * only on a whole-model change. Instances come from the static inflate and bind factories, which
 * check the root view's layout tag first.
 */
package com.ixnezo.vicam.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.AppCompatSpinner;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.ixnezo.live.gui.viewmodel.CameraConfigurationViewModel;
import com.ixnezo.vicam.BR;

/**
 * Holds one view model variable and keeps the views in step with it lazily: setters and change
 * callbacks only mark bits dirty and request a rebind, and all view writes happen later in
 * executeBindings.
 */
public class CameraConfigurationViewBinding extends ViewDataBinding {

	/**
	 * Null tells mapBindings that this layout has no included layouts to bind.
	 */
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;

	private static final SparseIntArray sViewsWithIds;

	static {
		// Null tells mapBindings there are no extra views to find by id, so all 21 views are found
		// through their binding tags.
		sViewsWithIds = null;
	}

	/**
	 * Mapped view index 0. executeBindings never writes to it; it only has its tag cleared in the
	 * constructor.
	 */
	private final ScrollView scrollView;

	/**
	 * Each spinner field gets an item list, an adapter supplier and a selection listener from the
	 * view model, while its matching container field is shown or hidden as a whole.
	 */
	private final AppCompatSpinner videoStabilizationSpinner;

	private final AppCompatSpinner exposureCompensationSpinner;

	private final AppCompatSpinner antibandingSpinner;

	private final AppCompatSpinner resolutionsSpinner;

	private final LinearLayout videoStabilizationContainer;

	private final AppCompatSpinner videoFrameRateSpinner;

	private final LinearLayout focusModesContainer;

	private final AppCompatSpinner sceneModesSpinner;

	private final AppCompatSpinner videoBitrateSpinner;

	private final LinearLayout exposureCompensationContainer;

	private final LinearLayout videoFrameRateContainer;

	private final AppCompatSpinner focusModesSpinner;

	private final LinearLayout audioBitrateContainer;

	private final LinearLayout focusAreasContainer;

	private final AppCompatSpinner focusAreasSpinner;

	private final LinearLayout antibandingContainer;

	private final LinearLayout sceneModesContainer;

	private final AppCompatSpinner audioBitrateSpinner;

	private final LinearLayout videoBitrateContainer;

	private final LinearLayout resolutionsContainer;

	/**
	 * May be null; every read in executeBindings checks for null first.
	 */
	private CameraConfigurationViewModel mViewModel;

	/**
	 * Starts at -1 so every bit is dirty until the constructor's invalidateAll sets it to
	 * 0x200000. Bit 0x1 means the whole view model changed, bit 0x200000 means rewrite everything,
	 * and each bit between them stands for one view model property. After construction it is read
	 * and written only under synchronized(this).
	 */
	private long mDirtyFlags = -1;

	/**
	 * Called by bind. root must be the inflated camera configuration layout, with binding tags on
	 * all 21 views.
	 */
	public CameraConfigurationViewBinding(DataBindingComponent  bindingComponent, View root) {
		// The 1 is the number of observed local fields; the view model is local field 0, the same
		// id used in updateRegistration and onFieldChange.
		super(bindingComponent, root, 1);
		// 21 is the number of tagged views. Each view lands at the index taken from its tag, which
		// is why the indices below run out of order: index 1 is the video bitrate container and
		// index 10 the resolutions spinner.
		final Object[] bindings = mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds);
		this.scrollView = (ScrollView) bindings[0];
				// The binding tag is needed only by mapBindings, so it is cleared here; the same
				// is done for every mapped view below.
				this.scrollView.setTag(null);
		this.videoBitrateContainer = (LinearLayout) bindings[1];
				this.videoBitrateContainer.setTag(null);
		this.resolutionsSpinner = (AppCompatSpinner) bindings[10];
				this.resolutionsSpinner.setTag(null);
		this.sceneModesContainer = (LinearLayout) bindings[11];
				this.sceneModesContainer.setTag(null);
		this.sceneModesSpinner = (AppCompatSpinner) bindings[12];
				this.sceneModesSpinner.setTag(null);
		this.videoStabilizationContainer = (LinearLayout) bindings[13];
				this.videoStabilizationContainer.setTag(null);
		this.videoStabilizationSpinner = (AppCompatSpinner) bindings[14];
				this.videoStabilizationSpinner.setTag(null);
		this.exposureCompensationContainer = (LinearLayout) bindings[15];
				this.exposureCompensationContainer.setTag(null);
		this.exposureCompensationSpinner = (AppCompatSpinner) bindings[16];
				this.exposureCompensationSpinner.setTag(null);
		this.antibandingContainer = (LinearLayout) bindings[17];
				this.antibandingContainer.setTag(null);
		this.antibandingSpinner = (AppCompatSpinner) bindings[18];
				this.antibandingSpinner.setTag(null);
		this.videoBitrateSpinner = (AppCompatSpinner) bindings[2];
				this.videoBitrateSpinner.setTag(null);
		this.videoFrameRateContainer = (LinearLayout) bindings[19];
				this.videoFrameRateContainer.setTag(null);
		this.videoFrameRateSpinner = (AppCompatSpinner) bindings[20];
				this.videoFrameRateSpinner.setTag(null);
		this.audioBitrateContainer = (LinearLayout) bindings[3];
				this.audioBitrateContainer.setTag(null);
		this.audioBitrateSpinner = (AppCompatSpinner) bindings[4];
				this.audioBitrateSpinner.setTag(null);
		this.focusModesContainer = (LinearLayout) bindings[5];
				this.focusModesContainer.setTag(null);
		this.focusModesSpinner = (AppCompatSpinner) bindings[6];
				this.focusModesSpinner.setTag(null);
		this.focusAreasContainer = (LinearLayout) bindings[7];
				this.focusAreasContainer.setTag(null);
		this.focusAreasSpinner = (AppCompatSpinner) bindings[8];
				this.focusAreasSpinner.setTag(null);
		this.resolutionsContainer = (LinearLayout) bindings[9];
				this.resolutionsContainer.setTag(null);
		// Stores this binding on the root view so DataBindingUtil can find it from the view later.
		setRootTag(root);
		// Schedules the first bind, so the views get the view model's values, or the null-model
		// defaults, without waiting for a property change.
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
				mDirtyFlags = 0x200000L;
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

	@Override
	public boolean setVariable(int variableId, Object variable)  {
		boolean variableSet = true;
		switch (variableId) {
			case BR.viewModel :
				setViewModel((CameraConfigurationViewModel) variable);
				break;
			default:
				variableSet = false;
				break;
		}		return variableSet;
	}

	public void setViewModel(CameraConfigurationViewModel viewModel) {
		// Moves the property change listener from any earlier view model to this one, so its
		// notifications reach onFieldChange with local id 0.
		updateRegistration(0, viewModel);
		this.mViewModel = viewModel;
		synchronized(this) {
			// Bit 0x1 is in every mask in executeBindings, so a new model, or null, rewrites every
			// view, including listeners and adapter suppliers.
			mDirtyFlags |= 0x1L;
		}
		// Notifies observers of this binding itself that its viewModel variable changed; the views
		// are updated later by the rebind.
		notifyPropertyChanged(BR.viewModel);
		super.requestRebind();
	}
	public CameraConfigurationViewModel getViewModel() {
		return mViewModel;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// Local field 0, the view model, is the only registered observable, so any other id
		// returns false.
		switch (localFieldId) {
			case 0 :
				return onChangeViewModel((CameraConfigurationViewModel) object, fieldId);
		}
		return false;
	}
	/**
	 * Maps each observed field id of the view model to one dirty bit. BR._all means the whole
	 * model changed and sets the same bit as setViewModel. Any other field returns false, so no
	 * rebind is requested for it.
	 */
	private boolean onChangeViewModel(CameraConfigurationViewModel ViewModel, int fieldId) {
		// BR._all sets only 0x1, not every property bit. That still rewrites all views, because
		// 0x1 is in every mask.
		if (fieldId == BR._all) {
			synchronized(this) {
					mDirtyFlags |= 0x1L;
			}
			return true;
		}
		else if (fieldId == BR.antibandingEnabled) {
			synchronized(this) {
					mDirtyFlags |= 0x20000L;
			}
			return true;
		}
		else if (fieldId == BR.audioBitRateEnabled) {
			synchronized(this) {
					mDirtyFlags |= 0x8L;
			}
			return true;
		}
		else if (fieldId == BR.availableAntibanding) {
			synchronized(this) {
					mDirtyFlags |= 0x40000L;
			}
			return true;
		}
		else if (fieldId == BR.availableAudioBitrates) {
			synchronized(this) {
					mDirtyFlags |= 0x10L;
			}
			return true;
		}
		else if (fieldId == BR.availableExposureCompensation) {
			synchronized(this) {
					mDirtyFlags |= 0x10000L;
			}
			return true;
		}
		else if (fieldId == BR.availableFocusAreas) {
			synchronized(this) {
					mDirtyFlags |= 0x100L;
			}
			return true;
		}
		else if (fieldId == BR.availableFocusModes) {
			synchronized(this) {
					mDirtyFlags |= 0x40L;
			}
			return true;
		}
		else if (fieldId == BR.availableResolutions) {
			synchronized(this) {
					mDirtyFlags |= 0x400L;
			}
			return true;
		}
		else if (fieldId == BR.availableSceneModes) {
			synchronized(this) {
					mDirtyFlags |= 0x1000L;
			}
			return true;
		}
		else if (fieldId == BR.availableVideoBitrates) {
			synchronized(this) {
					mDirtyFlags |= 0x4L;
			}
			return true;
		}
		else if (fieldId == BR.availableVideoFrameRates) {
			synchronized(this) {
					mDirtyFlags |= 0x100000L;
			}
			return true;
		}
		else if (fieldId == BR.availableVideoStabilization) {
			synchronized(this) {
					mDirtyFlags |= 0x4000L;
			}
			return true;
		}
		else if (fieldId == BR.exposureCompensationEnabled) {
			synchronized(this) {
					mDirtyFlags |= 0x8000L;
			}
			return true;
		}
		else if (fieldId == BR.supportedFocusAreasEnabled) {
			synchronized(this) {
					mDirtyFlags |= 0x80L;
			}
			return true;
		}
		else if (fieldId == BR.supportedFocusModesEnabled) {
			synchronized(this) {
					mDirtyFlags |= 0x20L;
			}
			return true;
		}
		else if (fieldId == BR.supportedResolutionsEnabled) {
			synchronized(this) {
					mDirtyFlags |= 0x200L;
			}
			return true;
		}
		else if (fieldId == BR.supportedSceneModesEnabled) {
			synchronized(this) {
					mDirtyFlags |= 0x800L;
			}
			return true;
		}
		else if (fieldId == BR.videoBitRateEnabled) {
			synchronized(this) {
					mDirtyFlags |= 0x2L;
			}
			return true;
		}
		else if (fieldId == BR.videoFrameRateEnabled) {
			synchronized(this) {
					mDirtyFlags |= 0x80000L;
			}
			return true;
		}
		else if (fieldId == BR.videoStabilizationEnabled) {
			synchronized(this) {
					mDirtyFlags |= 0x2000L;
			}
			return true;
		}
		// Properties not listed here, such as the listeners and adapter suppliers, cause no rebind
		// when they change alone.
		return false;
	}

	@Override
	protected void executeBindings() {
		// The dirty bits are copied and cleared in one locked step. A property change that arrives
		// during this pass sets fresh bits and is handled on a later pass, not lost.
		long dirtyFlags = 0;
		synchronized(this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		// These defaults are what the views get when viewModel is null: false flags become
		// View.GONE, and null lists, listeners and adapter suppliers are passed on as null.
		boolean viewModelVideoBitRateEnabled = false;
		boolean viewModelSupportedFocusModesEnabled = false;
		android.widget.AdapterView.OnItemSelectedListener viewModelOnSupportedResolutionsSelected = null;
		com.ixnezo.live.gui.viewmodel.helper.recyclerview.binding.AdapterHolder<android.widget.ArrayAdapter<android.hardware.Camera.Size>> viewModelCameraSizeToTextViewAdapter = null;
		int viewModelSupportedFocusModesEnabledViewVISIBLEViewGONE = 0;
		boolean viewModelAudioBitRateEnabled = false;
		java.util.List<java.lang.String> viewModelAvailableSceneModes = null;
		java.util.List<java.lang.Boolean> viewModelAvailableVideoStabilization = null;
		android.widget.AdapterView.OnItemSelectedListener viewModelOnAudioBitrateSelected = null;
		boolean viewModelSupportedResolutionsEnabled = false;
		int viewModelSupportedResolutionsEnabledViewVISIBLEViewGONE = 0;
		android.widget.AdapterView.OnItemSelectedListener viewModelOnVideoFrameRateSelected = null;
		com.ixnezo.live.gui.viewmodel.helper.recyclerview.binding.AdapterHolder<android.widget.ArrayAdapter<java.lang.Long>> viewModelLongToTextViewAdapter = null;
		android.widget.AdapterView.OnItemSelectedListener viewModelOnSupportedFocusAreasSelected = null;
		boolean viewModelExposureCompensationEnabled = false;
		java.util.List<java.lang.String> viewModelAvailableAntibanding = null;
		java.util.List<android.util.Pair<java.lang.Integer, java.lang.Integer>> viewModelAvailableVideoFrameRates = null;
		android.widget.AdapterView.OnItemSelectedListener viewModelOnSupportedSceneModesSelected = null;
		java.util.List<android.hardware.Camera.Size> viewModelAvailableResolutions = null;
		int viewModelVideoFrameRateEnabledViewVISIBLEViewGONE = 0;
		int viewModelExposureCompensationEnabledViewVISIBLEViewGONE = 0;
		boolean viewModelSupportedSceneModesEnabled = false;
		java.util.Collection<java.lang.Long> viewModelAvailableVideoBitrates = null;
		java.util.Collection<java.lang.Long> viewModelAvailableAudioBitrates = null;
		android.widget.AdapterView.OnItemSelectedListener viewModelOnAntibandingSelected = null;
		com.ixnezo.live.gui.viewmodel.helper.recyclerview.binding.AdapterHolder<android.widget.ArrayAdapter<android.hardware.Camera.Area>> viewModelCameraAreaToTextViewAdapter = null;
		android.widget.AdapterView.OnItemSelectedListener viewModelOnVideoBitrateSelected = null;
		boolean viewModelSupportedFocusAreasEnabled = false;
		int viewModelVideoBitRateEnabledViewVISIBLEViewGONE = 0;
		android.widget.AdapterView.OnItemSelectedListener viewModelOnExposureCompensationSelected = null;
		int viewModelSupportedFocusAreasEnabledViewVISIBLEViewGONE = 0;
		java.util.Collection<java.lang.String> viewModelAvailableFocusModes = null;
		int viewModelAudioBitRateEnabledViewVISIBLEViewGONE = 0;
		android.widget.AdapterView.OnItemSelectedListener viewModelOnVideoStabilizationSelected = null;
		java.util.List<android.hardware.Camera.Area> viewModelAvailableFocusAreas = null;
		int viewModelAntibandingEnabledViewVISIBLEViewGONE = 0;
		int viewModelSupportedSceneModesEnabledViewVISIBLEViewGONE = 0;
		boolean viewModelAntibandingEnabled = false;
		android.widget.AdapterView.OnItemSelectedListener viewModelOnSupportedFocusModesSelected = null;
		com.ixnezo.live.gui.viewmodel.helper.recyclerview.binding.AdapterHolder<android.widget.ArrayAdapter<android.util.Pair<java.lang.Integer, java.lang.Integer>>> viewModelFrameRateToTextViewAdapter = null;
		com.ixnezo.live.gui.viewmodel.helper.recyclerview.binding.AdapterHolder<android.widget.ArrayAdapter<java.lang.Object>> viewModelObjectToTextViewAdapter = null;
		java.util.List<java.lang.Integer> viewModelAvailableExposureCompensation = null;
		int viewModelVideoStabilizationEnabledViewVISIBLEViewGONE = 0;
		boolean viewModelVideoFrameRateEnabled = false;
		boolean viewModelVideoStabilizationEnabled = false;
		// Read once into a local, so the whole pass works with one model reference even if
		// setViewModel runs meanwhile.
		CameraConfigurationViewModel viewModel = mViewModel;

		// 0x3fffff covers all 22 bits (0x1 through 0x200000) that setViewModel, invalidateAll and
		// onChangeViewModel set. Each block below tests its own mask, built from 0x200000, 0x1 and
		// one property bit.
		if ((dirtyFlags & 0x3fffffL) != 0) {


			// Mask 0x200003 is invalidate (0x200000), whole model (0x1) and videoBitRateEnabled
			// (0x2). Every block follows the same pattern with its own property bit.
			if ((dirtyFlags & 0x200003L) != 0) {

					if (viewModel != null) {
						// read viewModel.videoBitRateEnabled
						viewModelVideoBitRateEnabled = viewModel.isVideoBitRateEnabled();
					}
				if((dirtyFlags & 0x200003L) != 0) {
					if(viewModelVideoBitRateEnabled) {
							dirtyFlags |= 0x200000000L;
					}
					else {
							dirtyFlags |= 0x100000000L;
					}
				}
					// read videoBitRateEnabled ? View.VISIBLE : View.GONE
					viewModelVideoBitRateEnabledViewVISIBLEViewGONE = viewModelVideoBitRateEnabled ? View.VISIBLE : View.GONE;
			}

			// 0x20 is supportedFocusModesEnabled; the result drives focusModesContainer.
			if ((dirtyFlags & 0x200021L) != 0) {

					if (viewModel != null) {
						// read viewModel.supportedFocusModesEnabled
						viewModelSupportedFocusModesEnabled = viewModel.isSupportedFocusModesEnabled();
					}
				if((dirtyFlags & 0x200021L) != 0) {
					if(viewModelSupportedFocusModesEnabled) {
							dirtyFlags |= 0x2000000000L;
					}
					else {
							dirtyFlags |= 0x1000000000L;
					}
				}
					// read supportedFocusModesEnabled ? View.VISIBLE : View.GONE
					viewModelSupportedFocusModesEnabledViewVISIBLEViewGONE = viewModelSupportedFocusModesEnabled ? View.VISIBLE : View.GONE;
			}

			// 0x8 is audioBitRateEnabled; the result drives audioBitrateContainer.
			if ((dirtyFlags & 0x200009L) != 0) {

					if (viewModel != null) {
						// read viewModel.audioBitRateEnabled
						viewModelAudioBitRateEnabled = viewModel.isAudioBitRateEnabled();
					}
				if((dirtyFlags & 0x200009L) != 0) {
					if(viewModelAudioBitRateEnabled) {
							dirtyFlags |= 0x800000000L;
					}
					else {
							dirtyFlags |= 0x400000000L;
					}
				}
					// read audioBitRateEnabled ? View.VISIBLE : View.GONE
					viewModelAudioBitRateEnabledViewVISIBLEViewGONE = viewModelAudioBitRateEnabled ? View.VISIBLE : View.GONE;
			}

			// Listeners and adapter suppliers have no property bit of their own. They are
			// refreshed only when the view model is replaced, reports BR._all, or invalidateAll
			// runs. Swapping one of them on the view model without such a notification leaves the
			// spinner holding the old one.
			if ((dirtyFlags & 0x200001L) != 0) {

					if (viewModel != null) {
						// read viewModel.onSupportedResolutionsSelected
						viewModelOnSupportedResolutionsSelected = viewModel.onSupportedResolutionsSelected();
					}
					if (viewModel != null) {
						// read viewModel.cameraSizeToTextViewAdapter
						viewModelCameraSizeToTextViewAdapter = viewModel.cameraSizeToTextViewAdapter();
					}
					if (viewModel != null) {
						// read viewModel.onAudioBitrateSelected
						viewModelOnAudioBitrateSelected = viewModel.onAudioBitrateSelected();
					}
					if (viewModel != null) {
						// read viewModel.onVideoFrameRateSelected
						viewModelOnVideoFrameRateSelected = viewModel.onVideoFrameRateSelected();
					}
					if (viewModel != null) {
						// read viewModel.longToTextViewAdapter
						viewModelLongToTextViewAdapter = viewModel.longToTextViewAdapter();
					}
					if (viewModel != null) {
						// read viewModel.onSupportedFocusAreasSelected
						viewModelOnSupportedFocusAreasSelected = viewModel.onSupportedFocusAreasSelected();
					}
					if (viewModel != null) {
						// read viewModel.onExposureCompensationSelected
						viewModelOnExposureCompensationSelected = viewModel.onExposureCompensationSelected();
					}
					if (viewModel != null) {
						// read viewModel.objectToTextViewAdapter
						viewModelObjectToTextViewAdapter = viewModel.objectToTextViewAdapter();
					}
					if (viewModel != null) {
						// read viewModel.onSupportedSceneModesSelected
						viewModelOnSupportedSceneModesSelected = viewModel.onSupportedSceneModesSelected();
					}
					if (viewModel != null) {
						// read viewModel.cameraAreaToTextViewAdapter
						viewModelCameraAreaToTextViewAdapter = viewModel.cameraAreaToTextViewAdapter();
					}
					if (viewModel != null) {
						// read viewModel.onAntibandingSelected
						viewModelOnAntibandingSelected = viewModel.onAntibandingSelected();
					}
					if (viewModel != null) {
						// read viewModel.onVideoBitrateSelected
						viewModelOnVideoBitrateSelected = viewModel.onVideoBitrateSelected();
					}
					if (viewModel != null) {
						// read viewModel.onVideoStabilizationSelected
						viewModelOnVideoStabilizationSelected = viewModel.onVideoStabilizationSelected();
					}
					if (viewModel != null) {
						// read viewModel.frameRateToTextViewAdapter
						viewModelFrameRateToTextViewAdapter = viewModel.frameRateToTextViewAdapter();
					}
					if (viewModel != null) {
						// read viewModel.onSupportedFocusModesSelected
						viewModelOnSupportedFocusModesSelected = viewModel.onSupportedFocusModesSelected();
					}
			}

			// 0x8000 is exposureCompensationEnabled.
			if ((dirtyFlags & 0x208001L) != 0) {

					if (viewModel != null) {
						// read viewModel.exposureCompensationEnabled
						viewModelExposureCompensationEnabled = viewModel.isExposureCompensationEnabled();
					}
				if((dirtyFlags & 0x208001L) != 0) {
					if(viewModelExposureCompensationEnabled) {
							dirtyFlags |= 0x20000000000L;
					}
					else {
							dirtyFlags |= 0x10000000000L;
					}
				}
					// read exposureCompensationEnabled ? View.VISIBLE : View.GONE
					viewModelExposureCompensationEnabledViewVISIBLEViewGONE = viewModelExposureCompensationEnabled ? View.VISIBLE : View.GONE;
			}

			// Each list is read only when its own bit, the whole-model bit or the invalidate bit
			// is set. A change to availableAntibanding (0x40000) therefore refreshes only
			// antibandingSpinner's items.
			if ((dirtyFlags & 0x240001L) != 0) {

					if (viewModel != null) {
						// read viewModel.availableAntibanding
						viewModelAvailableAntibanding = viewModel.getAvailableAntibanding();
					}
			}

			if ((dirtyFlags & 0x204001L) != 0) {

					if (viewModel != null) {
						// read viewModel.availableVideoStabilization
						viewModelAvailableVideoStabilization = viewModel.getAvailableVideoStabilization();
					}
			}

			if ((dirtyFlags & 0x200101L) != 0) {

					if (viewModel != null) {
						// read viewModel.availableFocusAreas
						viewModelAvailableFocusAreas = viewModel.getAvailableFocusAreas();
					}
			}

			// 0x300001 is 0x200000, 0x100000 (availableVideoFrameRates) and 0x1. This is the one
			// mask whose property bit sits next to the invalidate bit.
			if ((dirtyFlags & 0x300001L) != 0) {

					if (viewModel != null) {
						// read viewModel.availableVideoFrameRates
						viewModelAvailableVideoFrameRates = viewModel.getAvailableVideoFrameRates();
					}
			}

			// 0x4 is availableVideoBitrates. The list is read as a Collection, as is the audio
			// bitrate list below.
			if ((dirtyFlags & 0x200005L) != 0) {

					if (viewModel != null) {
						// read viewModel.availableVideoBitrates
						viewModelAvailableVideoBitrates = viewModel.getAvailableVideoBitrates();
					}
			}

			// 0x80 is supportedFocusAreasEnabled; the result drives focusAreasContainer.
			if ((dirtyFlags & 0x200081L) != 0) {

					if (viewModel != null) {
						// read viewModel.supportedFocusAreasEnabled
						viewModelSupportedFocusAreasEnabled = viewModel.isSupportedFocusAreasEnabled();
					}
				if((dirtyFlags & 0x200081L) != 0) {
					if(viewModelSupportedFocusAreasEnabled) {
							dirtyFlags |= 0x80000000L;
					}
					else {
							dirtyFlags |= 0x40000000L;
					}
				}
					// read supportedFocusAreasEnabled ? View.VISIBLE : View.GONE
					viewModelSupportedFocusAreasEnabledViewVISIBLEViewGONE = viewModelSupportedFocusAreasEnabled ? View.VISIBLE : View.GONE;
			}

			if ((dirtyFlags & 0x210001L) != 0) {

					if (viewModel != null) {
						// read viewModel.availableExposureCompensation
						viewModelAvailableExposureCompensation = viewModel.getAvailableExposureCompensation();
					}
			}

			if ((dirtyFlags & 0x200011L) != 0) {

					if (viewModel != null) {
						// read viewModel.availableAudioBitrates
						viewModelAvailableAudioBitrates = viewModel.getAvailableAudioBitrates();
					}
			}

			// 0x2000 is videoStabilizationEnabled, and 0x4000 just below it in the bit order is
			// the matching list.
			if ((dirtyFlags & 0x202001L) != 0) {

					if (viewModel != null) {
						// read viewModel.videoStabilizationEnabled
						viewModelVideoStabilizationEnabled = viewModel.isVideoStabilizationEnabled();
					}
				if((dirtyFlags & 0x202001L) != 0) {
					if(viewModelVideoStabilizationEnabled) {
							dirtyFlags |= 0x2000000L;
					}
					else {
							dirtyFlags |= 0x1000000L;
					}
				}
					// read videoStabilizationEnabled ? View.VISIBLE : View.GONE
					viewModelVideoStabilizationEnabledViewVISIBLEViewGONE = viewModelVideoStabilizationEnabled ? View.VISIBLE : View.GONE;
			}

			if ((dirtyFlags & 0x201001L) != 0) {

					if (viewModel != null) {
						// read viewModel.availableSceneModes
						viewModelAvailableSceneModes = viewModel.getAvailableSceneModes();
					}
			}

			if ((dirtyFlags & 0x200041L) != 0) {

					if (viewModel != null) {
						// read viewModel.availableFocusModes
						viewModelAvailableFocusModes = viewModel.getAvailableFocusModes();
					}
			}

			// 0x800 is supportedSceneModesEnabled, and 0x1000 is the scene mode list.
			if ((dirtyFlags & 0x200801L) != 0) {

					if (viewModel != null) {
						// read viewModel.supportedSceneModesEnabled
						viewModelSupportedSceneModesEnabled = viewModel.isSupportedSceneModesEnabled();
					}
				if((dirtyFlags & 0x200801L) != 0) {
					if(viewModelSupportedSceneModesEnabled) {
							dirtyFlags |= 0x20000000L;
					}
					else {
							dirtyFlags |= 0x10000000L;
					}
				}
					// read supportedSceneModesEnabled ? View.VISIBLE : View.GONE
					viewModelSupportedSceneModesEnabledViewVISIBLEViewGONE = viewModelSupportedSceneModesEnabled ? View.VISIBLE : View.GONE;
			}

			if ((dirtyFlags & 0x220001L) != 0) {

					if (viewModel != null) {
						// read viewModel.antibandingEnabled
						viewModelAntibandingEnabled = viewModel.isAntibandingEnabled();
					}
				if((dirtyFlags & 0x220001L) != 0) {
					if(viewModelAntibandingEnabled) {
							dirtyFlags |= 0x8000000L;
					}
					else {
							dirtyFlags |= 0x4000000L;
					}
				}
					// read antibandingEnabled ? View.VISIBLE : View.GONE
					viewModelAntibandingEnabledViewVISIBLEViewGONE = viewModelAntibandingEnabled ? View.VISIBLE : View.GONE;
			}

			if ((dirtyFlags & 0x200401L) != 0) {

					if (viewModel != null) {
						// read viewModel.availableResolutions
						viewModelAvailableResolutions = viewModel.getAvailableResolutions();
					}
			}

			// 0x200 is supportedResolutionsEnabled, and 0x400 is the resolution list tested just
			// above.
			if ((dirtyFlags & 0x200201L) != 0) {

					if (viewModel != null) {
						// read viewModel.supportedResolutionsEnabled
						viewModelSupportedResolutionsEnabled = viewModel.isSupportedResolutionsEnabled();
					}
				if((dirtyFlags & 0x200201L) != 0) {
					if(viewModelSupportedResolutionsEnabled) {
							dirtyFlags |= 0x800000L;
					}
					else {
							dirtyFlags |= 0x400000L;
					}
				}
					// read supportedResolutionsEnabled ? View.VISIBLE : View.GONE
					viewModelSupportedResolutionsEnabledViewVISIBLEViewGONE = viewModelSupportedResolutionsEnabled ? View.VISIBLE : View.GONE;
			}

			// 0x80000 is videoFrameRateEnabled.
			if ((dirtyFlags & 0x280001L) != 0) {

					if (viewModel != null) {
						// read viewModel.videoFrameRateEnabled
						viewModelVideoFrameRateEnabled = viewModel.isVideoFrameRateEnabled();
					}
				if((dirtyFlags & 0x280001L) != 0) {
					if(viewModelVideoFrameRateEnabled) {
							dirtyFlags |= 0x8000000000L;
					}
					else {
							dirtyFlags |= 0x4000000000L;
					}
				}
					// read videoFrameRateEnabled ? View.VISIBLE : View.GONE
					viewModelVideoFrameRateEnabledViewVISIBLEViewGONE = viewModelVideoFrameRateEnabled ? View.VISIBLE : View.GONE;
			}
		}
		// Each view write is guarded by the same mask as the read that computed its value. A view
		// is written only when its value was just refreshed; a broader guard would write the
		// default (GONE or null) over the current state.
		if ((dirtyFlags & 0x200003L) != 0) {

			this.videoBitrateContainer.setVisibility(viewModelVideoBitRateEnabledViewVISIBLEViewGONE);
		}
		// In this pass, the adapter suppliers are set here, before any setItems call below.
		if ((dirtyFlags & 0x200001L) != 0) {

			// The resolutions spinner gets cameraSizeToTextViewAdapter, which is typed for the
			// List of Camera.Size that availableResolutions provides.
			this.resolutionsSpinner.setOnItemSelectedListener(viewModelOnSupportedResolutionsSelected);
			com.ixnezo.live.gui.viewmodel.helper.recyclerview.binding.SpinnerViewBindings.setItemAdapterSupplier(this.resolutionsSpinner, viewModelCameraSizeToTextViewAdapter);
			this.sceneModesSpinner.setOnItemSelectedListener(viewModelOnSupportedSceneModesSelected);
			// objectToTextViewAdapter is one supplier shared by the scene mode, video
			// stabilization, exposure compensation, antibanding and focus mode spinners. Replacing
			// it on the view model affects all five at the next whole-model rebind.
			com.ixnezo.live.gui.viewmodel.helper.recyclerview.binding.SpinnerViewBindings.setItemAdapterSupplier(this.sceneModesSpinner, viewModelObjectToTextViewAdapter);
			this.videoStabilizationSpinner.setOnItemSelectedListener(viewModelOnVideoStabilizationSelected);
			com.ixnezo.live.gui.viewmodel.helper.recyclerview.binding.SpinnerViewBindings.setItemAdapterSupplier(this.videoStabilizationSpinner, viewModelObjectToTextViewAdapter);
			this.exposureCompensationSpinner.setOnItemSelectedListener(viewModelOnExposureCompensationSelected);
			com.ixnezo.live.gui.viewmodel.helper.recyclerview.binding.SpinnerViewBindings.setItemAdapterSupplier(this.exposureCompensationSpinner, viewModelObjectToTextViewAdapter);
			this.antibandingSpinner.setOnItemSelectedListener(viewModelOnAntibandingSelected);
			com.ixnezo.live.gui.viewmodel.helper.recyclerview.binding.SpinnerViewBindings.setItemAdapterSupplier(this.antibandingSpinner, viewModelObjectToTextViewAdapter);
			this.videoBitrateSpinner.setOnItemSelectedListener(viewModelOnVideoBitrateSelected);
			// longToTextViewAdapter is shared by the video and audio bitrate spinners, matching
			// their Collection of Long lists.
			com.ixnezo.live.gui.viewmodel.helper.recyclerview.binding.SpinnerViewBindings.setItemAdapterSupplier(this.videoBitrateSpinner, viewModelLongToTextViewAdapter);
			this.videoFrameRateSpinner.setOnItemSelectedListener(viewModelOnVideoFrameRateSelected);
			// The frame rate spinner gets an adapter for Pair of Integer values, the element type
			// of availableVideoFrameRates.
			com.ixnezo.live.gui.viewmodel.helper.recyclerview.binding.SpinnerViewBindings.setItemAdapterSupplier(this.videoFrameRateSpinner, viewModelFrameRateToTextViewAdapter);
			this.audioBitrateSpinner.setOnItemSelectedListener(viewModelOnAudioBitrateSelected);
			com.ixnezo.live.gui.viewmodel.helper.recyclerview.binding.SpinnerViewBindings.setItemAdapterSupplier(this.audioBitrateSpinner, viewModelLongToTextViewAdapter);
			this.focusModesSpinner.setOnItemSelectedListener(viewModelOnSupportedFocusModesSelected);
			com.ixnezo.live.gui.viewmodel.helper.recyclerview.binding.SpinnerViewBindings.setItemAdapterSupplier(this.focusModesSpinner, viewModelObjectToTextViewAdapter);
			this.focusAreasSpinner.setOnItemSelectedListener(viewModelOnSupportedFocusAreasSelected);
			// The focus area spinner gets an adapter for Camera.Area, the element type of
			// availableFocusAreas.
			com.ixnezo.live.gui.viewmodel.helper.recyclerview.binding.SpinnerViewBindings.setItemAdapterSupplier(this.focusAreasSpinner, viewModelCameraAreaToTextViewAdapter);
		}
		// Each setItems call below passes the list read under the same mask. When viewModel is
		// null, that list is null.
		if ((dirtyFlags & 0x200401L) != 0) {

			com.ixnezo.live.gui.viewmodel.helper.recyclerview.binding.SpinnerViewBindings.setItems(this.resolutionsSpinner, viewModelAvailableResolutions);
		}
		if ((dirtyFlags & 0x200801L) != 0) {

			this.sceneModesContainer.setVisibility(viewModelSupportedSceneModesEnabledViewVISIBLEViewGONE);
		}
		if ((dirtyFlags & 0x201001L) != 0) {

			com.ixnezo.live.gui.viewmodel.helper.recyclerview.binding.SpinnerViewBindings.setItems(this.sceneModesSpinner, viewModelAvailableSceneModes);
		}
		if ((dirtyFlags & 0x202001L) != 0) {

			this.videoStabilizationContainer.setVisibility(viewModelVideoStabilizationEnabledViewVISIBLEViewGONE);
		}
		if ((dirtyFlags & 0x204001L) != 0) {

			com.ixnezo.live.gui.viewmodel.helper.recyclerview.binding.SpinnerViewBindings.setItems(this.videoStabilizationSpinner, viewModelAvailableVideoStabilization);
		}
		if ((dirtyFlags & 0x208001L) != 0) {

			this.exposureCompensationContainer.setVisibility(viewModelExposureCompensationEnabledViewVISIBLEViewGONE);
		}
		if ((dirtyFlags & 0x210001L) != 0) {

			com.ixnezo.live.gui.viewmodel.helper.recyclerview.binding.SpinnerViewBindings.setItems(this.exposureCompensationSpinner, viewModelAvailableExposureCompensation);
		}
		if ((dirtyFlags & 0x220001L) != 0) {

			this.antibandingContainer.setVisibility(viewModelAntibandingEnabledViewVISIBLEViewGONE);
		}
		if ((dirtyFlags & 0x240001L) != 0) {

			com.ixnezo.live.gui.viewmodel.helper.recyclerview.binding.SpinnerViewBindings.setItems(this.antibandingSpinner, viewModelAvailableAntibanding);
		}
		// The visibility and item writes for each setting are independent: hiding a container does
		// not clear its spinner's items.
		if ((dirtyFlags & 0x280001L) != 0) {

			this.videoFrameRateContainer.setVisibility(viewModelVideoFrameRateEnabledViewVISIBLEViewGONE);
		}
		if ((dirtyFlags & 0x200005L) != 0) {

			com.ixnezo.live.gui.viewmodel.helper.recyclerview.binding.SpinnerViewBindings.setItems(this.videoBitrateSpinner, viewModelAvailableVideoBitrates);
		}
		// Runs only for 0x100000, 0x1 or 0x200000; a videoFrameRateEnabled change (0x80000) does
		// not refresh the frame rate items.
		if ((dirtyFlags & 0x300001L) != 0) {

			com.ixnezo.live.gui.viewmodel.helper.recyclerview.binding.SpinnerViewBindings.setItems(this.videoFrameRateSpinner, viewModelAvailableVideoFrameRates);
		}
		if ((dirtyFlags & 0x200009L) != 0) {

			this.audioBitrateContainer.setVisibility(viewModelAudioBitRateEnabledViewVISIBLEViewGONE);
		}
		if ((dirtyFlags & 0x200011L) != 0) {

			com.ixnezo.live.gui.viewmodel.helper.recyclerview.binding.SpinnerViewBindings.setItems(this.audioBitrateSpinner, viewModelAvailableAudioBitrates);
		}
		if ((dirtyFlags & 0x200021L) != 0) {

			this.focusModesContainer.setVisibility(viewModelSupportedFocusModesEnabledViewVISIBLEViewGONE);
		}
		if ((dirtyFlags & 0x200041L) != 0) {

			com.ixnezo.live.gui.viewmodel.helper.recyclerview.binding.SpinnerViewBindings.setItems(this.focusModesSpinner, viewModelAvailableFocusModes);
		}
		if ((dirtyFlags & 0x200081L) != 0) {

			this.focusAreasContainer.setVisibility(viewModelSupportedFocusAreasEnabledViewVISIBLEViewGONE);
		}
		if ((dirtyFlags & 0x200101L) != 0) {

			com.ixnezo.live.gui.viewmodel.helper.recyclerview.binding.SpinnerViewBindings.setItems(this.focusAreasSpinner, viewModelAvailableFocusAreas);
		}
		// Last of the visibility writes; resolutionsContainer follows supportedResolutionsEnabled
		// (0x200).
		if ((dirtyFlags & 0x200201L) != 0) {

			this.resolutionsContainer.setVisibility(viewModelSupportedResolutionsEnabledViewVISIBLEViewGONE);
		}
	}
	/**
	 * Uses the application's default DataBindingComponent.
	 */
	public static CameraConfigurationViewBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
	}
	public static CameraConfigurationViewBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
		// DataBindingUtil inflates the camera_configuration_view layout and creates the binding
		// for it; the result is cast to this class.
		return (CameraConfigurationViewBinding)android.databinding.DataBindingUtil.inflate(inflater, com.ixnezo.vicam.R.layout.camera_configuration_view, root, attachToRoot, bindingComponent);
	}
	public static CameraConfigurationViewBinding inflate(android.view.LayoutInflater inflater) {
		// Inflates with no parent, using the default DataBindingComponent.
		return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
	}
	public static CameraConfigurationViewBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
		// Inflates with a null parent and attachToRoot false, so the root is not attached to any
		// ViewGroup, then checks and binds it through bind.
		return bind(inflater.inflate(com.ixnezo.vicam.R.layout.camera_configuration_view, null, false), bindingComponent);
	}
	public static CameraConfigurationViewBinding bind(android.view.View view) {
		// Binds an already inflated view using the default DataBindingComponent.
		return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
	}
	public static CameraConfigurationViewBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
		// Only a root view whose tag equals this layout's tag is accepted; a view from another
		// layout, or one whose tag was replaced, makes this throw RuntimeException with the tag
		// found.
		if (!"layout/camera_configuration_view_0".equals(view.getTag())) {
			throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
		}
		// The constructor maps the 21 views and schedules the first bind.
		return new CameraConfigurationViewBinding(bindingComponent, view);
	}
}

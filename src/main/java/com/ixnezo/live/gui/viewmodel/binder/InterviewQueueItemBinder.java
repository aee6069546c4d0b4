/*
 * Binds interview center item view models to one layout through one binding variable; canHandle
 * accepts every item, so this binder claims whatever it is offered.
 */
package com.ixnezo.live.gui.viewmodel.binder;

import com.ixnezo.live.gui.viewmodel.InterviewCenterItemViewModel;
import com.ixnezo.live.gui.viewmodel.helper.recyclerview.adapter.binder.ConditionalDataBinder;

public class InterviewQueueItemBinder extends ConditionalDataBinder<InterviewCenterItemViewModel> {
    public InterviewQueueItemBinder(int bindingVariable, int layoutRes) {
        super(bindingVariable, layoutRes);
    }

    @Override
    public boolean canHandle(InterviewCenterItemViewModel data) {
        return true;
    }
}

/*
 * Binds upload queue item view models to one layout through one binding variable; canHandle
 * accepts every item, so this binder claims whatever it is offered.
 */
package com.ixnezo.live.gui.viewmodel.binder;

import com.ixnezo.live.gui.viewmodel.UploadQueueItemViewModel;
import com.ixnezo.live.gui.viewmodel.helper.recyclerview.adapter.binder.ConditionalDataBinder;

public class UploadQueueItemBinder extends ConditionalDataBinder<UploadQueueItemViewModel>{
    public UploadQueueItemBinder(int bindingVariable, int layoutRes) {
        super(bindingVariable, layoutRes);
    }

    @Override
    public boolean canHandle(UploadQueueItemViewModel data) {
        return true;
    }
}

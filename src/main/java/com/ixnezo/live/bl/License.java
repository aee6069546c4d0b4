/*
 * Wraps a Recbox as a serializable licence. The Recbox key serves as the PCID and its TV flag as
 * the TV entitlement. isValid holds only when the key is non-null, equals PCID.get() and the
 * Recbox has TV.
 */
package com.ixnezo.live.bl;

import com.ixnezo.base.tv.entities.Recbox;
import com.ixnezo.live.bl.pcid.PCID;

import java.io.Serializable;

public class License implements Serializable {
	private static final long serialVersionUID = 1L;

	private Recbox recbox;
	private String belongsToUrl = null;

	public License(Recbox recbox) {
		this.recbox = recbox;
	}

	public License() {
		this(new Recbox());
	}

	public boolean isValid() {
		String pcid = getPCID();
	    
		return pcid != null &&
				pcid.equals(PCID.get()) &&
				hasTV();
	}

	public boolean hasTV() {
	    return getRecbox().isTv();
	}

	private Recbox getRecbox() {
	    // Replaces a null recbox, for example one passed to the constructor, with an empty Recbox
	    // so that the getters never dereference null.
	    if(recbox == null) {
	        recbox = new Recbox();
        }

		return recbox;
	}

	public String getPCID() {
        return getRecbox().getKey();
    }

    public String getBelongsToUrl() {
		return belongsToUrl;
	}

	public void setBelongsToUrl(String belongsToUrl) {
		this.belongsToUrl = belongsToUrl;
	}

    /**
     *
     *
     * @return the name of the licence - same as the {@link Recbox} name.
     */
    public String getName() {
        return getRecbox().getName();
    }
}

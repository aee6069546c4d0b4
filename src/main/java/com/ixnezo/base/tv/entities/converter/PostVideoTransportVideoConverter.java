/*
 * Copies a PostVideo's minute, added minute, game, text and team id into a new TransportVideo;
 * reverse conversion throws.
 */
package com.ixnezo.base.tv.entities.converter;

import com.ixnezo.base.tv.entities.TransportVideo;
import com.ixnezo.base.tv.q2e.PostBookmark;
import com.ixnezo.base.tv.q2e.PostVideo;

public class PostVideoTransportVideoConverter implements Converter<PostVideo, TransportVideo> {

	@Override
	public TransportVideo convertAToB(PostVideo value) {
		TransportVideo tv = new TransportVideo();
		tv.setAdditional_minute((long) value.getAdditional_minute());
		tv.setGame_id(value.getGame());
		tv.setMinute((long) value.getMinute());
		tv.setText(value.getText());
		tv.setTeamId(value.getTeamId());
		// Each bookmark overwrites the type, so only the last one's type remains; an empty list
		// leaves it unset.
		for (PostBookmark bm : value.getBookmarks()) {
			tv.setBookmark_type(bm.getBookmarkType());
		}
		return tv;
	}

	@Override
	public PostVideo convertBToA(TransportVideo value) {
		throw new UnsupportedOperationException();
	}
	


}

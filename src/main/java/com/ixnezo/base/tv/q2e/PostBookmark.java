/*
 * Carries the bookmark type id of a bookmark to be posted; null until set.
 */
package com.ixnezo.base.tv.q2e;

public class PostBookmark {
	private Long bookmarkType;

	public Long getBookmarkType() {
		return bookmarkType;
	}

	public void setBookmarkType(Long bookmarkType) {
		this.bookmarkType = bookmarkType;
	}
}

/*
 * A video answer holding the video's id and its url, both null until set.
 */
package com.ixnezo.base.tv.q2e;

public class ResponseVideo {
	private Long id;
	private String url;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}

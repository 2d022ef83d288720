/*
 * Notice record with an id, title, content, publish date and read flag, all Strings, on top of
 * BaseBean.
 */
package com.welsalia.purse.bean;

/**
 * 通知信息
 *
 */
public class NoticeInfo extends BaseBean {

	private static final long serialVersionUID = 1L;
	private String content;
	private String id;
	private String isRead;
	private String publisherDate;
	private String title;

	public String getContent() {
		return content;
	}

	public String getId() {
		return id;
	}

	/**
	 * The read flag is a String rather than a boolean, and no allowed values are defined here, so
	 * the caller decides what marks a notice as read.
	 */
	public String getIsRead() {
		return isRead;
	}

	public String getPublisherDate() {
		return publisherDate;
	}

	public String getTitle() {
		return title;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setIsRead(String isRead) {
		this.isRead = isRead;
	}

	public void setPublisherDate(String publisherDate) {
		this.publisherDate = publisherDate;
	}

	public void setTitle(String title) {
		this.title = title;
	}

}

/*
 * Groups two lists of banner pictures, picENList and picList. Each element is a small Serializable
 * holder of image path, link URL, picture location and picture URL strings. Because the outer bean
 * extends BaseBean, a whole instance, lists included, can be serialized as long as the list
 * implementations are serializable too. The setters store the given list reference as is.
 */
package com.welsalia.purse.bean;

import java.util.List;

public class BannnerBean extends BaseBean {

	private List<PicENList> picENList;
	private List<PicList> picList;

	public List<PicENList> getPicENList() {
		return picENList;
	}

	public List<PicList> getPicList() {
		return picList;
	}

	public void setPicENList(List<PicENList> picENList) {
		this.picENList = picENList;
	}

	public void setPicList(List<PicList> picList) {
		this.picList = picList;
	}

	/**
	 * Declared static so elements can be created without an enclosing BannnerBean instance.
	 */
	public static class PicENList implements java.io.Serializable {

		private String imgPath;
		private String linkUrl;
		private String pictureLocation;
		private String pictureUrl;

		public String getImgPath() {
			return imgPath;
		}

		public String getLinkUrl() {
			return linkUrl;
		}

		public String getPictureLocation() {
			return pictureLocation;
		}

		public String getPictureUrl() {
			return pictureUrl;
		}

		public void setImgPath(String imgPath) {
			this.imgPath = imgPath;
		}

		public void setLinkUrl(String linkUrl) {
			this.linkUrl = linkUrl;
		}

		public void setPictureLocation(String pictureLocation) {
			this.pictureLocation = pictureLocation;
		}

		public void setPictureUrl(String pictureUrl) {
			this.pictureUrl = pictureUrl;
		}
	}

	/**
	 * Kept as a separate type from PicENList even though the fields match, so elements of the two
	 * lists cannot be mixed up by type.
	 */
	public static class PicList implements java.io.Serializable {

		private String imgPath;
		private String linkUrl;
		private String pictureLocation;
		private String pictureUrl;

		public String getLinkUrl() {
			return linkUrl;
		}

		public String getPictureLocation() {
			return pictureLocation;
		}

		public String getPictureUrl() {
			return pictureUrl;
		}

		public void setLinkUrl(String linkUrl) {
			this.linkUrl = linkUrl;
		}

		public void setPictureLocation(String pictureLocation) {
			this.pictureLocation = pictureLocation;
		}

		public void setPictureUrl(String pictureUrl) {
			this.pictureUrl = pictureUrl;
		}

	}

}

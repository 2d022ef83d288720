/*
 * Closes the TopPopup's window; PopupHelper calls it when the hide animation ends.
 */
package com.welsalia.purse.tools;

class TopPopupDismissor implements Dismissable {
	final TopPopup owner;

	TopPopupDismissor(TopPopup topPopup) {
		this.owner = topPopup;
	}

	@Override
	public void dismiss() {
		owner.popup.dismiss();
	}
}

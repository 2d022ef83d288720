package com.welsalia.purse.view;

/**
 * Told by a ScrollerNumberPicker while it scrolls and when it stops on an item. The picker calls
 * both names of each event; a listener overrides the pair it uses.
 */
public interface PickerListener {

	/** The picker is being scrolled; the item now in the middle. */
	default void onScrolling(int index, String text) {
	}

	/** Same event as onScrolling. */
	default void onScrollStart(int index, String text) {
	}

	/** The picker stopped on an item. */
	default void onValueSelected(int index, String text) {
	}

	/** Same event as onValueSelected. */
	default void onItemSelected(int index, String text) {
	}
}

package com.welsalia.purse.view.rollviewpager;

/**
 * The dots under a RollPagerView.
 */
public interface PageIndicator {

	/** Builds count dots placed by gravity (0 left, 1 center, 2 right). */
	void setup(int count, int gravity);

	/** Highlights the dot of the given page. */
	void setCurrent(int current);
}

/*
 * Posted by PayStyleFragment.selectPayType to finish the hosting activity, skipping that if it is
 * already finishing.
 */
package com.welsalia.purse.fragment;

class FinishActivityTask implements Runnable {
	final PayStyleFragment owner;

	FinishActivityTask(PayStyleFragment owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		if (!owner.getActivity().isFinishing()) {
			owner.getActivity().finish();
		}
	}
}

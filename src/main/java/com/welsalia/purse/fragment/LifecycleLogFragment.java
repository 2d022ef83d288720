/*
 * Fragment base that writes a debug log line for each lifecycle callback it overrides and stores
 * the PurseApplication in app once the activity is created. It also resolves resource ids and
 * strings by name through the host BaseActivity.
 */
package com.welsalia.purse.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welsalia.purse.activity.BaseActivity;
import com.welsalia.purse.activity.PurseApplication;

public class LifecycleLogFragment extends Fragment {

	protected PurseApplication app;

	/**
	 * The tag is this class's simple name, so every subclass logs under the same tag.
	 */
	private String TAG = LifecycleLogFragment.class.getSimpleName();

	protected Boolean loaded = false;

	/**
	 * The host activity must be a BaseActivity, or this cast throws.
	 */
	public int findIdByName(String name) {
		return ((BaseActivity) getActivity()).getById(name);
	}
	
	/**
	 * The id comes from findIdByName, so the same BaseActivity requirement applies here.
	 */
	public String getStringByName(String name) {
		return this.getResources().getString(this.findIdByName(name));
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Log.d(TAG, "----------Fragment onCreateView----------");
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		Log.d(TAG, "----------Fragment onAttach----------");
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.d(TAG, "----------Fragment onCreate----------");
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// app is null until this callback runs, so code in onAttach, onCreate or onCreateView
		// cannot use it.
		app = (PurseApplication) getActivity().getApplication();
		Log.d(TAG, "----------Fragment onActivityCreated----------");
	}

	@Override
	public void onStart() {
		super.onStart();
		Log.d(TAG, "----------Fragment onStart----------");
	}

	@Override
	public void onResume() {
		super.onResume();
		Log.d(TAG, "----------Fragment onResume----------");
	}

	@Override
	public void onPause() {
		super.onPause();
		Log.d(TAG, "----------Fragment onPause----------");
	}

	@Override
	public void onStop() {
		super.onStop();
		Log.d(TAG, "----------Fragment onStop----------");
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		Log.d(TAG, "----------Fragment onDestroyView----------");
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		Log.d(TAG, "----------Fragment onDestroy----------");
	}

	@Override
	public void onDetach() {
		super.onDetach();
		Log.d(TAG, "----------Fragment onDetach----------");
	}
}

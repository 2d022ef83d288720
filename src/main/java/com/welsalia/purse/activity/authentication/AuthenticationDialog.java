/*
 * An activity shown as a dialog that lists DealSearchType choices in a ListView. The intent extra
 * "type" picks where the list comes from: 0 and 1 load study lists from AppState, 2 reads a
 * serialized list from the extra "listQuestion", and 3 loads deal search types and pre-checks the
 * entry given by the extra "index". Any other type leaves the list empty. The cancel button closes
 * the activity through DialogCloseListener.
 */
package com.welsalia.purse.activity.authentication;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;

import com.welsalia.purse.activity.BaseActivity;
import com.welsalia.purse.bean.DealSearchType;
import com.welsalia.purse.tools.AppState;
import com.welsalia.purse.tools.CommonHelper;

import java.util.ArrayList;
import java.util.List;

public class AuthenticationDialog extends BaseActivity
{
	private ImageView cancelButton;
	private ListView bindCardList;
	Context context;
	List<DealSearchType> searchTypes;
	DealSearchType selectedType;
	DealSearchTypeAdapter adapter;
	int dialogType = 0;
	String pendingValue;
	int selectedIndex = 0;

	private void initData()
	{
		cancelButton = (ImageView) findViewById(getById("R.id.cancels"));

		bindCardList = (ListView) findViewById(getById("R.id.lv_bindCard"));
		cancelButton.setOnClickListener(new DialogCloseListener(this));
		searchTypes = new ArrayList<DealSearchType>();

		dialogType = getIntent().getIntExtra("type", 0);
		if (dialogType == 0)
		{
			searchTypes = AppState.loadStudyInfos(context);
		} else if (dialogType == 1)
		{
			searchTypes = AppState.loadStudyTypes(context);
		} else if (dialogType == 2)
		{
			searchTypes = (List<DealSearchType>) getIntent()
			.getSerializableExtra("listQuestion");
		} else if (dialogType == 3)
		{
			searchTypes = CommonHelper.loadDealSearchTypes(context);
			selectedIndex = getIntent().getIntExtra("index", 0);
			// "index" must lie within the loaded list, or get throws IndexOutOfBoundsException.
			// selectedType keeps a reference to the pre-checked entry.
			searchTypes.get(selectedIndex).setChecked(true);
			selectedType = searchTypes.get(selectedIndex);
		}
		adapter = new DealSearchTypeAdapter(AuthenticationDialog.this, context,
				searchTypes);
		bindCardList.setAdapter(adapter);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Set before initData, which passes context to the list loaders and the adapter.
		context = AuthenticationDialog.this;
		setContentView(getById("R.layout.authentication_dialog"));
		application.addActivity(this);
		initData();
		// FLAG_TRANSLUCENT_STATUS exists from API 19 onward, hence the version check.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
		{ // 透明状态栏
			getWindow().addFlags(
					WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		}
	}
}

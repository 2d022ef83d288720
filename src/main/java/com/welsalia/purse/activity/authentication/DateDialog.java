/*
 * Date picker activity with three scroll pickers for year, month and day. The year list counts
 * down from the current year over yearRange+1 entries, and months run 01 to 12 and days 01 to 31.
 * Each label carries a localized unit suffix, which is stripped when Finish returns the date as
 * extra "value". bindViews must run before initData, because initData fills and listens on the
 * pickers bindViews looks up.
 */
package com.welsalia.purse.activity.authentication;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.welsalia.purse.activity.BaseActivity;
import com.welsalia.purse.tools.CommonHelper;
import com.welsalia.purse.view.ScrollerNumberPicker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;

public class DateDialog extends BaseActivity implements View.OnClickListener
{
	ScrollerNumberPicker yearPicker, monthPicker, dayPicker;

	private Context context;

	private TextView cancelText, finishText;

	/**
	 * With 100, years holds 101 entries, from the current year down to 100 years earlier.
	 */
	private int yearRange = 100;

	int selectedYearIndex = -1;// 选中的年索引

	int selectedMonthIndex = -1; // 选中的月索引

	int selectedDayIndex = -1;// 选中的日索引

	String[] years, months, days;

	private void bindViews()
	{
		cancelText = (TextView) findViewById(getById("R.id.btn_cancle"));
		finishText = (TextView) findViewById(getById("R.id.btn_finish"));
		yearPicker = (ScrollerNumberPicker) findViewById(getById("R.id.start_year"));
		monthPicker = (ScrollerNumberPicker) findViewById(getById("R.id.start_month"));
		dayPicker = (ScrollerNumberPicker) findViewById(getById("R.id.start_day"));

		cancelText.setOnClickListener(this);
		finishText.setOnClickListener(this);
	}
	
	/**
	 * Strips the month suffix from each label, parses the number and returns the first index whose
	 * value equals month. It returns 0 when nothing matches. For example, month 3 matches "03" at
	 * index 2.
	 */
	public int findIndex(String[] monthLabels, int month){
		for (int i=0; i< monthLabels.length;i++)
		{
			// Integer.valueOf accepts the leading zero, so "09" parses to 9.
			int value =Integer.valueOf(monthLabels[i].replace(getString("R.string.mm"), ""));
			if(value==month){
				return i;
			}
		}
		return 0;
	}

	public void initData()
	{
		Calendar calendar = Calendar.getInstance();
		int curr_year = calendar.get(Calendar.YEAR);
		years = new String[yearRange + 1];
		
		for (int i = 0; i < yearRange+1; i++)
		{
			years[i] = (curr_year - i) + getString("R.string.yy");
		};
		
		months = new String[12];
		for (int i = 0; i < 12; i++)
		{
			// Zero-pads 1 to 9 so that every label has two digits; i=0 gives "01".
			if (i<9)
 			months[i] = "0" + (i + 1) + getString("R.string.mm");
			else
			months[i] = (i + 1) + getString("R.string.mm");
		};
		
		days = new String[31];
		for (int i = 0; i < 31; i++)
		{
			if (i<9)
			days[i] = "0" + (i + 1) + getString("R.string.dd");
			else
			days[i] = (i + 1) + getString("R.string.dd");
		};

		yearPicker.setData(new ArrayList<String>(Arrays.asList(years)));
		monthPicker.setData(new ArrayList<String>(Arrays.asList(months)));
		dayPicker.setData(new ArrayList<String>(Arrays.asList(days)));

		setDefaultDate(); //设置默认选中

		yearPicker.setOnSelectListener(new YearPickerListener(this));
		monthPicker.setOnSelectListener(new MonthPickerListener(this));
		dayPicker.setOnSelectListener(new DayPickerListener(this));
	}

	/**
	 * Splits CommonHelper.getToday on "-", reading part 1 as the month and part 2 as the day. Year
	 * index 0 is the current year, and the day index is the day minus one, so day "15" selects
	 * index 14.
	 */
	public void setDefaultDate()
	{
		String date = CommonHelper.getToday();
		String[] sDate = date.split("-");
		int month = Integer.valueOf(sDate[1]);
		yearPicker.setDefault(0);
		if (months != null){
			// Month data is set again just before setDefault so the default index applies to a
			// freshly loaded list.
			monthPicker.setData(new ArrayList<String>(Arrays.asList(months)));
			monthPicker.setDefault(findIndex(months,month));
		}
		dayPicker.setDefault(Integer.valueOf(sDate[2]) - 1);
	}

	@Override
	public void onClick(View v)
	{
		if (v.getId() == getById("R.id.btn_cancle"))
		{
			finish(context);
		}else if (v.getId() == getById("R.id.btn_finish"))
		{
			String year = yearPicker.getSelectedText().replace(
					getString("R.string.yy"), "");
			String month = monthPicker.getSelectedText().replace(
					getString("R.string.mm"), "");

			String day = dayPicker.getSelectedText().replace(
					getString("R.string.dd"), "");

			// With the unit strings removed, the value holds only digits joined by hyphens, and
			// month and day keep their leading zeros.
			String date = year + "-" + month + "-" + day;

			Intent data = new Intent();
			data.putExtra("value", date);
			// RESULT_OK with data is set only here; the cancel branch finishes without setting a
			// result.
			DateDialog.this.setResult(RESULT_OK, data);
			finish(context);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		context = this;
		setContentView(getById("R.layout.date_dialog"));
		application.addActivity(this);
		bindViews();
		initData();
	}
}

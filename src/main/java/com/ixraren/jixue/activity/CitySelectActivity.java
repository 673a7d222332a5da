/*
 * Lists the cities of one province and returns the tapped one to the caller. The province code
 * arrives as the "province_code" intent extra, getCities looks up that province's (name, code)
 * pairs in the shared "city" data held by ComponentManager, and CityAdapter shows them. A tap
 * highlights the row, puts the name and code into a result intent and closes the screen.
 */
package com.ixraren.jixue.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.ixraren.jixue.adapter.CityAdapter;
import com.ixraren.jixue.swipeback.SwipeBackActivity;
import com.ixraren.jixue.model2.CityData;
import com.ixraren.jixue.app.ComponentManager;
import com.ixraren.jixue.util.ResUtils;
import com.ixraren.xuetuan.ResourceIds.Id2;
import com.ixraren.xuetuan.ResourceIds.Layout;
import com.ixraren.xuetuan.ResourceIds.StringIds;

import java.util.ArrayList;

public class CitySelectActivity extends SwipeBackActivity implements AdapterView.OnItemClickListener {

	private ListView cityList;
	private CityAdapter cityAdapter;
	private String selectedCityCode;
	private String selectedCity;
	private String provinceCode;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		inflateInto(this, Layout.activity_select_city);
		findViewById(Id2.home).setOnClickListener(this);
		final TextView title = (TextView)findViewById(Id2.home_left);
		title.setText(ResUtils.getString2(StringIds.select_city));
		provinceCode = getIntent().getStringExtra("province_code");
		cityList = (ListView)findViewById(Id2.city_list);
		cityAdapter = new CityAdapter(getCities(provinceCode));
		cityList.setAdapter(cityAdapter);
		cityList.setOnItemClickListener(this);
	}
	/**
	 * Looks the list up by province code in citiesByProvince of the registered city data; each
	 * Pair holds the city name first and its code second.
	 */
	private ArrayList<Pair<String, String>> getCities(String provinceCode){
		CityData cityData = (CityData) ComponentManager.getInstance().getData(
				"city");
		return cityData.citiesByProvince.get(provinceCode);
	}
	@Override
	public void onClick(View v) {
		super.onClick(v);
		int id = v.getId();
		if(id == Id2.home){
			closeActivity();
		}
	}
	@SuppressWarnings("unchecked")
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Both fields come from the same Pair at the tapped position: first is the display name,
		// second the code.
		selectedCity = ((Pair<String, String>) cityAdapter.getItem(position)).first;
		selectedCityCode = ((Pair<String, String>) cityAdapter.getItem(position)).second;
		cityAdapter.setSelectedIndex(position);
		// Setting the selected index and invalidating makes the adapter redraw its rows so the
		// chosen one shows as selected before the screen closes.
		cityAdapter.notifyDataSetInvalidated();
		Intent intent = new Intent();
		intent.putExtra("city", selectedCity);
		intent.putExtra("city_code", selectedCityCode);
		// The choice travels back in the "city" and "city_code" extras, together with the result
		// code given here.
		setResult(RESULT_CANCELED, intent);
		closeActivity();
	}
}

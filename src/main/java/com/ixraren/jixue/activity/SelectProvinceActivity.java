package com.ixraren.jixue.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.ixraren.jixue.adapter.CityAdapter;
import com.ixraren.jixue.app.ComponentManager;
import com.ixraren.jixue.model2.CityData;
import com.ixraren.jixue.swipeback.SwipeBackActivity;
import com.ixraren.jixue.util.ResUtils;
import com.ixraren.xuetuan.ResourceIds;

/**
 * Province picker, from the cached "city" data: hands back "province" and "province_code"; the
 * caller goes on to the city picker where the province has cities.
 */
public class SelectProvinceActivity extends SwipeBackActivity implements AdapterView.OnItemClickListener {
	private CityAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		inflateInto(this, ResourceIds.Layout.activity_select_province);
		((TextView) findViewById(ResourceIds.Id2.home_left)).setText(ResUtils.getString2(ResourceIds.StringIds.select_province));
		findViewById(ResourceIds.Id2.home).setOnClickListener(this);
		CityData cityData = (CityData) ComponentManager.getInstance().getData("city");
		adapter = new CityAdapter(cityData.provinces);
		ListView list = (ListView) findViewById(ResourceIds.Id2.province_list);
		list.setAdapter(adapter);
		list.setOnItemClickListener(this);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Each item is a pair of province name (first) and province code (second).
		Pair<String, String> province = (Pair<String, String>) adapter.getItem(position);
		adapter.setSelectedIndex(position);
		adapter.notifyDataSetInvalidated();
		Intent data = new Intent();
		data.putExtra("province", province.first);
		data.putExtra("province_code", province.second);
		setResult(RESULT_OK, data);
		closeActivity();
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == ResourceIds.Id2.home) {
			closeActivity();
		}
	}
}

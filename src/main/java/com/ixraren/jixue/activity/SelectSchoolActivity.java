/*
 * Lets the user type a school name with autocomplete suggestions and returns the typed text to the
 * caller. The suggestions come from local JSON lists chosen by the province and city codes in the
 * launch intent. An AsyncTask reads those lists off the main thread and attaches the adapter when
 * it finishes. The save button returns the text under "school" with result code 0, or shows a
 * toast if the field is empty.
 */
package com.ixraren.jixue.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixraren.jixue.adapter.GenericArrayAdapter;
import com.ixraren.jixue.swipeback.SwipeBackActivity;
import com.ixraren.jixue.util.FileUtils;
import com.ixraren.jixue.util.ToastHelper;
import com.ixraren.xuetuan.ResourceIds;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class SelectSchoolActivity extends SwipeBackActivity {
  private AutoCompleteTextView schoolInput;
  private ImageView deleteButton;
  private TextView saveButton;
  private String provinceCode;
  private String cityCode;
  private String jsonFileName;
  private ArrayList<String> schoolNames;

  @Override
  protected void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    inflateInto(this, ResourceIds.Layout.activity_select_school);
    findViewById(ResourceIds.Id2.home).setOnClickListener(this);
    saveButton = (TextView) findViewById(ResourceIds.Id2.name_right);
    saveButton.setText(ResourceIds.StringIds.save);
    saveButton.setVisibility(View.VISIBLE);
    saveButton.setOnClickListener(this);

    provinceCode = getIntent().getStringExtra("province_code");
    cityCode = getIntent().getStringExtra("city_code");

    schoolInput = (AutoCompleteTextView) findViewById(ResourceIds.Id2.school);
    // Suggestions appear after the first typed character.
    schoolInput.setThreshold(1);
    deleteButton = (ImageView) findViewById(ResourceIds.Id2.delete);
    deleteButton.setOnClickListener(this);

    schoolNames = new ArrayList<String>();
    // The province and city codes become ss[0] and ss[1] in loadSchoolNames.
    new SchoolLoadTask().execute(new String[] { provinceCode, cityCode });
  }

  @Override
  public void onClick(View view) {
    super.onClick(view);
    int viewId = view.getId();
    if (viewId == ResourceIds.Id2.home) {
      closeActivity();
    } else if (viewId == ResourceIds.Id2.delete) {
      schoolInput.setText("");
    } else if (viewId == ResourceIds.Id2.name_right) {
      if (TextUtils.isEmpty(schoolInput.getText().toString())) {
        ToastHelper.showToastText("请选择学校");
      } else {
        Intent data = new Intent();
        data.putExtra("school", schoolInput.getText().toString());
        setResult(0, data);
        closeActivity();
      }
    }
  }

  /**
   * Reads the name lists in doInBackground; onPostExecute then runs on the main thread and builds
   * the adapter from the result.
   */
  public class SchoolLoadTask extends AsyncTask<String, Void, Object> {
    @Override
    protected Object doInBackground(String... strings) {
      return loadSchoolNames(strings);
    }

    @Override
    protected void onPostExecute(Object result) {
      // The result is the list returned by loadSchoolNames, so the unchecked cast matches it.
      showSchools((List<String>) result);
    }

    protected List<String> loadSchoolNames(String... ss) {
      // The list field is reused across loads, so clearing it keeps a repeated load from
      // duplicating names.
      if (schoolNames != null) {
        schoolNames.clear();
      } else {
        schoolNames = new ArrayList<String>();
      }
      // The province code must parse as an integer. Codes above 4 read the city file
      // "<province>_<city>.json" from gaozhong then chuzhong, then the whole-province
      // "<province>.json" from both. For example, province "11" with city "02" reads 11_02.json
      // twice and then 11.json twice. Codes of 4 or below read only "<province>.json" from the two
      // folders.
      if (Integer.valueOf(ss[0]) > 4) {
        jsonFileName = ss[0] + "_" + ss[1] + ".json";
        LinkedList<String> highSchools = FileUtils.readStringList(FileUtils.sharedDir + "gaozhong" + File.separator + jsonFileName);
        schoolNames.addAll(highSchools);
        LinkedList<String> juniorSchools = FileUtils.readStringList(FileUtils.sharedDir + "chuzhong" + File.separator + jsonFileName);
        schoolNames.addAll(juniorSchools);
        LinkedList<String> provinceHighSchools = FileUtils.readStringList(FileUtils.sharedDir + "gaozhong" + File.separator + ss[0] + ".json");
        schoolNames.addAll(provinceHighSchools);
        LinkedList<String> provinceJuniorSchools = FileUtils.readStringList(FileUtils.sharedDir + "chuzhong" + File.separator + ss[0] + ".json");
        schoolNames.addAll(provinceJuniorSchools);
      } else {
        jsonFileName = ss[0] + ".json";
        LinkedList<String> highSchools = FileUtils.readStringList(FileUtils.sharedDir + "gaozhong" + File.separator + jsonFileName);
        schoolNames.addAll(highSchools);
        LinkedList<String> juniorSchools = FileUtils.readStringList(FileUtils.sharedDir + "chuzhong" + File.separator + jsonFileName);
        schoolNames.addAll(juniorSchools);
      }
      // This returns the field itself, so the adapter holds the same list object that a later load
      // would clear.
      return schoolNames;
    }

    protected void showSchools(List<String> param) {
      GenericArrayAdapter<String> schoolAdapter = new GenericArrayAdapter<String>(SelectSchoolActivity.this,
          ResourceIds.Layout.list_autocomplete_item, param);
      schoolInput.setAdapter(schoolAdapter);
    }
  }

}

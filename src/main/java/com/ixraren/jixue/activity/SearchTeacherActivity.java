/*
 * Runs a paged tutor search. The keyword comes from the text field, and the filter values come
 * from a SearchFilter received in the launch intent; both are sent through RequestTask to the
 * search endpoint. Replies reach onComplete, which replaces the adapter's list for a fresh search
 * or appends it for a pull-up load. parseContacts also updates the paging counters that
 * requestSearch checks before fetching the next page. Each selector widget callback writes filter
 * fields and restarts from page one.
 */
package com.ixraren.jixue.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ixraren.jixue.adapter.ContactSearchAdapter;
import com.ixraren.jixue.api.ApiEndpoints;
import com.ixraren.jixue.contact.Contact;
import com.ixraren.jixue.download.ApiJsonParser;
import com.ixraren.jixue.download.RequestTask;
import com.ixraren.jixue.download.Response;
import com.ixraren.jixue.listener.MessageCallback;
import com.ixraren.jixue.search.filter.SearchFilter;
import com.ixraren.jixue.swipeback.SwipeBackActivity;
import com.ixraren.jixue.util.ToastHelper;
import com.ixraren.jixue.widget.self.SearchSelectorWidget;
import com.ixraren.xuetuan.ResourceIds;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 老师搜索列表
 */
public class SearchTeacherActivity extends SwipeBackActivity implements AdapterView.OnItemClickListener,
    TextView.OnEditorActionListener, PullToRefreshBase.OnRefreshListener<ListView>, MessageCallback {

  /**
   * Module id passed to RequestTask and matched against response.module in parseResult and
   * onComplete.
   */
  private static final int REQUEST_SEARCH = 0;
  private EditText inputEdit;
  private ContactSearchAdapter teacherAdapter;
  private PullToRefreshListView resultList;
  private SearchFilter searchConfig;

  private ArrayList<Contact> contacts;
  private Intent launchIntent;

  private SearchSelectorWidget selector;
  /**
   * Set by requestSearch, then read and cleared in onComplete to choose between append and
   * replace.
   */
  private boolean isLoadingMore;
  private String resultString;
  private int lastPage = 0;
  /**
   * Starts at 1, so before any reply has been parsed a pull-up can only reach page 1.
   * parseContacts overwrites it with the server's total_page.
   */
  private int totalPage = 1;
  private int totalCount;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    inflateInto(this, ResourceIds.Layout.activity_search_teacher);
    findViewById(ResourceIds.Id2.back).setOnClickListener(this);
    findViewById(ResourceIds.Id2.delete_image).setOnClickListener(this);
    findViewById(ResourceIds.Id2.bt_search).setOnClickListener(this);
    findViewById(ResourceIds.Id2.bt_search).setVisibility(View.VISIBLE);
    findViewById(ResourceIds.Id2.layout_select_title).setVisibility(View.GONE);

    inputEdit = (EditText) findViewById(ResourceIds.Id2.input_edit);
    inputEdit.setOnClickListener(this);
    inputEdit.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
    inputEdit.setOnEditorActionListener(this);
    inputEdit.setOnFocusChangeListener(new HintSwapFocusListener(this));

    initViews();

    // restore search filter
    launchIntent = getIntent();
    // The launching intent must carry a SearchFilter under "search_config"; the keyword field and
    // selector state are restored from it.
    searchConfig = (SearchFilter) launchIntent.getExtras().getSerializable("search_config");
    inputEdit.setText(searchConfig.keyword);
    resultString = launchIntent.getStringExtra("resultString");
    selector.restoreParams(searchConfig);
    // will search
    if (resultString != null) {
      try {
        ArrayList<Contact> listBeans = parseContacts(resultString);
        teacherAdapter.setContacts(listBeans);
        searchConfig.page = 1;
      } catch (Exception e) {
        if (MainApplication.debugMode) {
          e.printStackTrace();
        }
      }

    } else {
      resetAndSearch();
    }
  }

  private void initViews() {
    // select
    selector = (SearchSelectorWidget) findViewById(ResourceIds.Id2.selector);
    selector.setSearchSelectorListener(this);

    // list
    resultList = (PullToRefreshListView) findViewById(ResourceIds.Id2.list);
    // Only pulling up at the end of the list fires onRefresh, which always means load the next
    // page.
    resultList.setMode(PullToRefreshBase.Mode.PULL_FROM_END);

    teacherAdapter = new ContactSearchAdapter();
    resultList.setAdapter(teacherAdapter);
    resultList.setOnItemClickListener(this);
    resultList.setOnRefreshListener(this);
  }

  @Override
  protected void onResume() {
    super.onResume();
  }

  @Override
  public void onClick(View v) {
    int id = v.getId();
    if (id == ResourceIds.Id2.back) {
      closeActivity();
    } else if (id == ResourceIds.Id2.delete_image) {
      inputEdit.setText("");
    } else if (id == ResourceIds.Id2.bt_search) {
      resetAndSearch();
    } else if (id == ResourceIds.Id2.retry) {
      resetAndSearch();
    } else if (id == ResourceIds.Id2.input_edit) {
      selector.highlightTab(100);
    }
  }

  @Override
  public void onBackPressed() {
    // Back leaves the screen only when the selector's toggle returns true; otherwise the press
    // stops at the selector.
    boolean closeSelector = selector.toggleSelectWindow(true);
    if (closeSelector) {
      super.onBackPressed();
    }
  }

  @Override
  public Object parseResult(Response response) {
    super.parseResult(response);
    Object result = null;
    // Parsing runs here and the parsed list is delivered through response.result.payload to
    // onComplete; a parse failure leaves the result null.
    if (response.result.resultCode == 0) {
      switch (response.module) {
        case REQUEST_SEARCH:
          try {
            String jsonStr = response.result.resultString;
            ArrayList<Contact> listBeans = parseContacts(jsonStr);
            result = listBeans;
          } catch (Exception e) {
            if (MainApplication.debugMode) {
              e.printStackTrace();
            }
          }
          break;
        default:
          break;
      }
    }
    return result;
  }

  @Override
  public void onComplete(Response response) {
    super.onComplete(response);
    if (response.result.resultCode == 0) {
      switch (response.module) {
        case REQUEST_SEARCH:
          try {
            // The payload is the list built in parseResult. During a load-more, an empty page
            // shows the "refresh ok" toast instead of appending.
            contacts = (ArrayList<Contact>) response.result.payload;
            if (isLoadingMore) {
              if (contacts.size() != 0) {
                teacherAdapter.appendContacts(contacts);
              } else {
                ToastHelper.showToast(ResourceIds.StringIds.toast_refresh_data_ok);
              }
              isLoadingMore = false;
            } else {
              teacherAdapter.setContacts(contacts);
            }
          } catch (Exception e) {
            if (MainApplication.debugMode) {
              e.printStackTrace();
            }
          }
          break;
        default:
          break;
      }
    }
    // Placed outside the result-code check so the pull indicator stops after every completed
    // response.
    resultList.onRefreshComplete();
  }

  @Override
  public void onError(int module, int code, String msg, Response response) {
    super.onError(module, code, msg, response);
    // The retry button this reveals is routed through onClick to resetAndSearch.
    resultList.onRefreshComplete();
    showRetry();
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    // The tapped Contact's pid is sent as a string "user_id", with request_code 1, to
    // TeacherDetailActivity.
    Contact contact = (Contact) ((Adapter) parent.getAdapter()).getItem(position);
    Intent intent = new Intent(this, TeacherDetailActivity.class);
    intent.putExtra("request_code", 1);
    intent.putExtra("user_id", String.valueOf(contact.pid));
    startActivity(intent);
  }

  /**
   * Calling requestSearch with false makes onComplete replace the list rather than append to it.
   */
  private void resetAndSearch() {
    searchConfig.page = 1;
    requestSearch(false);
  }

  /**
   * request teacher list
   * 
   * @param isLoadMore load more
   */
  private void requestSearch(boolean isLoadMore) {
    isLoadingMore = isLoadMore;
    // Example: with totalPage 3 and page 3, a pull-up makes the page 4, which is greater than 3.
    // It then only toasts, stops the indicator and sends nothing. The page stays advanced until
    // resetAndSearch sets it back to 1.
    if (isLoadMore) {
      searchConfig.page++;
      if (searchConfig.page > totalPage) {
        ToastHelper.showToast(ResourceIds.StringIds.toast_refresh_data_ok);
        resultList.onRefreshComplete();
        return;
      }
    }

    // The soft keyboard is hidden before every request, including pull-up loads.
    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
    imm.hideSoftInputFromWindow(inputEdit.getWindowToken(), 0);

    String input = inputEdit.getText().toString();
    RequestTask task = new RequestTask(REQUEST_SEARCH, ApiEndpoints.searchUrl, 1, this);
    // The arguments alternate parameter name and value; the page number is sent as a decimal
    // string.
    task.executeTask("q", input, "page", "" + searchConfig.page, "gender", searchConfig.gender, "subject",
        searchConfig.college, "ssi", searchConfig.city, "college", searchConfig.lon, "pay", searchConfig.payType,
        "order_field", searchConfig.lat, "order_by", searchConfig.orderBy);

  }

  /**
   * Reads the "detail" object, stores its count, last_page and total_page, and builds one Contact
   * per "tutors" element through ApiJsonParser. Any missing key throws, and both callers catch
   * that. Example: a detail with total_page 3 and two tutors yields a two-element list and sets
   * totalPage to 3.
   */
  private ArrayList<Contact> parseContacts(String jsonStr) throws Exception {
    ArrayList<Contact> listBeans = new ArrayList<Contact>();
    JSONObject json = new JSONObject(jsonStr);
    JSONObject data = json.getJSONObject("detail");
    // The paging fields are updated before the tutor array is read, so they change even if a later
    // step throws.
    totalCount = data.getInt("count");
    lastPage = data.getInt("last_page");
    totalPage = data.getInt("total_page");
    JSONArray tutors = data.getJSONArray("tutors");
    // parsing fails when the "recommend" array is missing
    data.getJSONArray("recommend");
    for (int i = 0; i < tutors.length(); i++) {
      Contact contact = ApiJsonParser.parseFriendContact(tutors.getJSONObject(i));
      listBeans.add(contact);
    }
    return listBeans;
  }

  /**
   * Each of the four selector callbacks stores its values in the filter and calls resetAndSearch,
   * so any filter change replaces the list starting from page 1.
   */
  @Override
  public void showMessage(String message) {
    searchConfig.lon = message;
    resetAndSearch();
  }

  @Override
  public void showHint(String hint) {
    searchConfig.college = hint;
    resetAndSearch();
  }

  @Override
  public void showTitledMessage(String lat, String orderBy) {
    searchConfig.lat = lat;
    searchConfig.orderBy = orderBy;
    resetAndSearch();
  }

  @Override
  public void showTitledHint(String hintTitle, String hint) {
    searchConfig.payType = hint;
    searchConfig.gender = hintTitle;
    resetAndSearch();
  }

  @Override
  public void onRefresh(PullToRefreshBase<ListView> refreshView) {
    requestSearch(true);
  }

  @Override
  public boolean onEditorAction(TextView viewEdit, int actionId, KeyEvent event) {
    // IME search, IME send or an Enter key event all submit the search, and returning true
    // consumes the event. The event is null-checked because IME actions can arrive without a key
    // event.
    if (actionId == EditorInfo.IME_ACTION_SEND || actionId == EditorInfo.IME_ACTION_SEARCH
        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
      resetAndSearch();
      return true;
    } else {
      return false;
    }
  }

  @Override
  public void setLoading(boolean loading) {
    // Only the start of loading hides the keyboard; false does nothing.
    if (loading) {
      InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
      imm.hideSoftInputFromWindow(inputEdit.getWindowToken(), 0);
    }
  }
}

/*
 * Shows a user's questions in three pager tabs (all, unanswered and answered), each backed by one
 * list that is handed to IssuePagerAdapter. loadIssues turns an action code into a RequestTask;
 * onComplete switches on response.module against those same codes to replace or extend the
 * matching list, re-sort it and refresh the current page. Students (userType 1) page by a
 * create_time cursor with greater and status parameters, while other users page the all tab by
 * page number. A per-second timer started in onComplete counts comment counts down through
 * IssuesHandler.
 */
package com.ixraren.jixue.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ixraren.jixue.adapter.IssuePagerAdapter;
import com.ixraren.jixue.api.ApiEndpoints;
import com.ixraren.jixue.download.ApiJsonParser;
import com.ixraren.jixue.download.RequestTask;
import com.ixraren.jixue.download.Response;
import com.ixraren.jixue.download.Models.Detail;
import com.ixraren.jixue.search.filter.SearchFilter;
import com.ixraren.jixue.swipeback.SwipeBackActivity;
import com.ixraren.jixue.util.ResUtils;
import com.ixraren.xuetuan.ResourceIds.Color2;
import com.ixraren.xuetuan.ResourceIds.Drawable2;
import com.ixraren.xuetuan.ResourceIds.Id2;
import com.ixraren.xuetuan.ResourceIds.Layout;
import com.ixraren.xuetuan.ResourceIds.StringIds;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Timer;

public class MyIssuesActivity extends SwipeBackActivity implements ViewPager.OnPageChangeListener {
    /**
     * Three codes per tab: a first load, a reload from scratch (NEW) and an append after the last
     * item (MORE); loadIssues and onComplete both switch on them.
     */
    private static final int ACTION_CODE_LOAD_ALL = 0;
    private static final int ACTION_CODE_LOAD_NEW_ALL = 1;
    private static final int ACTION_CODE_LOAD_MORE_ALL = 2;
    private static final int ACTION_CODE_LOAD_UNANSWERED = 3;
    private static final int ACTION_CODE_LOAD_NEW_UNANSWERED = 4;
    private static final int ACTION_CODE_LOAD_MORE_UNANSWERED = 5;
    private static final int ACTION_CODE_LOAD_ANSWERED = 6;
    private static final int ACTION_CODE_LOAD_NEW_ANSWERED = 7;
    private static final int ACTION_CODE_LOAD_MORE_ANSWERED = 8;
    /**
     * Same value that IssuesHandler reacts to.
     */
    private static final int MSG_REFRESH_COMMENT_COUNT = 9;

    ViewPager pager;
    private TextView tabLeft;
    private TextView tabCenter;
    private TextView tabRight;

    private View lineLeft;
    private View lineCenter;
    private View lineRight;

    /**
     * Result code from the submit screen that makes onActivityResult reload all three lists.
     */
    private static final int RESULT_ISSUE_SUBMITTED = 20;
    private LinearLayout emptyLayout;

    /**
     * Passed to IssuePagerAdapter in initViews and afterwards only changed in place, with clear
     * and addAll.
     */
    private ArrayList<Detail> allIssues;
    private ArrayList<Detail> unansweredList;
    private ArrayList<Detail> answeredList;

    private ImageView rightButton;
    private ImageView askButton;

    /**
     * listUrl is chosen by user type; requestUrl and pageNumber serve only the non-student,
     * page-numbered all tab.
     */
    private String listUrl;
    private String requestUrl;
    private int pageNumber;
    /**
     * Created once, on the first successful response, and cancelled in onDestroy.
     */
    private Timer refreshTimer;

    Handler messageHandler = new IssuesHandler(this);

    private IssuePagerAdapter issueAdapter;

    private com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2<ListView> pullRefreshListener = new TabPullRefreshListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inflateInto(this, Layout.activity_my_issues);

        TextView title = (TextView) findViewById(Id2.home_left);
        title.setText(StringIds.title_activity_my_issues);

        View back = findViewById(Id2.home);
        back.setOnClickListener(this);
        initViews();
        // All three tabs are requested at once, each under its own code, so onComplete routes each
        // result to its own list.
        loadIssues(ACTION_CODE_LOAD_ALL);
        loadIssues(ACTION_CODE_LOAD_ANSWERED);
        loadIssues(ACTION_CODE_LOAD_UNANSWERED);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initViews() {
        // Students get the ask button in the title bar, the student empty view with its own ask
        // button, and the student list url.
        if (MainApplication.userType == 1) {
            rightButton = (ImageView) findViewById(Id2.bt_right);
            rightButton.setVisibility(View.VISIBLE);
            rightButton.setImageResource(Drawable2.title_icon_ask);
            rightButton.setOnClickListener(this);

            emptyLayout = (LinearLayout) findViewById(Id2.empty_layout_student);
            askButton = (ImageView) findViewById(Id2.ask_btn);
            askButton.setOnClickListener(this);

            listUrl = ApiEndpoints.studentQuestionListUrl;
        } else {
            emptyLayout = (LinearLayout) findViewById(Id2.empty_layout_teacher);
            listUrl = ApiEndpoints.tutorQuestionListUrl;
        }

        pager = (ViewPager) findViewById(Id2.pager);
        pager.setOnPageChangeListener(this);

        allIssues = new ArrayList<Detail>();
        unansweredList = new ArrayList<Detail>();
        answeredList = new ArrayList<Detail>();
        // The adapter gets the pull listener and the three lists, which are created just above.
        issueAdapter = new IssuePagerAdapter(this, pager, pullRefreshListener, allIssues, unansweredList, answeredList);

        pager.setAdapter(issueAdapter);

        // tab title
        tabLeft = (TextView) findViewById(Id2.bt_pager_left);
        lineLeft = findViewById(Id2.bottom_line_left);
        tabLeft.setOnClickListener(this);
        if (MainApplication.userType == 1) {
            tabLeft.setText("全部难题");
        } else {
            tabLeft.setText("抢题大厅");
        }

        tabCenter = (TextView) findViewById(Id2.bt_pager_center);
        lineCenter = findViewById(Id2.bottom_line_center);
        tabCenter.setOnClickListener(this);
        tabCenter.setText("未解答");

        tabRight = (TextView) findViewById(Id2.bt_pager_right);
        lineRight = findViewById(Id2.bottom_line_right);
        tabRight.setOnClickListener(this);
        tabRight.setText("已解答");

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == Id2.home) {
            closeActivity();
        } else if (id == Id2.bt_right) {
            try {
                @SuppressWarnings("rawtypes")
                Class cls = Class.forName("com.ixraren.jixue.student.activity.SubmitIssueActivity");
                Intent intent = new Intent(this, cls);
                intent.putExtra("issue_type", 0);
                // Request code 0; onActivityResult looks only at the result code.
                startActivityForResult(intent, 0);
            } catch (Exception e) {
                if (MainApplication.debugMode) {
                    e.printStackTrace();
                }
            }
        } else if (id == Id2.bt_pager_left) {
            // Indexes 0 to 2 match the positions that onPageSelected highlights.
            pager.setCurrentItem(0);
        } else if (id == Id2.bt_pager_center) {
            pager.setCurrentItem(1);
        } else if (id == Id2.bt_pager_right) {
            pager.setCurrentItem(2);
        } else if (id == Id2.ask_btn) {
            // askButton is bound only for students, so this branch is reached only from the
            // student empty view.
            Intent intent = new Intent(this, SearchTeacherActivity.class);
            Bundle b = new Bundle();
            b.putSerializable("search_config", new SearchFilter());
            intent.putExtras(b);
            startActivity(intent);
        }
    }

    @Override
    protected void onDestroy() {
        if (refreshTimer != null) {
            // Stops the timer, which would otherwise keep posting message 9.
            refreshTimer.cancel();
        }
        super.onDestroy();
    }

    @SuppressWarnings("incomplete-switch")
    @Override
    public void onComplete(Response response) {
        super.onComplete(response);
        // Only resultCode 0 changes the lists; the adapter is refreshed either way at the end.
        if (response.result.resultCode == 0) {
            if (refreshTimer == null) {
                refreshTimer = new Timer();
                // Started once, after the first successful response. It posts message 9 every
                // second until the screen is destroyed.
                refreshTimer.schedule(new RefreshTimerTask(this), 0, 1000L);
            }
            try {
                ArrayList<Detail> list = ApiJsonParser.parseQuestions(response.result.resultString);

                // Checked before the merge: the empty view shows only when this response and all
                // three lists are empty. Example: an empty first reply shows it, and any later
                // reply with items hides it.
                if ((list.size() == 0) && (allIssues.size() == 0 && unansweredList.size() == 0 && answeredList.size() == 0)) {
                    emptyLayout.setVisibility(View.VISIBLE);
                } else {
                    emptyLayout.setVisibility(View.GONE);
                }

                switch (response.module) {
                    case ACTION_CODE_LOAD_ALL:
                        if (MainApplication.userType != 1)// ACTION_CODE_LOAD_ALL，代表老师端时，更新列表，要全部重新加
                        {
                            allIssues.clear();
                        }
                        // Students asked with greater 1 and the first item's create_time, so the
                        // results are appended to what is already there.
                        allIssues.addAll(list);
                        sortByCreateTime(allIssues);
                        break;
                    case ACTION_CODE_LOAD_NEW_ALL:
                        // NEW codes replace the list; MORE codes append to it.
                        allIssues.clear();
                        allIssues.addAll(list);
                        sortByCreateTime(allIssues);
                        break;
                    case ACTION_CODE_LOAD_MORE_ALL:
                        allIssues.addAll(list);
                        sortByCreateTime(allIssues);
                        break;
                    case ACTION_CODE_LOAD_UNANSWERED:
                        unansweredList.addAll(list);
                        sortByCreateTime(unansweredList);
                        break;
                    case ACTION_CODE_LOAD_NEW_UNANSWERED:
                        unansweredList.clear();
                        unansweredList.addAll(list);
                        sortByCreateTime(unansweredList);
                        break;
                    case ACTION_CODE_LOAD_MORE_UNANSWERED:
                        unansweredList.addAll(list);
                        sortByCreateTime(unansweredList);
                        break;
                    case ACTION_CODE_LOAD_ANSWERED:
                        answeredList.addAll(list);
                        sortByCreateTime(answeredList);
                        break;
                    case ACTION_CODE_LOAD_NEW_ANSWERED:
                        answeredList.clear();
                        answeredList.addAll(list);
                        sortByCreateTime(answeredList);
                        break;
                    case ACTION_CODE_LOAD_MORE_ANSWERED:
                        answeredList.addAll(list);
                        sortByCreateTime(answeredList);
                        break;
                }
            } catch (Exception e) {
                if (MainApplication.debugMode) {
                    e.printStackTrace();
                }
            }
        }
        // Runs after errors and non-zero result codes too, as does onError, so every completion or
        // error ends with a page refresh.
        issueAdapter.refreshCurrentPage();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_ISSUE_SUBMITTED reloads, whatever the request code.
        switch (resultCode) {
            case RESULT_ISSUE_SUBMITTED:
                loadIssues(ACTION_CODE_LOAD_NEW_ALL);
                loadIssues(ACTION_CODE_LOAD_NEW_UNANSWERED);
                loadIssues(ACTION_CODE_LOAD_NEW_ANSWERED);
                break;
        }
    }

    @Override
    public void onError(int module, int errorCode, String message, Response response) {
        super.onError(module, errorCode, message, response);
        issueAdapter.refreshCurrentPage();
    }

    /**
     * Exactly one underline turns blue; the other two turn gray.
     */
    private void selectAllTab() {
        lineLeft.setBackgroundColor(ResUtils.getColor2(Color2.activity_blue));
        lineCenter.setBackgroundColor(ResUtils.getColor2(Color2.activity_gray));
        lineRight.setBackgroundColor(ResUtils.getColor2(Color2.activity_gray));
    }

    private void selectUnansweredTab() {
        lineLeft.setBackgroundColor(ResUtils.getColor2(Color2.activity_gray));
        lineCenter.setBackgroundColor(ResUtils.getColor2(Color2.activity_blue));
        lineRight.setBackgroundColor(ResUtils.getColor2(Color2.activity_gray));
    }

    private void selectAnsweredTab() {
        lineLeft.setBackgroundColor(ResUtils.getColor2(Color2.activity_gray));
        lineCenter.setBackgroundColor(ResUtils.getColor2(Color2.activity_gray));
        lineRight.setBackgroundColor(ResUtils.getColor2(Color2.activity_blue));
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onPageSelected(int position) {
        // Positions outside 0 to 2 change nothing.
        switch (position) {
            case 0:
                selectAllTab();
                break;
            case 1:
                selectUnansweredTab();
                break;
            case 2:
                selectAnsweredTab();
                break;
        }
    }

    /**
     * Builds and sends the request for one action code. Example: a student's unanswered list whose
     * first item has createTime 1500 sends greater 1, create_time 1500, limit 10, status 1; with
     * an empty list, create_time is 0.
     */
    void loadIssues(int actionCode) {
        String greater = null;
        String status = null;
        long createTime = 0;
        switch (actionCode) {
            case ACTION_CODE_LOAD_ALL:
                // Non-students fetch the all tab by page from tutorQuestionAllObtainUrl, 10 per
                // page, and return before the cursor request; first load and NEW restart at page
                // 1.
                if (MainApplication.userType != 1)// ACTION_CODE_LOAD_ALL，代表老师端时，更新列表，要全部重新加
                {
                    requestUrl = ApiEndpoints.tutorQuestionAllObtainUrl;
                    pageNumber = 1;
                    new RequestTask(actionCode, requestUrl, 2, this).executeTask("page", pageNumber + "", "limit", 10 + "");
                    return;
                }
                // Status 0 goes with the all codes, 1 with unanswered and 2 with answered.
                greater = "1";
                status = "0";
                if (allIssues.size() > 0) {
                    createTime = allIssues.get(0).createTime;
                }
                break;
            case ACTION_CODE_LOAD_MORE_ALL:
                if (MainApplication.userType != 1) {
                    requestUrl = ApiEndpoints.tutorQuestionAllObtainUrl;
                    // Incremented before the request, so MORE after page 1 asks for page 2.
                    pageNumber++;
                    new RequestTask(actionCode, requestUrl, 2, this).executeTask("page", pageNumber + "", "limit", 10 + "");
                    return;
                }
                // greater 0 pairs with the last item's createTime for MORE requests.
                greater = "0";
                status = "0";
                if (allIssues.size() > 0) {
                    createTime = allIssues.get(allIssues.size() - 1).createTime;
                }
                break;
            case ACTION_CODE_LOAD_NEW_ALL:
                if (MainApplication.userType != 1) {
                    requestUrl = ApiEndpoints.tutorQuestionAllObtainUrl;
                    pageNumber = 1;
                    new RequestTask(actionCode, requestUrl, 2, this).executeTask("page", pageNumber + "", "limit", 10 + "");
                    return;
                }
                // NEW codes leave create_time at 0.
                greater = "1";
                status = "0";
                break;
            case ACTION_CODE_LOAD_UNANSWERED:
                greater = "1";
                status = "1";
                if (unansweredList.size() > 0) {
                    createTime = unansweredList.get(0).createTime;
                }
                break;
            case ACTION_CODE_LOAD_NEW_UNANSWERED:
                greater = "1";
                status = "1";
                break;
            case ACTION_CODE_LOAD_MORE_UNANSWERED:
                greater = "0";
                status = "1";
                if (unansweredList.size() > 0) {
                    createTime = unansweredList.get(unansweredList.size() - 1).createTime;
                }
                break;
            case ACTION_CODE_LOAD_ANSWERED:
                greater = "1";
                status = "2";
                if (answeredList.size() > 0) {
                    createTime = answeredList.get(0).createTime;
                }
                break;
            case ACTION_CODE_LOAD_NEW_ANSWERED:
                greater = "1";
                status = "2";
                break;
            case ACTION_CODE_LOAD_MORE_ANSWERED:
                greater = "0";
                status = "2";
                if (answeredList.size() > 0) {
                    createTime = answeredList.get(answeredList.size() - 1).createTime;
                }
                break;
        }
        // Students use this for every tab; non-students reach it only for the unanswered and
        // answered codes.
        new RequestTask(actionCode, listUrl, 2, this).executeTask("greater", greater, "create_time", String.valueOf(createTime), "limit", 10 + "", "status", status);
    }

    /**
     * Runs after every merge, so the first and last elements that loadIssues uses as cursors
     * follow the comparator's order.
     */
    private void sortByCreateTime(ArrayList<Detail> list) {
        Collections.sort(list, new ScoreDescComparator(this));
    }

    /**
     * Called once per timer tick. Each positive commentCount in the all and unanswered lists drops
     * by one and never below 0; for example, 3 reaches 0 after three ticks. The answered list is
     * untouched, so only the first two pages are notified.
     */
    final void decrementUnreadCounts() {
        int i;
        for (i = 0; i < allIssues.size(); i++) {
            if (allIssues.get(i).commentCount > 0) {
                allIssues.get(i).commentCount--;
            }
        }
        for (i = 0; i < unansweredList.size(); i++) {
            if (unansweredList.get(i).commentCount > 0) {
                unansweredList.get(i).commentCount--;
            }
        }
        issueAdapter.getFirstAdapter().notifyDataSetChanged();
        issueAdapter.getSecondAdapter().notifyDataSetChanged();
    }
}

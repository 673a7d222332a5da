/*
 * A filter bar with four tabs (school, subject, sort and an "other" panel of gender and fare
 * options) that share one drop-down window; highlightTab shows the panel of the tapped tab and
 * hides the rest. The list adapters are built the first time their tab opens, and item taps go to
 * listener objects that write the saved indexes and tab labels and then call hideSelectWindow.
 * Gender and fare are chosen in two stages: taps change only the selected values, OK copies them
 * into the confirmed values and reports them, and cancel or a backdrop tap reverts to the
 * confirmed values. restoreParams loads the subject data, so it has to run before the subject tab
 * is opened.
 */
package com.ixraren.jixue.widget.self;

import com.ixraren.xuetuan.R;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixraren.jixue.adapter.SortOptionAdapter;
import com.ixraren.jixue.app.ComponentManager;
import com.ixraren.jixue.listener.MessageCallback;
import com.ixraren.jixue.model2.NameValueList;
import com.ixraren.jixue.model2.SubjectPairs;
import com.ixraren.jixue.search.filter.SearchFilter;
import com.ixraren.xuetuan.ResourceIds;

/**
 * 筛选菜单
 */
public class SearchSelectorWidget extends RelativeLayout implements View.OnClickListener {

	private Context context;
	private View selectWindow;
	/**
	 * Package-private so the item-click listeners in this package can set tab labels.
	 */
	TextView schoolText, subjectText, sortText;
	private TextView selectText, fare12Text, fare23Text, fare35Text, fareAllText, sexAllText;
	private View subjectLayout, otherLayout, sexAllView, sexManView, sexFemaleView, sexManNormalIcon, sexManSelectIcon,
			sexFemaleNormalIcon, sexFemaleSelectIcon;
	private ImageView schoolIcon, subjectIcon, sortIcon, selectIcon;
	private ImageView[] selectorIcons;// 筛选图标
	private View[] selectorPanels;// 选项面板
	private TextView[] fareTexts;//费用标签集合
	private ListView schoolList, subjectList, sortList;// 三种面板的选项
	private SortOptionAdapter schoolAdapter, sortAdapter;
	private SortOptionAdapter subjectAdapter;
	private SubjectPairs subjectData;

	/**
	 * Package-private; the item listeners write these, and onClick passes them back to the
	 * adapters so the saved row is marked again when a panel reopens.
	 */
	int schoolIndex = 0, subjectIndex = 0, sortIndex = 0;
	/**
	 * Gender codes used by selectSex: "0" male, "1" female, "2" any. Fare codes in selectFare are
	 * "0" for any and "1" to "3" for the three ranges.
	 */
	private String selectedSex = "2";//选中的性别
	private String confirmedSex = "2";//确认的性别
	private String selectedFare = "0";//选中的费用
	private String confirmedFare = "0";//确认的费用
	/**
	 * Only highlightTab checks this for null; OK, restoreParams and the item listeners call it
	 * directly, so it must be set before they run.
	 */
	MessageCallback searchListener;

	/**
	 * Field initializers run before the constructor body, so these listeners exist when initViews
	 * attaches them.
	 */
	private AdapterView.OnItemClickListener schoolItemListener = new SchoolItemClickListener(this),// 学校筛选条目的点击监听
			subjectItemListener = new SubjectItemClickListener(this),// 科目筛选条目的点击监听
			sortItemListener = new SortItemClickListener(this);// 排序条目的点击监听

	public SearchSelectorWidget(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initViews();
	}

	/**
	 * 初始化视图
	 */
	private void initViews() {
		// The layout is inflated into this view, which is why the findViewById calls below
		// resolve.
		inflate(getContext(), ResourceIds.Layout.widget_search_selector, this);
		findViewById(ResourceIds.Id2.school).setOnClickListener(this);
		findViewById(ResourceIds.Id2.subject).setOnClickListener(this);
		findViewById(ResourceIds.Id2.sort).setOnClickListener(this);
		findViewById(ResourceIds.Id2.select).setOnClickListener(this);
		// A tap on the backdrop itself reaches onClick and works as a cancel.
		findViewById(ResourceIds.Id2.select_window).setOnClickListener(this);

		schoolText = (TextView) findViewById(ResourceIds.Id2.school_text);
		subjectText = (TextView) findViewById(ResourceIds.Id2.subject_text);
		sortText = (TextView) findViewById(ResourceIds.Id2.sort_text);
		selectText = (TextView) findViewById(ResourceIds.Id2.select_text);

		schoolIcon = (ImageView) findViewById(ResourceIds.Id2.selector_school);
		subjectIcon = (ImageView) findViewById(ResourceIds.Id2.selector_subject);
		sortIcon = (ImageView) findViewById(ResourceIds.Id2.selector_sort);
		selectIcon = (ImageView) findViewById(ResourceIds.Id2.selector_select);

		selectWindow = findViewById(ResourceIds.Id2.select_window);
		schoolList = (ListView) findViewById(ResourceIds.Id2.list_school);
		schoolList.setOnItemClickListener(schoolItemListener);
		sortList = (ListView) findViewById(ResourceIds.Id2.list_sort);
		sortList.setOnItemClickListener(sortItemListener);
		subjectLayout = findViewById(ResourceIds.Id2.subject_layout);
		subjectList = (ListView) findViewById(ResourceIds.Id2.list_subject);
		subjectList.setOnItemClickListener(subjectItemListener);
		otherLayout = findViewById(ResourceIds.Id2.other_layout);
		sexAllText=(TextView)findViewById(ResourceIds.Id2.sex_all_text);
		sexManNormalIcon=findViewById(ResourceIds.Id2.sex_man_normal);
		sexManSelectIcon=findViewById(ResourceIds.Id2.sex_man_select);
		sexFemaleNormalIcon=findViewById(ResourceIds.Id2.sex_female_normal);
		sexFemaleSelectIcon=findViewById(ResourceIds.Id2.sex_female_select);		
		sexAllView=findViewById(ResourceIds.Id2.sex_all);
		sexAllView.setOnClickListener(this);
		sexManView=findViewById(ResourceIds.Id2.sex_man);
		sexManView.setOnClickListener(this);
		sexFemaleView=findViewById(ResourceIds.Id2.sex_female);
		sexFemaleView.setOnClickListener(this);
		fare12Text=(TextView)findViewById(ResourceIds.Id2.fare_12);
		fare12Text.setOnClickListener(this);
		fare23Text=(TextView)findViewById(ResourceIds.Id2.fare_23);
		fare23Text.setOnClickListener(this);
		fare35Text=(TextView)findViewById(ResourceIds.Id2.fare_35);
		fare35Text.setOnClickListener(this);
		fareAllText=(TextView)findViewById(ResourceIds.Id2.fare_all);
		fareAllText.setOnClickListener(this);
		findViewById(ResourceIds.Id2.other_cancel).setOnClickListener(this);
		findViewById(ResourceIds.Id2.other_ok).setOnClickListener(this);
		
		
		
		// The order of fareTexts fixes the highlightFare indexes: 0 is fare12, 1 is fare23, 2 is
		// fare35 and 3 is fareAll. This is why fare "0" calls highlightFare(3).
		fareTexts=new TextView[] { fare12Text, fare23Text, fare35Text, fareAllText };
		// Parallel arrays indexed by tab (0 school, 1 subject, 2 sort, 3 other); highlightTab
		// depends on both using this order.
		selectorIcons = new ImageView[] { schoolIcon, subjectIcon, sortIcon, selectIcon };
		selectorPanels = new View[] { schoolList, subjectLayout, sortList, otherLayout };

		selectWindow.setVisibility(View.GONE);
		// 100 matches no tab, so every icon shows its normal state and every panel is hidden. The
		// loading call is skipped here because no listener is set yet.
		highlightTab(100);
	}

	/**
	 * 设置筛选监听
	 * 
	 * @param searchListener
	 */
	public void setSearchSelectorListener(MessageCallback searchListener) {
		this.searchListener = searchListener;
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == ResourceIds.Id2.select_window) {
			// Restores the confirmed gender and fare, then hides the window.
			toggleSelectWindow(true);
		} else if (id == ResourceIds.Id2.school) {
			selectWindow.setVisibility(View.VISIBLE);
			highlightTab(0);
			if (schoolAdapter == null) {
				// The college list comes from shared data under the key "college" and has to be
				// loaded by the time the tab is first tapped.
				NameValueList collegeList = (NameValueList) ComponentManager.getInstance().getData("college");
				schoolAdapter = new SortOptionAdapter(collegeList.entries);
				schoolList.setAdapter(schoolAdapter);
			}
			schoolAdapter.setSelectedPosition(schoolIndex);
		} else if (id == ResourceIds.Id2.subject) {
			selectWindow.setVisibility(View.VISIBLE);
			highlightTab(1);
			if (subjectAdapter == null) {
				// subjectData is assigned only in restoreParams.
				subjectAdapter = new SortOptionAdapter(subjectData.aSubjects);
				subjectList.setAdapter(subjectAdapter);
			}
			subjectAdapter.setSelectedPosition(subjectIndex);
		} else if (id == ResourceIds.Id2.sort) {
			selectWindow.setVisibility(View.VISIBLE);
			highlightTab(2);
			if (sortAdapter == null) {
				sortAdapter = new SortOptionAdapter(context);
				sortList.setAdapter(sortAdapter);
			}
			sortAdapter.setSelectedPosition(sortIndex);
		} else if (id == ResourceIds.Id2.select) {
			selectWindow.setVisibility(View.VISIBLE);
			// The other panel has no adapter; its state lives in the gender and fare views.
			highlightTab(3);
		}//性别
		else if (id == ResourceIds.Id2.sex_all) {
			// Gender and fare taps change only the pending state, and nothing is reported until
			// OK.
			selectSex("2");
		}
        else if(id==ResourceIds.Id2.sex_man){
        	
        	selectSex("0");
        }
        else if(id==ResourceIds.Id2.sex_female){
        	
        	selectSex("1");
        }else if(id==ResourceIds.Id2.fare_12){
        	selectFare("1");
        }else if(id==ResourceIds.Id2.fare_23){
        	selectFare("2");
        }
        else if(id==ResourceIds.Id2.fare_35){
        	selectFare("3");
        }
        else if(id==ResourceIds.Id2.fare_all){
        	selectFare("0");
        }
        else if (id==ResourceIds.Id2.other_cancel){//点取消
		// Cancel drops pending changes by restoring the confirmed values before hiding.
		toggleSelectWindow(true);
		}
        else if (id==ResourceIds.Id2.other_ok){//点确定
		// Pending values become confirmed before hiding. hideSelectWindow passes false, so the
		// restore step leaves this choice in place.
		confirmedSex=selectedSex;
		confirmedFare=selectedFare;
		searchListener.showTitledHint(selectedSex, selectedFare);
		hideSelectWindow();
		}
		
		
		
		
		
	}

	/**
	 * Hides without restoring the confirmed gender and fare. The return value matches
	 * toggleSelectWindow's.
	 */
	public boolean hideSelectWindow() {
		return toggleSelectWindow(false);
	}

	/**
	 * 隐藏筛选面板
	 * 
	 * @param saveSex
	 *            true 时先恢复已确认的性别和费用
	 * @return 面板原本已隐藏时返回true，否则返回false
	 */
	public boolean toggleSelectWindow(boolean saveSex) {
		// The restore runs before the visibility check, so pending choices revert even when the
		// window is already hidden.
		if(saveSex){
			selectSex(confirmedSex);
			selectFare(confirmedFare);
			
		}
		// isVisible is true when the window is already GONE. In that case the method returns true
		// and touches nothing else.
		boolean isVisible = (selectWindow.getVisibility() == View.GONE);
		if (isVisible) {
			return true;
		} else {
			selectWindow.setVisibility(View.GONE);
			// Resets every tab icon, hides all panels and reports loading false.
			highlightTab(100);
			return false;
		}
	}

	/**
	 * 高亮筛选标签
	 * 
	 * @param index
	 */
	public void highlightTab(int index) {
		// Only 0 to 3 match a tab; any other index hides every panel. For example, highlightTab(2)
		// shows only the sort list.
		for (int i = 0; i < selectorIcons.length; i++) {
			if (index == i) {
				selectorIcons[i].setImageResource(ResourceIds.Drawable2.selector_press);
				selectorPanels[i].setVisibility(View.VISIBLE);
			} else {
				selectorIcons[i].setImageResource(ResourceIds.Drawable2.selector_normal);
				selectorPanels[i].setVisibility(View.GONE);
			}
		}
		if (searchListener != null) {
			// The loading flag is true while a panel is open (index below 100) and false when all
			// are closed.
			if (index < 100)
				searchListener.setLoading(true);
			else
				searchListener.setLoading(false);
		}
	}
	 /**
	  * selectText is always marked selected, even when the code is unchanged, in which case the
	  * views are not redrawn. Each branch sets the three segment backgrounds, both icon pairs, the
	  * "all" text color and the label. A code matching no branch is still stored.
	  */
	 private void selectSex(String sex){
	    	selectText.setSelected(true);
	    	if(selectedSex.equals(sex)){
	    		return ;
	    	} 
	    		else if (sex.equals("0")) {
	    		sexManView.setBackgroundResource(R.drawable.back_blue_corner_left);
	    		clearBackground(sexFemaleView);
	    		clearBackground(sexAllView);
	    		sexAllText.setTextColor(getResources().getColor(ResourceIds.Color2.text_black));
	    		sexManNormalIcon.setVisibility(View.INVISIBLE);
	    		sexManSelectIcon.setVisibility(View.VISIBLE);
	    		sexFemaleNormalIcon.setVisibility(View.VISIBLE);
	    		sexFemaleSelectIcon.setVisibility(View.INVISIBLE);
	    		selectText.setText("男生");
			}
			else if (sex.equals("1")) {
				sexFemaleView.setBackgroundResource(R.drawable.back_blue_nocorner);
				clearBackground(sexAllView);
				clearBackground(sexManView);
				sexAllText.setTextColor(getResources().getColor(ResourceIds.Color2.text_black));
				sexManNormalIcon.setVisibility(View.VISIBLE);
				sexManSelectIcon.setVisibility(View.INVISIBLE);
				sexFemaleNormalIcon.setVisibility(View.INVISIBLE);
				sexFemaleSelectIcon.setVisibility(View.VISIBLE);
				selectText.setText("女生");
			}
			else if (sex.equals("2")){
				clearBackground(sexManView);
				clearBackground(sexFemaleView);
				sexAllView.setBackgroundResource(R.drawable.back_blue_corner_right);
				sexAllText.setTextColor(getResources().getColor(ResourceIds.Color2.white));
				sexManNormalIcon.setVisibility(View.VISIBLE);
				sexManSelectIcon.setVisibility(View.INVISIBLE);
				sexFemaleNormalIcon.setVisibility(View.VISIBLE);
				sexFemaleSelectIcon.setVisibility(View.INVISIBLE);
				// The default label comes back only when no fare is chosen; otherwise the fare
				// text set by selectFare stays.
				if(selectedFare=="0")
				selectText.setText("筛选");
			}
		 
		 selectedSex=sex; 
	    		   		
	    }
	    /**
	     * Works like selectSex for fare codes. Text colors come from highlightFare, then exactly
	     * one fare tag gets a background.
	     */
	    private void selectFare(String fare){
	    	selectText.setSelected(true);
	    	if (selectedFare.equals(fare)) {
				return ;
			}
	    	else if (fare.equals("0")){
	    		highlightFare(3);
	    		clearBackground(fare12Text);
	    		clearBackground(fare23Text);
	    		clearBackground(fare35Text);
	    		fareAllText.setBackgroundResource(R.drawable.back_blue_corner_right_bottom);
	    		// The default label comes back only when no gender is chosen.
	    		if(selectedSex=="2")
				selectText.setText("筛选");
			}
	    	else if (fare.equals("1")){
	    		highlightFare(0);
	    		fare12Text.setBackgroundResource(R.drawable.back_blue_corner_left_top);
	    		clearBackground(fare23Text);
	    		clearBackground(fare35Text);
	    		clearBackground(fareAllText);
	    		selectText.setText("60-120元/小时");
			}
	    	else if (fare.equals("2")){
	    		highlightFare(1);
	    		fare23Text.setBackgroundResource(R.drawable.back_blue_corner_right_top);
	    		clearBackground(fare12Text);
	    		clearBackground(fare35Text);
	    		clearBackground(fareAllText);
	    		selectText.setText("120-180元/小时");
			}
	    	else if (fare.equals("3")){
	    		highlightFare(2);
	    		fare35Text.setBackgroundResource(R.drawable.back_blue_corner_left_bottom);
	    		clearBackground(fare12Text);
	    		clearBackground(fare23Text);
	    		clearBackground(fareAllText);
	    		selectText.setText("180-300元/小时");
			}
	    	
	    	selectedFare=fare;

	    }
	    /**
	     * An index outside 0 to 3 leaves every tag black.
	     */
	    private void highlightFare(int index){
	    	for(int i=0;i<fareTexts.length;i++){//遍历费用标签，索引为index的标签设为白色，其余为黑色
				if (index == i) {
					fareTexts[i].setTextColor(0xFFFFFFFF);
					
				} else {
					fareTexts[i].setTextColor(getResources().getColor(ResourceIds.Color2.text_black));
				}
			}
	    	
	    }
	/**
	 * 将展示的数据恢复至filter的状态
	 * 
	 * @param filter
	 */
	public void restoreParams(SearchFilter filter) {
		// Gender is applied and confirmed right away; fare is not touched. filter.college is then
		// matched against each subject's value (the pair's second). For example, a match at
		// position 3 sets subjectIndex to 3 and shows that subject's name; no match resets the
		// index to 0 and leaves the label as it is.
		selectSex(filter.gender);
		confirmedSex = selectedSex;
		subjectData = (SubjectPairs) ComponentManager.getInstance().getData("subject");
		boolean has = false;
		int i = 0;
		Pair<String, String> subject = null;
		// Because of the break, i keeps the index of the first match.
		for (; i < subjectData.aSubjects.size(); i++) {
			subject = subjectData.aSubjects.get(i);
			if (filter.college.equals(subject.second)) {
				has = true;
				break;
			}
		}

		if (has) {
			subjectIndex = i;
			// Reports the value the same way a subject tap in the list does.
			searchListener.showHint(subject.second);
			if (subject.first.equals("不限"))
				subjectText.setText("科目");
			else
				subjectText.setText(subject.first);
			subjectText.setSelected(true);
		} else {
			subjectIndex = 0;
		}

	}
	
	@SuppressLint("NewApi")
	@SuppressWarnings("deprecation")
	private void clearBackground(View view) {
		// setBackground exists from API 16; older versions fall back to setBackgroundDrawable.
		if (Build.VERSION.SDK_INT >= 16)
			view.setBackground(null);
		else
			view.setBackgroundDrawable(null);
	}
}

package com.cybetor.ui.view.sortlistview;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.cybetor.ResourceIds;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Demo of the sort list: a fixed list of names sorted by pinyin under letter sections, with a
 * floating section header, the SideBar to jump to a letter and a ClearEditText to filter by name
 * or pinyin prefix.
 */
public class SortListActivity extends Activity {

	private static final String[] NAMES = { "阿宝", "白雪", "包青天", "陈晨", "程华", "丁一", "杜鹃", "范冰", "高山", "郭靖",
			"韩梅梅", "黄蓉", "金毛", "李雷", "林静", "刘洋", "马丽", "欧阳锋", "钱多多", "孙悟空", "唐僧", "王芳", "吴磊", "夏雨",
			"杨过", "叶子", "张三", "赵敏", "周杰", "Tom", "123" };

	private static final String[] LETTERS = { "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N",
			"O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#" };

	/**
	 * One row: the name, its pinyin and its section letter ("A" to "Z", or "#").
	 */
	static class SortModel {
		String name;
		String pinyin;
		String sortLetters;
	}

	private ListView listView;
	private View titleLayout;
	private TextView catalogText;
	private TextView noFriendsText;
	private SortAdapter adapter;
	private List<SortModel> items;
	private CharacterParser characterParser;
	private final Comparator<SortModel> comparator = new Comparator<SortModel>() {
		@Override
		public int compare(SortModel lhs, SortModel rhs) {
			// "#" goes last, the rest by letter and then by pinyin
			boolean lOther = lhs.sortLetters.equals("#"), rOther = rhs.sortLetters.equals("#");
			if (lOther != rOther)
				return lOther ? 1 : -1;
			int c = lhs.sortLetters.compareTo(rhs.sortLetters);
			return c != 0 ? c : lhs.pinyin.compareTo(rhs.pinyin);
		}
	};
	/**
	 * First visible row at the last scroll callback.
	 */
	private int lastFirstVisible = -1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(ResourceIds.Layout.sortlistview_activity_add_friends);
		characterParser = CharacterParser.getInstance();

		titleLayout = findViewById(ResourceIds.Id.title_layout);
		catalogText = (TextView) findViewById(ResourceIds.Id.title_layout_catalog);
		noFriendsText = (TextView) findViewById(ResourceIds.Id.title_layout_no_friends);

		SideBar sideBar = (SideBar) findViewById(ResourceIds.Id.sidrbar);
		sideBar.setSections(LETTERS, LETTERS);
		sideBar.setTextView((TextView) findViewById(ResourceIds.Id.dialog));
		sideBar.setOnTouchingLetterChangedListener(new SideBar.OnLetterChangedListener() {
			@Override
			public void onLetterChanged(String letter) {
				int position = adapter.getPositionForSection(letter.charAt(0));
				if (position != -1)
					listView.setSelection(position);
			}
		});

		items = new ArrayList<SortModel>();
		for (String name : NAMES) {
			SortModel model = new SortModel();
			model.name = name;
			model.pinyin = characterParser.toPinyin(name).toLowerCase();
			String first = model.pinyin.substring(0, 1).toUpperCase();
			model.sortLetters = first.matches("[A-Z]") ? first : "#";
			items.add(model);
		}
		Collections.sort(items, comparator);

		listView = (ListView) findViewById(ResourceIds.Id.country_lvcountry);
		adapter = new SortAdapter(items);
		listView.setAdapter(adapter);
		listView.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				if (visibleItemCount != 0 && totalItemCount != 0)
					moveTitle(view, firstVisibleItem);
			}
		});

		((ClearEditText) findViewById(ResourceIds.Id.filter_edit)).addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				filter(s.toString());
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
	}

	/**
	 * Keeps the floating header on the first visible row's section, and pushes it up while the
	 * next section's first row reaches the top.
	 */
	private void moveTitle(AbsListView view, int firstVisibleItem) {
		int section = adapter.getSectionForPosition(firstVisibleItem);
		int nextSectionPosition = adapter.getPositionForSection(adapter.getSectionForPosition(firstVisibleItem + 1));
		ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) titleLayout.getLayoutParams();
		if (firstVisibleItem != lastFirstVisible) {
			params.topMargin = 0;
			titleLayout.setLayoutParams(params);
			catalogText.setText(String.valueOf((char) section));
		}
		if (nextSectionPosition == firstVisibleItem + 1) {
			View child = view.getChildAt(0);
			if (child != null) {
				int titleHeight = titleLayout.getHeight();
				int bottom = child.getBottom();
				if (bottom < titleHeight) {
					params.topMargin = bottom - titleHeight;
					titleLayout.setLayoutParams(params);
				} else if (params.topMargin != 0) {
					params.topMargin = 0;
					titleLayout.setLayoutParams(params);
				}
			}
		}
		lastFirstVisible = firstVisibleItem;
	}

	/**
	 * Empty text shows all names; otherwise names that contain the text or whose pinyin starts
	 * with it. The floating header shows only on the full list.
	 */
	private void filter(String text) {
		List<SortModel> shown;
		if (TextUtils.isEmpty(text)) {
			shown = items;
			titleLayout.setVisibility(View.VISIBLE);
		} else {
			shown = new ArrayList<SortModel>();
			String lower = text.toLowerCase();
			for (SortModel model : items) {
				if (model.name.contains(text) || model.pinyin.startsWith(lower))
					shown.add(model);
			}
			titleLayout.setVisibility(View.GONE);
		}
		noFriendsText.setVisibility(shown.isEmpty() ? View.VISIBLE : View.GONE);
		adapter.setItems(shown);
	}

	/**
	 * Rows of sortlistview_group_member_item; the first row of each section shows its letter.
	 * Sections are the first character of the letter, as SectionIndexer ints.
	 */
	class SortAdapter extends BaseAdapter implements SectionIndexer {
		private List<SortModel> list;

		SortAdapter(List<SortModel> list) {
			this.list = list;
		}

		void setItems(List<SortModel> list) {
			this.list = list;
			notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public Object getItem(int position) {
			return list.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null)
				convertView = LayoutInflater.from(SortListActivity.this).inflate(
						ResourceIds.Layout.sortlistview_group_member_item, parent, false);
			SortModel model = list.get(position);
			TextView catalog = (TextView) convertView.findViewById(ResourceIds.Id.catalog);
			if (position == getPositionForSection(getSectionForPosition(position))) {
				catalog.setVisibility(View.VISIBLE);
				catalog.setText(model.sortLetters);
			} else {
				catalog.setVisibility(View.GONE);
			}
			((TextView) convertView.findViewById(ResourceIds.Id.title)).setText(model.name);
			return convertView;
		}

		@Override
		public Object[] getSections() {
			return null;
		}

		@Override
		public int getPositionForSection(int section) {
			for (int i = 0; i < list.size(); i++) {
				if (list.get(i).sortLetters.charAt(0) == section)
					return i;
			}
			return -1;
		}

		/**
		 * Positions past the end give "#".
		 */
		@Override
		public int getSectionForPosition(int position) {
			return position < list.size() ? list.get(position).sortLetters.charAt(0) : '#';
		}
	}
}

package com.cybetor.ui.view.sortlistview;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.cybetor.ResourceIds;
import com.ixraren.xuetuan.AppRun;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The library's sort-list demo, opened from its demo screen: pinyin order, the side bar's letter jump, the filter box. */
@RunWith(RobolectricTestRunner.class)
public class SortListTest {
	private Activity list;
	private ListView names;

	@Before
	public void open() throws Exception {
		Activity demo = Robolectric.buildActivity(com.cybetor.MainActivity.class).setup().get();
		demo.findViewById(ResourceIds.Id.SortListView).performClick();
		list = AppRun.next(demo);
		names = (ListView) list.findViewById(ResourceIds.Id.country_lvcountry);
		AppRun.settle(200);
	}

	@Test
	public void namesSortByPinyinWithOthersLast() {
		List<String> shown = shown();
		assertEquals(31, shown.size());
		assertEquals("阿宝", shown.get(0));
		assertEquals("[孙悟空, 唐僧, Tom, 王芳]", shown.subList(19, 23).toString());
		assertEquals("123", shown.get(30));
		// the first name of each letter carries it
		assertEquals("A\n阿宝\nB\n白雪\n包青天\n", AppRun.texts(names).substring(0, 14));
	}

	@Test
	public void sideBarJumpsToLetterAndShowsIt() throws Exception {
		SideBar bar = (SideBar) list.findViewById(ResourceIds.Id.sidrbar);
		TextView letter = (TextView) list.findViewById(ResourceIds.Id.dialog);
		touch(bar, MotionEvent.ACTION_DOWN, bar.getWidth() / 2f, bar.getHeight() * 22.5f / 27);
		AppRun.settle(200);
		assertEquals("王芳", shown().get(names.getFirstVisiblePosition()));
		assertEquals("W", letter.getText().toString());
		assertEquals(View.VISIBLE, letter.getVisibility());
		touch(bar, MotionEvent.ACTION_UP, bar.getWidth() / 2f, bar.getHeight() * 22.5f / 27);
		assertEquals(View.INVISIBLE, letter.getVisibility());
	}

	@Test
	public void filterNarrowsByNameOrPinyinAndClears() throws Exception {
		ClearEditText filter = (ClearEditText) list.findViewById(ResourceIds.Id.filter_edit);
		TextView none = (TextView) list.findViewById(ResourceIds.Id.title_layout_no_friends);
		filter.requestFocus();
		filter.setText("li");
		assertEquals("[李雷, 林静, 刘洋]", shown().toString());
		filter.setText("杰");
		assertEquals("[周杰]", shown().toString());
		filter.setText("xyz");
		assertEquals(0, shown().size());
		assertEquals(View.VISIBLE, none.getVisibility());
		// the clear icon at the right end empties the box and brings all names back
		touch(filter, MotionEvent.ACTION_UP, filter.getWidth() - filter.getPaddingRight() - 2, filter.getHeight() / 2f);
		assertEquals("", filter.getText().toString());
		assertEquals(31, shown().size());
		assertEquals(View.GONE, none.getVisibility());
	}

	private List<String> shown() {
		ListAdapter adapter = names.getAdapter();
		List<String> shown = new ArrayList<String>();
		for (int i = 0; i < adapter.getCount(); i++) {
			shown.add(((SortListActivity.SortModel) adapter.getItem(i)).name);
		}
		return shown;
	}

	private static void touch(View view, int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
	}
}

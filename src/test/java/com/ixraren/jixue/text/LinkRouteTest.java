package com.ixraren.jixue.text;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;

import com.ixraren.jixue.activity.ChannelActivity2;
import com.ixraren.jixue.activity.TeacherDetailActivity;
import com.ixraren.jixue.activity.XuebaMijiListActivity;
import com.ixraren.xuetuan.LiveRoomActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Links of the app's own web host routed to the screens they name, with a query and without. */
@RunWith(RobolectricTestRunner.class)
public class LinkRouteTest {

	private static Intent route(String link) {
		return UrlIntentRouter.intentFromUrlString(RuntimeEnvironment.getApplication(), link);
	}

	@Test
	public void linkOpensTheScreenItNames() {
		Intent group = route("http://www.app-site.example/m/xuetuan/detail?channel_id=X:301");
		assertEquals(ChannelActivity2.class.getName(), group.getComponent().getClassName());
		assertEquals("X:301", group.getStringExtra("channel_id"));
		Intent teacher = route("http://www.app-site.example/m/user/2001");
		assertEquals(TeacherDetailActivity.class.getName(), teacher.getComponent().getClassName());
		assertEquals("2001", teacher.getStringExtra("user_id"));
		assertEquals(XuebaMijiListActivity.class.getName(), route("http://www.app-site.example/xueba").getComponent().getClassName());
	}

	@Test
	public void liveHallLinkOpensItsRoomAsItsHomeCardDoes() {
		// the room reads "cid"; index 0 is 刷题党 (the left card), 1 the stored 大讲堂
		Intent room = route("http://www.app-site.example/m/live/hall?channel_id=L:1");
		assertEquals(LiveRoomActivity.class.getName(), room.getComponent().getClassName());
		assertEquals("L:1", room.getStringExtra("cid"));
		assertEquals(0, room.getIntExtra("index", -1));
		Intent hall = route("http://www.app-site.example/live/hall?channel_id=4:10003");
		assertEquals("学霸大讲堂", hall.getStringExtra("name"));
		assertEquals(1, hall.getIntExtra("index", -1));
	}

	@Test
	public void linkWithoutItsIdOrOfAnotherHostOpensNothing() {
		for (String path : new String[] {"/m/buluo/post", "/buluo", "/m/xuetuan/detail", "/m/live/hall", "/wenba/main",
				"/m/wenba/reply", "/m/wenba/topic", "/m/xueba?pk=detail"}) {
			assertNull(path, route("http://www.app-site.example" + path));
		}
		assertNull(route("http://127.0.0.1:8080/m/xuetuan/detail?channel_id=X:301"));
	}
}

package com.ixraren.jixue.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.ListView;

import com.ixraren.jixue.util.FileUtils;
import com.ixraren.jixue.widget.indicator.ViewPagerIndicatorView;
import com.ixraren.xuetuan.AppRun;
import com.ixraren.xuetuan.ResourceIds;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.StandInServer;

/**
 * The chat's stickers: the emoji store that the emoji panel's "+" opens, and a package downloaded
 * from it joining the panel.
 */
@RunWith(RobolectricTestRunner.class)
public class EmojiTest {
	private StandInServer server;

	@Before
	public void startServer() throws Exception {
		server = AppRun.startServer();
	}

	@After
	public void stopServer() {
		server.stop();
	}

	@Test
	public void packageFromTheStoreJoinsTheEmojiPanel() throws Exception {
		Activity home = AppRun.launch();
		AppRun.settle(500);
		// the chat input's panel, as ChatInputView sets it up (the chat screen is not in yet)
		ViewPagerIndicatorView panel = new ViewPagerIndicatorView(home);
		panel.setupPages(null, null);
		ViewGroup tabs = (ViewGroup) panel.findViewById(ResourceIds.Id2.tab_host);
		// emotions, the bundled chaochao, "+", each followed by its divider
		assertEquals(6, tabs.getChildCount());
		tabs.getChildAt(4).findViewById(ResourceIds.Id2.indicator_image).performClick();
		Activity store = AppRun.next(home);
		assertEquals(EmojiListActivity.class, store.getClass());
		String shown = AppRun.waitFor(store.getWindow().getDecorView(), "学霸猫");
		assertTrue(shown, shown.contains("表情商店") && shown.contains("憨憨的小熊陪你聊天"));

		final ListView list = (ListView) store.findViewById(ResourceIds.Id2.list);
		list.getChildAt(0).findViewById(ResourceIds.Id2.download).performClick();
		waitUntil(() -> !list.getChildAt(0).findViewById(ResourceIds.Id2.download).isShown());
		assertTrue(list.getChildAt(1).findViewById(ResourceIds.Id2.download).isShown());

		// what the chat's EmotionAddReceiver has the panel do on "emotion.add"
		panel.setupPages(null, null);
		assertEquals(8, tabs.getChildCount());
		assertEquals(3, ((ViewPager) panel.getChildAt(0)).getAdapter().getCount());
		assertEquals("[chaochao, xiaoxiong]", FileUtils.getCategoryKeys().toString());
		assertEquals(3, FileUtils.getItemsByCategory().get("xiaoxiong").size());
	}

	/** Runs the looper until done holds, failing after five seconds. */
	private static void waitUntil(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 25 && !done.getAsBoolean(); i++) {
			AppRun.settle(200);
		}
		assertTrue(done.getAsBoolean());
	}
}

package com.ixraren.jixue.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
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
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.PackageFileHandler;
import server.StandInServer;

/**
 * The chat's stickers: the emoji store that the emoji panel's "+" opens, a package downloaded from
 * it joining the panel, and a text or sticker of a chat bubble shown large.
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

	@Test
	public void textViewShowsItsTextEscapedWithEmotionsAndClosesOnATap() throws Exception {
		// the intent a text bubble's tap builds (ChatBaseActivity2.onTitleChanged)
		Intent intent = new Intent(MainApplication.instance, TextViewActivity.class).putExtra("text", "<b>加油</b>[赞]");
		Activity screen = Robolectric.buildActivity(TextViewActivity.class, intent).setup().get();
		WebView page = (WebView) screen.findViewById(ResourceIds.Id2.webview);
		String html = shadowOf(page).getLastLoadDataWithBaseURL().data;
		assertTrue(html, html.contains("&lt;b&gt;加油&lt;/b&gt;<img src= 'emotion33.png'"));

		touch(page, 0, 40);
		assertFalse(screen.isFinishing());
		touch(page, 0, 2);
		assertTrue(screen.isFinishing());
	}

	@Test
	public void emojiViewShowsItsStickerAndClosesOnATap() throws Exception {
		// the intent a sticker bubble's double tap builds (ChatBaseActivity2.onPairChanged)
		String url = server.baseUrl().replace(StandInServer.API_PATH, PackageFileHandler.EMOJI_PATH + "xiaoxiong.png");
		Intent intent = new Intent(MainApplication.instance, EmojiViewActivity.class)
				.putExtra("blob_id", "xiaoxiong/haha.png").putExtra("blob_url", url);
		Activity screen = Robolectric.buildActivity(EmojiViewActivity.class, intent).setup().get();
		ImageView sticker = (ImageView) screen.findViewById(ResourceIds.Id2.emoji);
		waitUntil(() -> sticker.getDrawable() != null);
		screen.findViewById(ResourceIds.Id2.big_emoji_ll).performClick();
		assertTrue(screen.isFinishing());
	}

	/** Runs the looper until done holds, failing after five seconds. */
	private static void waitUntil(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 25 && !done.getAsBoolean(); i++) {
			AppRun.settle(200);
		}
		assertTrue(done.getAsBoolean());
	}

	/** A finger put down on the view and lifted dx pixels further right. */
	private static void touch(View view, float x, float dx) {
		long now = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 10, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x + dx, 10, 0));
	}
}

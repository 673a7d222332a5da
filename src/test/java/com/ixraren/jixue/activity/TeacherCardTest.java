package com.ixraren.jixue.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.ixraren.jixue.contact.Contact;
import com.ixraren.xuetuan.AppRun;
import com.ixraren.xuetuan.ResourceIds;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The teacher's card, which the system starts with the teacher as "contact"; every tap closes it. */
@RunWith(RobolectricTestRunner.class)
public class TeacherCardTest {
	private Activity card;

	@Before
	public void openCard() throws Exception {
		MainApplication.userInfo.logout();
		Contact teacher = new Contact("李老师", "", 2001);
		teacher.photo = "";
		teacher.userType = 2;
		teacher.extra_object = new Contact.TeacherContact(
				"{\"good_review\":12,\"school\":\"师范大学\",\"education\":\"硕士\",\"profession\":\"数学\",\"online_price\":0.5}");
		card = Robolectric.buildActivity(TeacherCardActivity.class, new Intent().putExtra("contact", teacher)).setup().get();
	}

	@Test
	public void cardShowsTheTeacherAndOpensTheTeachersPage() throws Exception {
		String texts = AppRun.texts(card.getWindow().getDecorView());
		assertTrue(texts, texts.contains("李老师\n师范大学"));
		assertTrue(texts, texts.contains("12\n30\n"));
		assertTrue(texts, texts.contains("提问\n送礼\n聊天"));
		card.findViewById(ResourceIds.Id2.layout).performClick();
		Intent page = shadowOf(card).getNextStartedActivity();
		assertEquals(TeacherDetailActivity.class.getName(), page.getComponent().getClassName());
		assertEquals("2001", page.getStringExtra("user_id"));
		assertEquals(TeacherDetailActivity.REQUEST_RETRY, page.getIntExtra("request_code", 0));
		assertTrue(card.isFinishing());
	}

	@Test
	public void loggedOutChatOpensNothingAndCloses() {
		card.findViewById(ResourceIds.Id2.chat).performClick();
		assertNull(shadowOf(card).getNextStartedActivity());
		assertTrue(card.isFinishing());
	}
}

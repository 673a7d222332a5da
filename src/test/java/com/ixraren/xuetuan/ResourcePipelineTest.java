package com.ixraren.xuetuan;

import static org.junit.Assert.assertEquals;

import android.content.res.Resources;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The holders' ids reach the values that aapt compiled from res/. */
@RunWith(RobolectricTestRunner.class)
public class ResourcePipelineTest {

	@Test
	public void holderIdsResolveToDefinedValues() {
		Resources res = RuntimeEnvironment.getApplication().getResources();
		assertEquals("首页", res.getString(ResourceIds.StringIds.tab_home));
		assertEquals(0xffffffff, res.getColor(ResourceIds.Color2.white));
		assertEquals(14f * res.getDisplayMetrics().scaledDensity, res.getDimension(R.dimen.text_size_28), 0.01f);
		assertEquals("week_days", res.getResourceEntryName(ResourceIds.Id.week_days));
		assertEquals("zan", res.getResourceEntryName(ResourceIds.Id2.zan));
	}
}

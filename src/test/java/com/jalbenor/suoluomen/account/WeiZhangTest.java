package com.jalbenor.suoluomen.account;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.jalbenor.suoluomen.AppTestBase;
import com.jalbenor.suoluomen.R;
import com.jalbenor.suoluomen.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WeiZhangTest extends AppTestBase {

	@Test
	public void theViolationPageLoadsAndItsToyunLinksBecomeToasts() {
		loginAs(1, "13900000001");
		MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
		home.findViewById(R.id.tv_find_weizhang).performClick();
		WeiZhangActivity w = Robolectric.buildActivity(WeiZhangActivity.class, started(home, WeiZhangActivity.class)).setup().get();
		WebView web = w.findViewById(R.id.web);
		assertEquals("https://m.jiazhao.com/weizhang/", shadowOf(web).getLastLoadedUrl());
		WebViewClient client = shadowOf(web).getWebViewClient();
		// The host part is percent-encoded UTF-8 and the expected toast shows it decoded, so the
		// client must decode it before showing it.
		assertTrue(client.shouldOverrideUrlLoading(web, "toyun://%E8%AF%B7%E5%85%88%E7%99%BB%E5%BD%95"));
		assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
		assertTrue(client.shouldOverrideUrlLoading(web, "https://m.jiazhao.com/weizhang/result"));
		assertEquals("https://m.jiazhao.com/weizhang/result", shadowOf(web).getLastLoadedUrl());
	}
}

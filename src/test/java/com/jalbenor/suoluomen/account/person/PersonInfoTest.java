/*
 * Tests the personal info page of a cargo-owner account (login type 2, real_name 王老板), opened from
 * MainHuoZhuActivity's avatar. It covers changing the avatar by camera and by gallery, previewing
 * it in PhotoViewActivity, and logging out. Setup grants camera and storage permissions before the
 * home screen is built. Each upload is checked by comparing the PNG bytes the test wrote with the
 * server file stored under the user's head_pic.
 */
package com.jalbenor.suoluomen.account.person;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.jalbenor.suoluomen.AppTestBase;
import com.jalbenor.suoluomen.R;
import com.jalbenor.suoluomen.account.PhotoViewActivity;
import com.jalbenor.suoluomen.main.LoginActivity;
import com.jalbenor.suoluomen.main.huozhu.MainHuoZhuActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Map;

import cn.jpush.android.api.JPushInterface;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PersonInfoTest extends AppTestBase {
	/**
	 * me is the logged-in user's store row, so changes the app makes to it show up here; home is
	 * kept so the log-out test can check that it finishes.
	 */
	private Map<String, Object> me;
	private MainHuoZhuActivity home;

	@Before
	public void cargoOwnerAtHome() {
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
		me = loginAs(2, "13900000002");
		server.store.set(me, "real_name", "王老板");
		home = Robolectric.buildActivity(MainHuoZhuActivity.class).setup().get();
	}

	/** The account page's avatar opens the personal info page. */
	private PersonInfoActivity open() {
		home.findViewById(R.id.iv_head).performClick();
		Intent i = started(home, PersonInfoActivity.class);
		assertEquals("货主", i.getStringExtra("uType"));
		// Builds the page, then drains every intent it started for a result while being created,
		// so pick later sees only the one its own tap started.
		PersonInfoActivity p = Robolectric.buildActivity(PersonInfoActivity.class, i).setup().get();
		while (shadowOf(p).getNextStartedActivityForResult() != null) ;
		waitUntil(() -> text(p, R.id.tv_phone_num).equals("13900000002"), 5000);
		assertEquals("王老板", text(p, R.id.tv_real_name));
		return p;
	}

	/** Taps the avatar row, then an item of the picture dialog; returns the Activity started for a result. */
	private static Intent pick(PersonInfoActivity p, int item) {
		// Returns null when the tapped item starts nothing for a result, as preview does when no
		// avatar is set.
		p.findViewById(R.id.rl_person_pic).performClick();
		ShadowDialog.getLatestDialog().findViewById(item).performClick();
		ShadowActivity.IntentForResult r = shadowOf(p).getNextStartedActivityForResult();
		return r == null ? null : r.intent;
	}

	/**
	 * Writes an 8x8 PNG of one color to f and returns the file's bytes, ready to compare with what
	 * gets uploaded.
	 */
	private static byte[] png(File f, int color) throws Exception {
		Bitmap b = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
		b.eraseColor(color);
		try (FileOutputStream o = new FileOutputStream(f)) {
			b.compress(Bitmap.CompressFormat.PNG, 100, o);
		}
		return Files.readAllBytes(f.toPath());
	}

	@Test
	public void changeTheAvatarByCameraAndGalleryThenPreviewIt() throws Exception {
		PersonInfoActivity p = open();
		// Before any avatar exists, preview starts nothing and shows a toast instead.
		assertEquals(null, pick(p, R.id.tv_camera_preview));
		assertEquals("没有设置图片", ShadowToast.getTextOfLatestToast());
		Intent camera = pick(p, R.id.tv_camera_take);
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		Uri out = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		// A leading /download/ is stripped from the output URI's path, and the rest is resolved
		// under external storage; the test writes the photo there before returning RESULT_OK with
		// no data.
		byte[] photo = png(new File(Environment.getExternalStorageDirectory(), out.getPath().replaceFirst("^/download/", "")), 0xff3366cc);
		shadowOf(p).receiveResult(camera, Activity.RESULT_OK, null);
		waitUntil(() -> "头像修改成功".equals(ShadowToast.getTextOfLatestToast()), 5000);
		assertTrue(Arrays.equals(photo, server.file(String.valueOf(me.get("head_pic")))));
		Intent gallery = pick(p, R.id.tv_camera_album);
		assertEquals(Intent.ACTION_PICK, gallery.getAction());
		File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), "me.png");
		byte[] picked = png(f, 0xff00aa00);
		// head_pic must change after the gallery upload, and comparing with the previous value
		// tells the second upload apart from the first.
		Object before = me.get("head_pic");
		shadowOf(p).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(f)));
		waitUntil(() -> !before.equals(me.get("head_pic")), 5000);
		assertTrue(Arrays.equals(picked, server.file(String.valueOf(me.get("head_pic")))));

		// A fresh page loads the new avatar, so preview now starts PhotoViewActivity with head_pic
		// as its url.
		PersonInfoActivity again = open();
		pick(again, R.id.tv_camera_preview);
		Intent view = started(again, PhotoViewActivity.class);
		assertEquals(me.get("head_pic"), view.getStringExtra("url"));
		ImageView shown = Robolectric.buildActivity(PhotoViewActivity.class, view).setup().get().findViewById(R.id.pv_photo);
		waitUntil(() -> shown.getDrawable() instanceof GlideDrawable, 5000);
	}

	@Test
	public void logOutClosesTheHomeScreenAndOpensLogin() {
		PersonInfoActivity p = open();
		// is_login is set to 1 so that its change to 2 on log-out can be seen.
		server.store.set(me, "is_login", "1");
		p.findViewById(R.id.rl_button).performClick();
		started(p, LoginActivity.class);
		assertTrue(p.isFinishing());
		// Log-out finishes the info page at once, while the store update and home's finish are
		// waited for; afterwards the push alias and the saved id are empty strings.
		waitUntil(() -> "2".equals(me.get("is_login")) && home.isFinishing(), 5000);
		assertEquals("", JPushInterface.alias);
		assertEquals("", RuntimeEnvironment.getApplication().getSharedPreferences("suoluomen", 0).getString("id", null));
	}
}

package com.jalbenor.suoluomen.account.person;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.TextView;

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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Map;

import cn.jpush.android.api.JPushInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PersonInfoTest extends AppTestBase {
	private Map<String, Object> me;

	@Before
	public void cargoOwner() {
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
		me = loginAs(2, "13900000002");
		server.store.set(me, "real_name", "王老板");
	}

	/** The home screen's account page; its avatar opens the personal info page as the page opens it. */
	private PersonInfoActivity open(MainHuoZhuActivity home) {
		home.findViewById(R.id.iv_head).performClick();
		Intent i = started(home, PersonInfoActivity.class);
		assertEquals("货主", i.getStringExtra("uType"));
		PersonInfoActivity p = Robolectric.buildActivity(PersonInfoActivity.class, i).setup().get();
		TextView phone = p.findViewById(R.id.tv_phone_num);
		waitUntil(() -> phone.getText().toString().equals("13900000002"), 5000);
		assertEquals("王老板", ((TextView) p.findViewById(R.id.tv_real_name)).getText().toString());
		return p;
	}

	/** The latest Activity the screen started of that class (the home screen may start others on its own). */
	static Intent started(Activity a, Class<?> type) {
		Intent i, found = null;
		while ((i = shadowOf(a).getNextStartedActivity()) != null) {
			if (i.getComponent() != null && i.getComponent().getClassName().equals(type.getName())) found = i;
		}
		assertNotNull(type.getSimpleName() + " not started", found);
		return found;
	}

	private static byte[] png(int color) {
		Bitmap b = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
		b.eraseColor(color);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		b.compress(Bitmap.CompressFormat.PNG, 100, out);
		return out.toByteArray();
	}

	private static Dialog pick(PersonInfoActivity p, int item) {
		p.findViewById(R.id.rl_person_pic).performClick();
		Dialog d = ShadowDialog.getLatestDialog();
		d.findViewById(item).performClick();
		return d;
	}

	@Test
	public void changeTheAvatarByCameraThenPreviewIt() throws Exception {
		MainHuoZhuActivity home = Robolectric.buildActivity(MainHuoZhuActivity.class).setup().get();
		PersonInfoActivity p = open(home);
		pick(p, R.id.tv_camera_preview);
		assertEquals("没有设置图片", ShadowToast.getTextOfLatestToast());

		pick(p, R.id.tv_camera_take);
		Intent camera = shadowOf(p).getNextStartedActivityForResult().intent;
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		Uri out = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		byte[] photo = png(0xff3366cc);
		File f = new File(Environment.getExternalStorageDirectory(), out.getPath().replaceFirst("^/download/", ""));
		try (FileOutputStream o = new FileOutputStream(f)) {
			o.write(photo);
		}
		shadowOf(p).receiveResult(camera, Activity.RESULT_OK, null);
		waitUntil(() -> "头像修改成功".equals(ShadowToast.getTextOfLatestToast()), 5000);
		assertTrue(Arrays.equals(photo, server.file(String.valueOf(me.get("head_pic")))));

		PersonInfoActivity again = open(home);
		pick(again, R.id.tv_camera_preview);
		Intent view = shadowOf(again).getNextStartedActivity();
		assertEquals(PhotoViewActivity.class.getName(), view.getComponent().getClassName());
		assertEquals(me.get("head_pic"), view.getStringExtra("url"));
		Robolectric.buildActivity(PhotoViewActivity.class, view).setup();
	}

	@Test
	public void changeTheAvatarFromTheGallery() throws Exception {
		PersonInfoActivity p = open(Robolectric.buildActivity(MainHuoZhuActivity.class).setup().get());
		pick(p, R.id.tv_camera_album);
		Intent gallery = shadowOf(p).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_PICK, gallery.getAction());
		File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), "me.png");
		Files.write(f.toPath(), png(0xff00aa00));
		shadowOf(p).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(f)));
		waitUntil(() -> "头像修改成功".equals(ShadowToast.getTextOfLatestToast()), 5000);
		assertTrue(Arrays.equals(Files.readAllBytes(f.toPath()), server.file(String.valueOf(me.get("head_pic")))));
	}

	@Test
	public void logOutClosesTheHomeScreenAndOpensLogin() {
		MainHuoZhuActivity home = Robolectric.buildActivity(MainHuoZhuActivity.class).setup().get();
		PersonInfoActivity p = open(home);
		server.store.set(me, "is_login", "1");
		p.findViewById(R.id.rl_button).performClick();
		assertEquals(LoginActivity.class.getName(), shadowOf(p).getNextStartedActivity().getComponent().getClassName());
		assertTrue(p.isFinishing());
		waitUntil(() -> "2".equals(me.get("is_login")) && home.isFinishing(), 5000);
		assertEquals("", JPushInterface.alias);
		assertEquals("", RuntimeEnvironment.getApplication().getSharedPreferences("suoluomen", 0).getString("id", null));
	}
}

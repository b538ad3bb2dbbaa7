/*
 * Drives `InfoExamineActivity`, a three-page verification flow: real name, then driving licence,
 * then vehicle. Tests seed records into the "realname", "jia" and "che" tables and reopen the
 * activity to see which page it picks. They fill each form and answer photo requests from camera
 * or gallery with generated PNG files. Then they check the stored records and the next page or
 * activity. The `act` field holds the activity from the last `open`, and `pager`, `page` and
 * `photo` all read it.
 */
package com.jalbenor.suoluomen.renzheng;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.jalbenor.suoluomen.AppTestBase;
import com.jalbenor.suoluomen.R;
import com.jalbenor.suoluomen.bean.BaseModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.Map;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VerificationTest extends AppTestBase {
	private InfoExamineActivity act;

	@Before
	public void grant() {
		// Camera and storage permissions are granted to the application before each test.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
	}

	@Test
	public void opensThePageOfTheFirstUnfinishedStep() throws IOException {
		Map<String, Object> u = loginAs(1, "13900004001");
		open();
		// With no records, the first page (real name) opens.
		assertEquals(0, pager().getCurrentItem());
		assertEquals(View.VISIBLE, act.findViewById(R.id.iv_real_name).getVisibility());

		record("realname", u, "1");
		open();
		// An approved real-name record moves the start to page 1.
		assertEquals(1, pager().getCurrentItem());
		assertEquals(View.VISIBLE, act.findViewById(R.id.iv_drive).getVisibility());

		record("jia", u, "1");
		record("che", u, "1");
		open();
		// With the licence and vehicle approved too, tapping the vehicle tab shows page 2.
		clickHandled(act.findViewById(R.id.tv_car));
		assertEquals(2, pager().getCurrentItem());

		// When all three records are pending ("0"), the activity finishes and opens
		// `RenZhengZhongActivity` instead.
		for (String t : new String[]{"realname", "jia", "che"}) server.store.set(server.store.first(t, "user_id", u.get("id")), "status", "0");
		open();
		assertTrue(act.isFinishing());
		assertEquals(RenZhengZhongActivity.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void realNameWithCameraAndGalleryThenTheRejectedLicenceComesBackAndIsSentAgain() throws Exception {
		Map<String, Object> u = loginAs(1, "13900004002");
		// A rejected licence record ("2"), so the licence page shows the rejection and prefills
		// its number.
		Map<String, Object> jia = record("jia", u, "2");
		open();
		View real = page(RealNameFragment.class);
		type(real, R.id.et_person_name, "张三");
		type(real, R.id.et_person_id, "11010519491231002X");
		// The front photo comes from the camera, the other two from the gallery.
		photo(real, R.id.iv_person_zheng, true);
		photo(real, R.id.iv_person_fan, false);
		photo(real, R.id.iv_person_hand, false);
		clickHandled(real.findViewById(R.id.tv_button));
		// A successful submit moves the pager to page 1 and leaves the button reading "审核中".
		waitUntil(() -> pager().getCurrentItem() == 1, 10000);
		assertEquals("提交成功，请等待审核", ShadowToast.getTextOfLatestToast());
		Map<String, Object> rec = server.store.first("realname", "user_id", u.get("id"));
		assertEquals("张三", rec.get("real_name"));
		assertEquals("0", rec.get("status"));
		// The hand-held photo was uploaded and stored under the id in `card_shou`.
		assertTrue(server.file(String.valueOf(rec.get("card_shou"))).length > 0);
		assertEquals("审核中", ((TextView) real.findViewById(R.id.tv_button)).getText().toString());
		assertNull(shadowOf(act).peekNextStartedActivity());

		View drive = page(DriveFragment.class);
		assertEquals("您的信息已被后台拒绝，请重新填写", ((TextView) drive.findViewById(R.id.tv_jujue)).getText().toString());
		assertEquals(jia.get("jia_num"), ((EditText) drive.findViewById(R.id.et_dirve)).getText().toString());
		// The licence page loads the stored photos; once both are scanned under these names,
		// submit can resend them with no new pictures.
		waitUntil(() -> scanned("jiazheng.jpg") && scanned("jiafan.jpg"), 10000);
		clickHandled(drive.findViewById(R.id.tv_button));
		// Resending sets the existing record back to "0", and its back photo name then contains
		// "jiafan".
		waitUntil(() -> "0".equals(jia.get("status")), 10000);
		assertTrue(String.valueOf(jia.get("jia_fpic")).contains("jiafan"));
		waitUntil(() -> pager().getCurrentItem() == 2, 5000);
	}

	@Test
	public void vehicleWithTypeAndRoutePickers() throws IOException {
		Map<String, Object> u = loginAs(1, "13900004003");
		// Real name and licence approved, so the vehicle page (2) opens.
		record("realname", u, "1");
		record("jia", u, "1");
		open();
		assertEquals(2, pager().getCurrentItem());
		View car = page(CarFragment.class);
		type(car, R.id.et_chang, "9.6");
		type(car, R.id.et_chepai, "鲁A12345");
		clickHandled(car.findViewById(R.id.et_type));
		pick(R.id.lv_grade, "高栏");
		// Route picker: province, then city, then `tv_end` confirms.
		clickHandled(car.findViewById(R.id.et_start_luxian));
		pick(R.id.lv_address, "山东省");
		pick(R.id.lv_address, "济南市");
		clickHandled(ShadowDialog.getLatestDialog().findViewById(R.id.tv_end));
		clickHandled(car.findViewById(R.id.et_start_luxian));
		pick(R.id.lv_address, "河北省");
		// Waiting for replies lets the new province's cities load before confirming.
		awaitReplies();
		clickHandled(ShadowDialog.getLatestDialog().findViewById(R.id.tv_end));
		// Confirming with only a province after a city was picked keeps the province alone.
		assertEquals("a new province drops the city picked before", "河北省", ((TextView) car.findViewById(R.id.et_start_luxian)).getText().toString());
		clickHandled(car.findViewById(R.id.et_start_luxian));
		pick(R.id.lv_address, "山东省");
		pick(R.id.lv_address, "济南市");
		clickHandled(ShadowDialog.getLatestDialog().findViewById(R.id.tv_end));
		clickHandled(car.findViewById(R.id.et_end_luxian));
		pick(R.id.lv_address, "河北省");
		pick(R.id.lv_address, "石家庄市");
		clickHandled(ShadowDialog.getLatestDialog().findViewById(R.id.tv_end));
		assertEquals("高栏", ((TextView) car.findViewById(R.id.et_type)).getText().toString());
		photo(car, R.id.iv_person_zheng, false);
		photo(car, R.id.iv_person_fan, false);
		photo(car, R.id.iv_person_hand, true);
		clickHandled(car.findViewById(R.id.tv_button));
		waitUntil(() -> shadowOf(act).peekNextStartedActivity() != null, 10000);
		assertEquals(RenZhengZhongActivity.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
		Map<String, Object> che = server.store.first("che", "user_id", u.get("id"));
		// The stored route joins start and end with "-".
		assertEquals("山东省济南市-河北省石家庄市", che.get("che_route"));
		assertEquals("高栏", che.get("che_type"));
		assertEquals("鲁A12345", che.get("che_num"));
		assertEquals("0", che.get("status"));
	}

	@Test
	public void eachFormRefusesMissingOrBadFieldsInOrder() {
		Map<String, Object> u = loginAs(1, "13900004004");
		open();
		View real = page(RealNameFragment.class);
		expect(real, "请输入您的真实姓名");
		type(real, R.id.et_person_name, "李四");
		expect(real, "请输入您的身份证号码");
		// These digits ending in 1 fail the validity check; ending in lowercase x they pass on to
		// the photo check.
		type(real, R.id.et_person_id, "110105194912310021");
		expect(real, "请输入真实有效的身份证号码");
		type(real, R.id.et_person_id, "11010519491231002x");
		expect(real, "请选择要上传的身份证正面照");

		View drive = page(DriveFragment.class);
		expect(drive, "请输入您的驾驶证号");
		// The licence number is checked for presence, then the file number, and only then for
		// validity.
		type(drive, R.id.et_dirve, "1101051949");
		expect(drive, "请输入您的驾驶证档案编号");
		type(drive, R.id.et_dangan, "370100123456");
		expect(drive, "请输入真实有效的驾驶证号码");
		type(drive, R.id.et_dirve, "11010519491231002X");
		expect(drive, "请选择要上传的驾驶证正页照片");

		View car = page(CarFragment.class);
		expect(car, "请输入您车辆的真实长度");
		type(car, R.id.et_chang, "4.2");
		expect(car, "请输入您车辆的车型");
		type(car, R.id.et_type, "箱车");
		expect(car, "请输入您车辆的车牌号码");
		type(car, R.id.et_chepai, "冀A00001");
		expect(car, "请选择要上传的行驶证正面照");
		assertTrue(server.store.find("realname", "user_id", u.get("id")).isEmpty());
	}

	private void open() {
		// Builds a new activity with "status" 0 and waits for its server replies before the test
		// reads it.
		act = Robolectric.buildActivity(InfoExamineActivity.class, new Intent().putExtra("status", 0)).setup().get();
		awaitReplies();
	}

	private ViewPager pager() {
		return act.findViewById(R.id.vp_info);
	}

	private View page(Class<? extends Fragment> c) {
		// Returns the fragment's view; if none matches, the test fails with the class name.
		for (Fragment f : act.getSupportFragmentManager().getFragments()) if (c.isInstance(f)) return f.getView();
		throw new AssertionError(c.getSimpleName());
	}

	private static void type(View page, int id, String text) {
		((EditText) page.findViewById(id)).setText(text);
	}

	private static void expect(View page, String toast) {
		clickHandled(page.findViewById(R.id.tv_button));
		assertEquals(toast, ShadowToast.getTextOfLatestToast());
	}

	/** Taps a row of the list in the latest dialog, by its text, and waits for a list that follows. */
	private static void pick(int listId, String name) {
		// List data arrives late, so this waits for both the dialog and the named row.
		waitUntil(() -> ShadowDialog.getLatestDialog() != null && find(listId, name) >= 0, 5000);
		ListView lv = ShadowDialog.getLatestDialog().findViewById(listId);
		int pos = find(listId, name);
		// A fresh row view is passed as the clicked view, with the position also used as the id.
		lv.performItemClick(lv.getAdapter().getView(pos, null, lv), pos, pos);
		// Running the main looper lets the click's posted work show the next list or close the
		// dialog.
		shadowOf(android.os.Looper.getMainLooper()).idle();
	}

	private static int find(int listId, String name) {
		Dialog d = ShadowDialog.getLatestDialog();
		ListView lv = d.findViewById(listId);
		// Rows are matched by `BaseModel.name`; -1 means the name is absent.
		for (int i = 0; i < lv.getAdapter().getCount(); i++) if (name.equals(((BaseModel) lv.getAdapter().getItem(i)).name)) return i;
		return -1;
	}

	/** Taps an image slot, chooses camera or gallery in the sheet, and answers as that app would with a new picture. */
	private void photo(View page, int slot, boolean camera) throws IOException {
		clickHandled(page.findViewById(slot));
		clickHandled(ShadowDialog.getLatestDialog().findViewById(camera ? R.id.tv_camera_take : R.id.tv_camera_album));
		Intent asked = shadowOf(act).getNextStartedActivity();
		File f;
		Intent answer = null;
		if (camera) {
			assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, asked.getAction());
			Uri out = asked.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
			// The output path must start with "/download/"; e.g. "/download/x.jpg" becomes "x.jpg"
			// under external storage.
			f = new File(Environment.getExternalStorageDirectory(), out.getPath().substring("/download/".length()));
		} else {
			assertEquals(Intent.ACTION_PICK, asked.getAction());
			// `nanoTime` gives each gallery pick its own file name.
			f = new File(Environment.getExternalStorageDirectory(), "DCIM/p" + slot + "_" + System.nanoTime() + ".png");
			answer = new Intent().setData(Uri.fromFile(f));
		}
		f.getParentFile().mkdirs();
		// The slot id seeds the image, so different slots usually get different bytes.
		java.nio.file.Files.write(f.toPath(), png(slot));
		shadowOf(act).receiveResult(asked, Activity.RESULT_OK, answer);
	}

	private static byte[] png(int seed) throws IOException {
		BufferedImage img = new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB);
		// One row, at `seed % 30`, is painted red shading by x; e.g. seed 32 paints row 2, the
		// same row as seed 2.
		for (int x = 0; x < 40; x++) img.setRGB(x, seed % 30, 0xff0000 + x);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(img, "png", out);
		return out.toByteArray();
	}

	/** A verification record as a manager left it (status "1" approved, "2" rejected); the licence one with photos. */
	private static Map<String, Object> record(String table, Map<String, Object> u, String status) throws IOException {
		// Every table gets the same licence number, file number and two kept photos.
		return server.store.insert(table, "user_id", u.get("id"), "status", status, "jia_num", "11010519491231002X", "jia_card", "370100654321",
				"jia_zpic", server.keep("a.png", "image/png", png(1)), "jia_fpic", server.keep("b.png", "image/png", png(2)));
	}
}

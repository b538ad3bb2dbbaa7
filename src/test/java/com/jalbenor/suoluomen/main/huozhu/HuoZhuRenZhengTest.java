package com.jalbenor.suoluomen.main.huozhu;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.jalbenor.suoluomen.AppTestBase;
import com.jalbenor.suoluomen.R;
import com.jalbenor.suoluomen.renzheng.RenZhengZhongActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Map;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Verification (HuoZhuRenZhengActivity): real name and company, opened from the account page. */
@RunWith(RobolectricTestRunner.class)
public class HuoZhuRenZhengTest extends AppTestBase {
	private static final String ID = "11010519491231002X";
	private File photo;

	@Before
	public void device() throws IOException {
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
		photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
		try (FileOutputStream out = new FileOutputStream(photo)) {
			out.write(server.file(server.base() + "/files/goods1.png"));
		}
	}

	private HuoZhuRenZhengActivity open() {
		return Robolectric.buildActivity(HuoZhuRenZhengActivity.class, new Intent().putExtra("status", 0)).setup().get();
	}

	private static void settle(long ms) {
		long end = System.currentTimeMillis() + ms;
		waitUntil(() -> System.currentTimeMillis() > end, ms + 1000);
	}

	private static View page(Activity a, Class<?> cls) {
		for (Fragment f : ((HuoZhuRenZhengActivity) a).getSupportFragmentManager().getFragments()) if (cls.isInstance(f)) return f.getView();
		throw new AssertionError(cls.getSimpleName());
	}

	private static String submit(View page) {
		shadowOf(Looper.getMainLooper()).idle();
		page.findViewById(R.id.tv_button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return ShadowToast.getTextOfLatestToast();
	}

	private static void type(View page, int id, String text) {
		((TextView) page.findViewById(id)).setText(text);
	}

	/** Taps the picture, chooses 从相册选择 and returns the photo from the gallery. */
	private void pick(Activity a, View page, int id) {
		page.findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		ShadowDialog.getLatestDialog().findViewById(R.id.tv_camera_album).performClick();
		Intent gallery = shadowOf(a).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_PICK, gallery.getAction());
		shadowOf(a).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void newOwnerSubmitsRealNameThenCompanyWithEveryCheckInOrder() {
		Object uid = loginAs(2, "13900000711").get("id");
		HuoZhuRenZhengActivity a = open();
		settle(500);
		View real = page(a, HuoZhuRealNameFragment.class);
		assertEquals("请输入您的真实姓名", submit(real));
		type(real, R.id.et_person_name, "李明");
		assertEquals("请输入您的身份证号码", submit(real));
		type(real, R.id.et_person_id, "110105194912310021");
		assertEquals("请输入真实有效的身份证号码", submit(real));
		type(real, R.id.et_person_id, ID);
		assertEquals("请选择要上传的身份证正面照", submit(real));
		pick(a, real, R.id.iv_person_zheng);
		assertEquals("请选择要上传的身份证反面照", submit(real));
		pick(a, real, R.id.iv_person_fan);
		assertEquals("请选择要上传的手持身份证照片", submit(real));
		pick(a, real, R.id.iv_person_hand);
		submit(real);
		waitUntil(() -> "提交成功，请等待审核".equals(ShadowToast.getTextOfLatestToast()), 10000);
		assertEquals("审核中", ((TextView) real.findViewById(R.id.tv_button)).getText().toString());
		Map<String, Object> rec = server.store.first("realname", "user_id", uid);
		assertEquals("李明", rec.get("real_name"));
		assertEquals(ID, rec.get("idcard"));
		assertEquals("0", rec.get("status"));
		assertTrue(server.file((String) rec.get("card_shou")).length > 0);

		waitUntil(() -> ((ViewPager) a.findViewById(R.id.vp_info)).getCurrentItem() == 1, 3000);
		View company = page(a, CompanyRenZhengFragment.class);
		assertEquals("请输入公司名称", submit(company));
		type(company, R.id.et_person_name, "顺达物流有限公司");
		assertEquals("请输入公司地址", submit(company));
		type(company, R.id.et_person_id, "济南市历下区经十路100号");
		assertEquals("请输入公司工商注册号", submit(company));
		type(company, R.id.et_zhizhao_num, "370102000012345");
		assertEquals("请选择上传的营业执照图片", submit(company));
		pick(a, company, R.id.iv_zhizhao);
		submit(company);
		waitUntil(() -> a.isFinishing(), 10000);
		assertEquals("提交成功，请等待审核", ShadowToast.getTextOfLatestToast());
		assertEquals(RenZhengZhongActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		Map<String, Object> c = server.store.first("company", "user_id", uid);
		assertEquals("济南市历下区经十路100号", c.get("company_addr"));
		assertEquals("370102000012345", c.get("company_card"));
		assertEquals("0", c.get("status"));
		assertTrue(server.file((String) c.get("company_pic")).length > 0);
	}

	@Test
	public void rejectedRealNameComesBackFilledInAndIsSentAgain() {
		Object uid = loginAs(2, "13900000712").get("id");
		String old = server.keep("zheng.png", "image/png", server.file(server.base() + "/files/goods2.png"));
		Map<String, Object> rec = server.store.insert("realname", "user_id", uid, "real_name", "李明", "idcard", ID,
				"card_z", old, "card_f", old, "card_shou", old, "status", "2");
		HuoZhuRenZhengActivity a = open();
		View real = page(a, HuoZhuRealNameFragment.class);
		waitUntil(() -> "重新提交".equals(((TextView) real.findViewById(R.id.tv_button)).getText().toString()), 5000);
		assertEquals("您的信息已被后台拒绝，请重新填写", ((TextView) real.findViewById(R.id.tv_jujue)).getText().toString());
		assertEquals("李*", ((TextView) real.findViewById(R.id.et_person_name)).getText().toString());
		assertEquals(0, ((ViewPager) a.findViewById(R.id.vp_info)).getCurrentItem());
		// the record comes back masked: as it is, the ID number fails the check
		assertEquals("请输入真实有效的身份证号码", submit(real));

		File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "suoluomen/huoshou.jpg");
		waitUntil(() -> saved.length() > 0, 10000);
		settle(300);
		type(real, R.id.et_person_name, "李明");
		type(real, R.id.et_person_id, ID);
		submit(real);
		waitUntil(() -> "提交成功，请等待审核".equals(ShadowToast.getTextOfLatestToast()), 10000);
		assertEquals(1, server.store.find("realname", "user_id", uid).size());
		assertEquals("0", rec.get("status"));
		assertNotEquals(old, rec.get("card_z"));
	}

	@Test
	public void approvedRecordsUnlockTheTabsAndRecordsUnderReviewLeadToTheWaitingPage() {
		Object uid = loginAs(2, "13900000713").get("id");
		String pic = server.base() + "/files/goods1.png";
		server.store.insert("realname", "user_id", uid, "real_name", "李明", "idcard", ID, "card_z", pic, "card_f", pic, "card_shou", pic, "status", "1");
		Map<String, Object> c = server.store.insert("company", "user_id", uid, "company_name", "顺达物流", "company_addr", "济南",
				"company_card", "1", "company_pic", pic, "status", "1");
		HuoZhuRenZhengActivity a = open();
		ViewPager pager = a.findViewById(R.id.vp_info);
		waitUntil(() -> {
			a.findViewById(R.id.tv_company).performClick();
			return pager.getCurrentItem() == 1;
		}, 5000);
		waitUntil(() -> "已通过".equals(((TextView) page(a, CompanyRenZhengFragment.class).findViewById(R.id.tv_button)).getText().toString()), 5000);
		assertEquals("资料审核已通过，请勿重复提交", submit(page(a, CompanyRenZhengFragment.class)));
		a.findViewById(R.id.tv_real_name).performClick();
		assertEquals(0, pager.getCurrentItem());

		server.store.set(server.store.first("realname", "user_id", uid), "status", "0");
		server.store.set(c, "status", "0");
		HuoZhuRenZhengActivity waiting = open();
		waitUntil(waiting::isFinishing, 5000);
		assertEquals(RenZhengZhongActivity.class.getName(), shadowOf(waiting).getNextStartedActivity().getComponent().getClassName());
	}
}

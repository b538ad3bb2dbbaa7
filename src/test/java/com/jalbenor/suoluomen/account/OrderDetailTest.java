/*
 * Drives the order detail screen in Robolectric as a logged-in truck owner and checks both the
 * toasts and dialogs it shows and the order rows the test server's store holds afterwards. Each
 * test inserts an order in a chosen order_status with OrderTest.order. It then opens
 * ActivityOrderDetail through open(), which returns only once the server's data has filled the
 * page. Buttons and dialogs are driven with tap and inDialog. Photo uploads go through pickPhoto,
 * which answers the camera or gallery request the screen started and returns the bytes it wrote,
 * so a test can compare them byte for byte with the file the server stored.
 */
package com.jalbenor.suoluomen.account;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.jalbenor.suoluomen.AppTestBase;
import com.jalbenor.suoluomen.MyApp;
import com.jalbenor.suoluomen.R;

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
import java.util.Map;

import static com.jalbenor.suoluomen.account.OrderTest.cargoOwner;
import static com.jalbenor.suoluomen.account.OrderTest.order;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** An order's detail page: pick-up, delivery, rating, insurance, deletion, the cargo owner and the contract. */
@RunWith(RobolectricTestRunner.class)
public class OrderDetailTest extends AppTestBase {
	/**
	 * Rows of the test server's store. Tests read order maps again after app actions and expect
	 * new values (o.get("order_status") after pick-up), so these maps reflect what the server
	 * wrote.
	 */
	private Map<String, Object> me, cargo;

	@Before
	public void truckOwnerWithAnOrder() {
		// Granted before any activity starts, so the camera, gallery and location paths the detail
		// page takes are not stopped by a permission check.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
				Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION);
		// User type 1 is the truck side; cargoOwner stores its users with user_type "2".
		me = loginAs(1, "13900000301");
		// Reuses a cargo owner the store already holds for this phone and inserts one only when
		// none is found, so setup never creates two users with the same phone.
		if (cargo == null) cargo = server.store.first("users", "user_phone", "13900000401");
		if (cargo == null) cargo = cargoOwner("13900000401");
	}

	/** The detail page as the list rows open it, once its order has loaded. */
	private ActivityOrderDetail open(Map<String, Object> o) {
		// The id and status extras are the ones a list row puts on its intent, as OrderTest
		// checks.
		ActivityOrderDetail d = Robolectric.buildActivity(ActivityOrderDetail.class,
				new Intent().putExtra("id", (String) o.get("id")).putExtra("status", (String) o.get("order_status"))).setup().get();
		// Views are filled only after the asynchronous load; "钢材" is the huo_type that order()
		// stores, so asserting before this would see empty text.
		waitUntil(() -> ((TextView) d.findViewById(R.id.tv_huo_name)).getText().toString().equals("钢材"), 5000);
		return d;
	}

	private static View tap(Activity a, int id) {
		View v = a.findViewById(id);
		// Asserting visibility first makes a test fail when the page's state hides a button,
		// rather than silently clicking a hidden view.
		assertEquals(View.VISIBLE, v.getVisibility());
		v.performClick();
		return v;
	}

	private static View inDialog(int id) {
		// Always the newest dialog, so after a confirm dialog's OK the next lookup finds the
		// upload dialog that followed it.
		Dialog d = ShadowDialog.getLatestDialog();
		assertTrue(d.isShowing());
		return d.findViewById(id);
	}

	private static byte[] png(File f) throws Exception {
		// The camera's target directory under external storage may not exist yet.
		f.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(f)) {
			// A blank 40×30 bitmap at quality 100; the bytes are read back from disk so they are
			// exactly what the app will upload.
			Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		return java.nio.file.Files.readAllBytes(f.toPath());
	}

	/** Picks a ticket photo in the open upload dialog: camera (the photo is written where the camera was asked to) or gallery. */
	private static byte[] pickPhoto(Activity a, Dialog upload, boolean camera) throws Exception {
		// Opens the camera/album chooser, which then becomes the latest dialog for the next line.
		upload.findViewById(R.id.iv_huidan).performClick();
		ShadowDialog.getLatestDialog().findViewById(camera ? R.id.tv_camera_take : R.id.tv_camera_album).performClick();
		Intent asked = shadowOf(a).getNextStartedActivityForResult().intent;
		byte[] bytes;
		if (camera) {
			assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, asked.getAction());
			// The app names the file it wants the camera to write; the test writes the photo there
			// itself.
			Uri out = asked.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
			// The Uri path starts with "/download/", which is stripped so the rest resolves under
			// the external storage directory, where the app then looks for the file.
			bytes = png(new File(android.os.Environment.getExternalStorageDirectory(), out.getPath().replaceFirst("^/download/", "")));
			// The capture result carries no data intent; the app must take the photo from the path
			// it asked for.
			shadowOf(a).receiveResult(asked, Activity.RESULT_OK, null);
		} else {
			assertEquals(Intent.ACTION_PICK, asked.getAction());
			// A fresh nanoTime name keeps a second pick in the same test from overwriting the
			// first file.
			File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), "ticket" + System.nanoTime() + ".png");
			bytes = png(f);
			shadowOf(a).receiveResult(asked, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(f)));
		}
		return bytes;
	}

	@Test
	public void pickUpAsksTakesTheLoadingTicketAndStartsTransportAndTheTicketCanBeResentAlone() throws Exception {
		// Reset so the later check of 1 proves that pick-up set it.
		MyApp.stasus = 0;
		Map<String, Object> o = order(cargo, me, "1");
		ActivityOrderDetail d = open(o);
		assertEquals("经十路1号", text(d, R.id.tv_start_address));
		assertEquals("中山路2号", text(d, R.id.tv_end_address));
		tap(d, R.id.tv_jiehuo);
		assertEquals("您是否已经接到货物？", ((TextView) inDialog(R.id.tv_content)).getText().toString());
		// OK on the confirm dialog replaces it with the loading-ticket upload dialog.
		inDialog(R.id.tv_ok).performClick();
		assertEquals("请上传装货磅单", ((TextView) inDialog(R.id.tv_title_dialog)).getText().toString());
		inDialog(R.id.tv_post_up).performClick();
		assertEquals("请先上传您的磅单", ShadowToast.getTextOfLatestToast());
		// Submitting without a photo is refused and the order stays in status "1".
		assertEquals("1", o.get("order_status"));

		Dialog upload = ShadowDialog.getLatestDialog();
		upload.findViewById(R.id.iv_huidan).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.tv_camera_take).performClick();
		// A camera result with no file written at the asked path gives the path-error toast and
		// leaves the dialog without a photo, so the next submit is still refused.
		shadowOf(d).receiveResult(shadowOf(d).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
		assertEquals("图片路径错误", ShadowToast.getTextOfLatestToast());
		upload.findViewById(R.id.tv_post_up).performClick();
		assertEquals("请先上传您的磅单", ShadowToast.getTextOfLatestToast());
		byte[] photo = pickPhoto(d, upload, true);
		upload.findViewById(R.id.tv_post_up).performClick();
		waitUntil(() -> "接货成功，装货磅单已提交审核".equals(ShadowToast.getTextOfLatestToast()), 5000);
		// A successful pick-up moves the order from "1" to "2", marks zhuang_status "1", stores
		// the photo under jiehuo_pic and sets MyApp.stasus to 1.
		assertEquals("2", o.get("order_status"));
		assertEquals("1", o.get("zhuang_status"));
		assertArrayEquals(photo, server.file((String) o.get("jiehuo_pic")));
		assertEquals(1, MyApp.stasus);

		// With zhuang_status "3" the page offers tv_shang_zhuanghuo, which resends only the
		// loading ticket without another pick-up.
		server.store.set(o, "zhuang_status", "3");
		ActivityOrderDetail again = open(o);
		tap(again, R.id.tv_shang_zhuanghuo);
		Dialog upload2 = ShadowDialog.getLatestDialog();
		byte[] photo2 = pickPhoto(again, upload2, false);
		upload2.findViewById(R.id.tv_post_up).performClick();
		waitUntil(() -> "装货磅单已提交审核".equals(ShadowToast.getTextOfLatestToast()), 5000);
		assertEquals("1", o.get("zhuang_status"));
		assertArrayEquals(photo2, server.file((String) o.get("jiehuo_pic")));
		// After the resend zhuang_status is "1" again, jiehuo_pic holds the new photo, and the
		// resend button is hidden.
		assertEquals(View.GONE, again.findViewById(R.id.tv_shang_zhuanghuo).getVisibility());
	}

	@Test
	public void deliveryWaitsForThePassedLoadingTicketThenUploadsTheUnloadingTicketAlsoAsReceipt() throws Exception {
		Map<String, Object> o = order(cargo, me, "2");
		// zhuang_status "1" blocks delivery with the under-review toast; "3" blocks it with the
		// upload-first toast; only "2" lets it go on.
		server.store.set(o, "zhuang_status", "1");
		tap(open(o), R.id.tv_songda);
		assertEquals("装货磅单审核中，请等待", ShadowToast.getTextOfLatestToast());
		server.store.set(o, "zhuang_status", "3");
		tap(open(o), R.id.tv_songda);
		assertEquals("请先上传装货磅单", ShadowToast.getTextOfLatestToast());
		assertEquals("2", o.get("order_status"));

		server.store.set(o, "zhuang_status", "2");
		ActivityOrderDetail d = open(o);
		tap(d, R.id.tv_songda);
		assertEquals("货物是否已送达？", ((TextView) inDialog(R.id.tv_content)).getText().toString());
		inDialog(R.id.tv_ok).performClick();
		assertEquals("请上传卸货磅单", ((TextView) inDialog(R.id.tv_title_dialog)).getText().toString());
		Dialog upload = ShadowDialog.getLatestDialog();
		byte[] photo = pickPhoto(d, upload, false);
		upload.findViewById(R.id.tv_post_up).performClick();
		// The page closes itself after the upload, so the toast is checked only once it is
		// finishing.
		waitUntil(d::isFinishing, 5000);
		assertEquals("卸货磅单已提交，等待货主确认", ShadowToast.getTextOfLatestToast());
		// Delivery moves the order to "4", stores the unloading ticket under xiehuo_pic and sets
		// MyApp.stasus to 2.
		assertEquals("4", o.get("order_status"));
		assertArrayEquals(photo, server.file((String) o.get("xiehuo_pic")));
		assertEquals(2, MyApp.stasus);

		// In status "5" the receipt button uploads into the same xiehuo_pic field and sets the
		// order back to "4".
		server.store.set(o, "order_status", "5");
		ActivityOrderDetail receipt = open(o);
		tap(receipt, R.id.tv_shang_huidan);
		Dialog upload2 = ShadowDialog.getLatestDialog();
		byte[] photo2 = pickPhoto(receipt, upload2, true);
		upload2.findViewById(R.id.tv_post_up).performClick();
		waitUntil(receipt::isFinishing, 5000);
		assertEquals("4", o.get("order_status"));
		assertArrayEquals(photo2, server.file((String) o.get("xiehuo_pic")));
	}

	@Test
	public void rateTheCargoOwnerInsureOnceAndDeleteTheFinishedOrder() {
		Map<String, Object> o = order(cargo, me, "6");
		ActivityOrderDetail d = open(o);
		tap(d, R.id.tv_pingjia);
		// The first submit has an empty text; the dialog must still be showing, because the
		// following inDialog calls assert isShowing.
		inDialog(R.id.tv_post_pingjia).performClick();
		((EditText) inDialog(R.id.et_pingjia)).setText("货主很守时");
		inDialog(R.id.tv_post_pingjia).performClick();
		waitUntil(d::isFinishing, 5000);
		assertEquals("评价成功", ShadowToast.getTextOfLatestToast());
		// Rating moves the order from "6" to "7" and stores the text as user_commit.
		assertEquals("7", o.get("order_status"));
		assertEquals("货主很守时", o.get("user_commit"));

		server.store.set(o, "order_status", "3");
		ActivityOrderDetail done = open(o);
		// In status "3" the page shows the stored rating and offers insurance and deletion.
		assertEquals("货主很守时", ((TextView) done.findViewById(R.id.tv_che_ping)).getText().toString());
		tap(done, R.id.tv_toubao);
		waitUntil(() -> "投保成功".equals(ShadowToast.getTextOfLatestToast()), 5000);
		tap(done, R.id.tv_toubao);
		// A second insurance request gets the duplicate toast, and toubao stays "1".
		waitUntil(() -> "当前订单已投保，请勿重复提交".equals(ShadowToast.getTextOfLatestToast()), 5000);
		assertEquals("1", o.get("toubao"));
		tap(done, R.id.tv_delete);
		waitUntil(done::isFinishing, 5000);
		assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
		assertEquals("1", o.get("che_del"));
		// Deleting only sets che_del on the row: the order is still in the store under this truck
		// owner.
		assertTrue(server.store.find("orders", "user_yun", me.get("id"), "che_del", "1").contains(o));
	}

	@Test
	public void cargoOwnersInfoAndTheContractOfThisOrderForEachSide() {
		Map<String, Object> o = order(cargo, me, "1");
		ActivityOrderDetail d = open(o);
		tap(d, R.id.tv_ownner_name);
		Intent info = shadowOf(d).getNextStartedActivity();
		// The owner-info screen is given the order's id, not the cargo owner's user id.
		assertEquals(o.get("id"), info.getStringExtra("id"));
		HuoZhuInfoActivity owner = Robolectric.buildActivity(HuoZhuInfoActivity.class, info).setup().get();
		waitUntil(() -> ((TextView) owner.findViewById(R.id.tv_real_name)).getText().toString().equals("李货主"), 5000);
		// The phone number is shown with its middle four digits masked.
		assertEquals("联系电话：139****0401", ((TextView) owner.findViewById(R.id.tv_phone_num)).getText().toString());
		assertEquals("济南钢材贸易公司", ((TextView) owner.findViewById(R.id.tv_company_nme)).getText().toString());
		assertEquals(View.GONE, owner.findViewById(R.id.ll_zhizhao).getVisibility());

		// Without an id extra the screen toasts and finishes during setup itself.
		HuoZhuInfoActivity noId = Robolectric.buildActivity(HuoZhuInfoActivity.class, new Intent().putExtra("flag", "10")).setup().get();
		assertEquals("该货主当前信息不足，暂无法展示", ShadowToast.getTextOfLatestToast());
		assertTrue(noId.isFinishing());

		tap(d, R.id.tv_hetong_che);
		Intent contract = shadowOf(d).getNextStartedActivity();
		// Type "1" is the truck owner's contract.
		assertEquals("1", contract.getStringExtra("type"));
		HeTongActivity che = Robolectric.buildActivity(HeTongActivity.class, contract).setup().get();
		WebView web = che.findViewById(R.id.web);
		waitUntil(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null, 5000);
		String page = shadowOf(web).getLastLoadDataWithBaseURL().data;
		// The page has the carrier-side label, the owner's real name, and full start and end
		// addresses, so the region ids that order() stores are turned into province, city and
		// district names.
		assertTrue(page, page.contains("承运方车主") && page.contains("李货主") && page.contains("山东省济南市历下区经十路1号") && page.contains("河北省石家庄市长安区中山路2号"));

		// As the cargo owner, type "2" gives the shipper-side contract, while type "1" for the
		// same order gets the not-found toast.
		loginAs(2, "13900000401");
		HeTongActivity huo = Robolectric.buildActivity(HeTongActivity.class, new Intent().putExtra("id", (String) o.get("id")).putExtra("type", "2")).setup().get();
		WebView web2 = huo.findViewById(R.id.web);
		waitUntil(() -> shadowOf(web2).getLastLoadDataWithBaseURL() != null, 5000);
		assertTrue(shadowOf(web2).getLastLoadDataWithBaseURL().data.contains("托运方货主"));
		Robolectric.buildActivity(HeTongActivity.class, new Intent().putExtra("id", (String) o.get("id")).putExtra("type", "1")).setup().get();
		waitUntil(() -> "订单不存在".equals(ShadowToast.getTextOfLatestToast()), 5000);
	}
}

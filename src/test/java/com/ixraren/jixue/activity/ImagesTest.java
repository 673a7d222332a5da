package com.ixraren.jixue.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.cybetor.data.prefs.PreferenceStore;
import com.ixraren.jixue.util.FileUtils;
import com.ixraren.jixue.util.IntentHelper;
import com.ixraren.xuetuan.AppRun;
import com.ixraren.xuetuan.ResourceIds;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;

/**
 * Pictures: the album picker, the gallery and the cropper, each from the screen that opens it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImagesTest {
	private StandInServer server;
	private Activity home;

	@Before
	public void startServer() throws Exception {
		server = AppRun.startServer();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
	}

	@After
	public void stopServer() {
		server.stop();
	}

	private static Bitmap bitmap(int w, int h) {
		Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(Color.rgb(w % 256, h % 256, 120));
		return bitmap;
	}

	/** A picture of w by h pixels that the camera or the phone saved into its pictures, in folder; its file. */
	public static File pictureInMediaStore(String folder, String name, int w, int h) throws Exception {
		ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
		ContentValues values = new ContentValues();
		values.put(MediaStore.Images.Media.DISPLAY_NAME, name);
		values.put(MediaStore.Images.Media.MIME_TYPE, name.endsWith(".png") ? "image/png" : "image/jpeg");
		values.put(MediaStore.Images.Media.RELATIVE_PATH, folder);
		Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
		Cursor row = resolver.query(uri, new String[] { MediaStore.Images.Media.DATA }, null, null, null);
		row.moveToFirst();
		File file = new File(row.getString(0));
		row.close();
		file.getParentFile().mkdirs();
		OutputStream out = new FileOutputStream(file);
		bitmap(w, h).compress(name.endsWith(".png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 90, out);
		out.close();
		return file;
	}

	/** Opens the album as the chat's picture button and the Q&A publish page do (request 18). */
	private Activity openAlbum() throws Exception {
		home.startActivityForResult(new Intent(home, AlbumSelectorActivity.class), 18);
		Activity album = AppRun.next(home);
		AppRun.settle(500);
		return album;
	}

	/** The mark in the corner of the grid's cell at position, which selects the picture. */
	private static void mark(Activity album, int position) {
		GridView grid = (GridView) album.findViewById(ResourceIds.Id2.id_gridView);
		((ViewGroup) grid.getChildAt(position)).getChildAt(1).performClick();
	}

	@Test
	public void albumPicksTwoPicturesForItsCaller() throws Exception {
		home = AppRun.launch();
		File a = pictureInMediaStore("DCIM/Camera", "a.jpg", 64, 48);
		File b = pictureInMediaStore("DCIM/Camera", "b.png", 48, 64);
		pictureInMediaStore("Pictures/Screenshots", "c.jpg", 32, 32);
		Activity album = openAlbum();
		assertEquals("所有图片( 3张)", ((TextView) album.findViewById(ResourceIds.Id2.id_choose_dir)).getText().toString());

		// the folder list, then the camera's folder
		album.findViewById(ResourceIds.Id2.id_bottom_ly).performClick();
		AppRun.settle(200);
		ListView folders = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
				.getContentView().findViewById(ResourceIds.Id2.list_dir);
		String rows = AppRun.texts(folders);
		assertTrue(rows, rows.contains("Camera\n2张") && rows.contains("Screenshots\n1张"));
		folders.performItemClick(folders.getChildAt(1), 1, 1);
		AppRun.settle(200);
		assertEquals("Camera(2张)", ((TextView) album.findViewById(ResourceIds.Id2.id_choose_dir)).getText().toString());
		mark(album, 0);
		mark(album, 1);
		TextView send = (TextView) album.findViewById(ResourceIds.Id2.bt_name_right);
		assertEquals("发送(2)", send.getText().toString());
		send.performClick();

		assertTrue(album.isFinishing());
		assertEquals(2, shadowOf(album).getResultCode());
		ArrayList<String> paths = shadowOf(album).getResultIntent().getStringArrayListExtra("image_urls");
		assertEquals(2, paths.size());
		assertTrue(paths.toString(), paths.containsAll(Arrays.asList(a.getPath(), b.getPath())));
	}

	/** The folder saved at the last send is gone: the album opens on all pictures. */
	@Test
	public void albumOpensOnAllPicturesWhenTheLastFolderIsGone() throws Exception {
		home = AppRun.launch();
		PreferenceStore.getInstance().putString("last_folder_name", "Old");
		pictureInMediaStore("DCIM/Camera", "a.jpg", 64, 48);
		pictureInMediaStore("Pictures/Screenshots", "c.jpg", 32, 32);
		Activity album = openAlbum();
		assertEquals("所有图片( 2张)", ((TextView) album.findViewById(ResourceIds.Id2.id_choose_dir)).getText().toString());
		assertEquals(2, ((GridView) album.findViewById(ResourceIds.Id2.id_gridView)).getChildCount());
	}

	@Test
	public void albumRefusesAnEmptyPickAndTakesOnePictureOnATap() throws Exception {
		home = AppRun.launch();
		Activity album = openAlbum();
		assertEquals("当前手机没有图片，请选择拍照传图", ShadowToast.getTextOfLatestToast());
		assertTrue(album.isFinishing());

		File a = pictureInMediaStore("DCIM/Camera", "a.jpg", 64, 48);
		album = openAlbum();
		album.findViewById(ResourceIds.Id2.bt_name_right).performClick();
		assertEquals("请选择图片", ShadowToast.getTextOfLatestToast());
		assertFalse(album.isFinishing());
		GridView grid = (GridView) album.findViewById(ResourceIds.Id2.id_gridView);
		((ViewGroup) grid.getChildAt(0)).getChildAt(0).performClick();
		assertEquals(1, shadowOf(album).getResultCode());
		assertEquals(a.getPath(), shadowOf(album).getResultIntent().getStringExtra("image_url"));
	}

	@Test
	public void meTabPhotoOpensInTheGalleryAndSaves() throws Exception {
		// the student's photo, uploaded before and served by the server
		ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
		bitmap(120, 90).compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
		int id = server.state().addUpload(1001, "photo", "me.jpg", "image/jpeg", jpeg.toByteArray()).id;
		server.state().user(1001).put("photo", "http://127.0.0.1:" + server.port() + "/files/" + id + "/me.jpg");
		home = AppRun.logIn("13800001001", "xuetuan1001");
		home.findViewById(ResourceIds.Id2.mine_photo).performClick();
		Activity gallery = AppRun.next(home);
		assertEquals(GalleryActivity.class, gallery.getClass());
		AppRun.settle(1000);

		assertEquals("1/1", ((TextView) gallery.findViewById(ResourceIds.Id2.page_index)).getText().toString());
		ViewPager pager = (ViewPager) gallery.findViewById(ResourceIds.Id2.pager);
		ImageView page = (ImageView) pager.getChildAt(0);
		assertEquals(120, page.getDrawable().getIntrinsicWidth());
		gallery.findViewById(ResourceIds.Id2.menu_view).performClick();
		ViewGroup sheet = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewById(android.R.id.content)).getChildAt(0);
		String options = AppRun.texts(sheet);
		assertTrue(options, options.contains("保存到手机\n转发"));
		((ViewGroup) sheet.getChildAt(0)).getChildAt(0).performClick();
		AppRun.settle(1000);
		assertEquals("已经保存到相册！", ShadowToast.getTextOfLatestToast());
		Cursor saved = gallery.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null, null);
		assertEquals(1, saved.getCount());
		saved.close();

		gallery.onBackPressed();
		assertTrue(gallery.isFinishing());
		assertEquals(1, shadowOf(gallery).getResultIntent().getIntExtra("count", 0));
	}

	/** The gallery on the given pictures at index; no screen of the app opens it in edit mode, so its intent does. */
	private static GalleryActivity gallery(ArrayList<String> urls, int index, boolean edit) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), GalleryActivity.class);
		intent.putExtra("cur_Index", index);
		intent.putStringArrayListExtra("image_url", urls);
		intent.putExtra("show_type", GalleryActivity.MODE_DELETABLE);
		intent.putExtra("edit_image", edit);
		return Robolectric.buildActivity(GalleryActivity.class, intent).setup().get();
	}

	@Test
	public void galleryOpensAtItsIndexAndHandsBackTheDeletedPicture() throws Exception {
		ArrayList<String> urls = new ArrayList<String>();
		for (String name : new String[] { "a.jpg", "b.jpg", "c.jpg" }) {
			urls.add(pictureInMediaStore("DCIM/Camera", name, 40, 30).getPath());
		}
		// paging in a loop: a padding page stands before the first picture
		GalleryActivity looping = gallery(new ArrayList<String>(urls), 2, false);
		assertEquals("3/3", ((TextView) looping.findViewById(ResourceIds.Id2.page_index)).getText().toString());
		assertEquals(2, looping.getCurrentIndex());

		GalleryActivity editing = gallery(new ArrayList<String>(urls), 1, true);
		TextView index = (TextView) editing.findViewById(ResourceIds.Id2.page_index);
		assertEquals("2/3", index.getText().toString());
		assertEquals(1, editing.getCurrentIndex());
		editing.findViewById(ResourceIds.Id2.del_btn).performClick();
		assertEquals("2/2", index.getText().toString());
		assertEquals(Arrays.asList(urls.get(0), urls.get(2)), editing.imageUrls);
		editing.onBackPressed();

		assertEquals(Activity.RESULT_OK, shadowOf(editing).getResultCode());
		assertEquals(Arrays.asList(urls.get(1)), shadowOf(editing).getResultIntent().getStringArrayListExtra("image_url"));
	}

	/** The size of the picture in the file at path. */
	private static String size(String path) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		return options.outWidth + "x" + options.outHeight;
	}

	/** Opens the cropper on a picture chosen in the phone's gallery, as the student page's avatar does (request 16). */
	private Activity openCrop(Uri picked) throws Exception {
		home.startActivityForResult(IntentHelper.createCropIntentFromUriForApp(home, picked), 12);
		Activity crop = AppRun.next(home);
		assertEquals(CropImageActivity.class, crop.getClass());
		return crop;
	}

	@Test
	public void cropReturnsASmallerPicture() throws Exception {
		home = AppRun.launch();
		File photo = pictureInMediaStore("DCIM/Camera", "p.jpg", 640, 480);
		Activity crop = openCrop(Uri.fromFile(photo));
		assertEquals("发送", ((TextView) crop.findViewById(ResourceIds.Id2.send)).getText().toString());
		new File(FileUtils.tempImagePath).delete();
		crop.findViewById(ResourceIds.Id2.image_send).performClick();
		AppRun.settle(500);

		assertTrue(crop.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
		// decoded at the screen's width (320), then the centred rectangle without the tenth on each side
		assertEquals("256x192", size(FileUtils.tempImagePath));
	}

	@Test
	public void cropForAnUploadWritesANewFileAndCancelWritesNone() throws Exception {
		home = AppRun.launch();
		File photo = pictureInMediaStore("DCIM/Camera", "p.jpg", 640, 480);
		// the Q&A publish page and the post page ask for an upload (crop_pic 0)
		Intent intent = IntentHelper.createCropIntentFromUriForApp(home, Uri.fromFile(photo));
		intent.putExtra("crop_pic", 0);
		home.startActivityForResult(intent, 12);
		Activity crop = AppRun.next(home);
		assertEquals("上传", ((TextView) crop.findViewById(ResourceIds.Id2.send)).getText().toString());
		crop.findViewById(ResourceIds.Id2.image_rotate).performClick();
		crop.findViewById(ResourceIds.Id2.image_send).performClick();
		AppRun.settle(500);
		String path = shadowOf(crop).getResultIntent().getAction();
		assertTrue(path, path.startsWith(FileUtils.cacheDir));
		assertEquals("192x256", size(path));

		new File(FileUtils.tempImagePath).delete();
		crop = openCrop(Uri.fromFile(photo));
		crop.findViewById(ResourceIds.Id2.image_cancel).performClick();
		assertTrue(crop.isFinishing());
		assertEquals(Activity.RESULT_CANCELED, shadowOf(crop).getResultCode());
		assertFalse(new File(FileUtils.tempImagePath).exists());
	}
}

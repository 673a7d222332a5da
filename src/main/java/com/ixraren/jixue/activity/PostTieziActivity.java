package com.ixraren.jixue.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixraren.jixue.api.ApiEndpoints;
import com.ixraren.jixue.download.RequestTask;
import com.ixraren.jixue.download.Response;
import com.ixraren.jixue.image.ImageLoader;
import com.ixraren.jixue.swipeback.SwipeBackActivity;
import com.ixraren.jixue.util.ResUtils;
import com.ixraren.jixue.util.ToastHelper;
import com.ixraren.jixue.widget.self.TupoImageView;
import com.ixraren.xuetuan.ResourceIds;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Writes a post in a tribe ("id" = tribe id): title, content and the pictures picked in the album
 * (each uploaded as "buluo" first) go to buluoPostUrl; once saved, "send_tiezi" is broadcast so the
 * tribe pages reload, and the screen closes.
 */
public class PostTieziActivity extends SwipeBackActivity implements AdapterView.OnItemClickListener {
	private static final int REQUEST_POST = 0;
	private static final int REQUEST_UPLOAD = 1;
	/** The album's request code, as the chat and the Q&A publish page start it. */
	private static final int PICK_IMAGES = 18;

	private String tribeId;
	private EditText titleEdit;
	private EditText contentEdit;
	/** The uploaded pictures' URLs; the grid shows them and then the tile that opens the album. */
	private final ArrayList<String> images = new ArrayList<String>();
	private final BaseAdapter imageAdapter = new ImageAdapter();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		inflateInto(this, ResourceIds.Layout.activity_tiezi);
		((TextView) findViewById(ResourceIds.Id2.home_left)).setText(ResourceIds.StringIds.post_tiezi);
		findViewById(ResourceIds.Id2.home).setOnClickListener(this);
		tribeId = getIntent().getStringExtra("id");
		titleEdit = (EditText) findViewById(ResourceIds.Id2.tiezi_title);
		contentEdit = (EditText) findViewById(ResourceIds.Id2.tiezi_content);
		findViewById(ResourceIds.Id2.complete_btn).setOnClickListener(this);
		GridView imageGrid = (GridView) findViewById(ResourceIds.Id2.image_grid);
		imageGrid.setAdapter(imageAdapter);
		imageGrid.setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (position == images.size()) {
			startActivityForResult(new Intent(this, AlbumSelectorActivity.class), PICK_IMAGES);
		}
	}

	/** The album answers 1 with the one picture tapped, 2 with the pictures marked. */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == PICK_IMAGES && resultCode == 1) {
			upload(data.getStringExtra("image_url"));
		} else if (requestCode == PICK_IMAGES && resultCode == 2) {
			for (String path : data.getStringArrayListExtra("image_urls")) {
				upload(path);
			}
		}
	}

	private void upload(String path) {
		new RequestTask(REQUEST_UPLOAD, ApiEndpoints.uploadUrl, 12, this).executeTask("buluo", "buluo.jpg", path);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == ResourceIds.Id2.home) {
			closeActivity();
		} else if (id == ResourceIds.Id2.complete_btn) {
			String title = titleEdit.getText().toString().trim();
			String content = contentEdit.getText().toString().trim();
			if (TextUtils.isEmpty(title)) {
				ToastHelper.showToastText("请填写标题");
			} else if (TextUtils.isEmpty(content)) {
				ToastHelper.showToastText("请填写内容");
			} else {
				new RequestTask(REQUEST_POST, ApiEndpoints.buluoPostUrl, 2, this, 2).executeTask(
						"tribe_id", tribeId, "title", title, "content", content, "images", TextUtils.join(",", images));
			}
		}
	}

	@Override
	public void onComplete(Response response) {
		super.onComplete(response);
		if (response.module == REQUEST_UPLOAD && response.result.resultCode == 0) {
			try {
				images.add(new JSONObject(response.result.resultString).getJSONObject("detail").getString("url"));
			} catch (Exception e) {
				e.printStackTrace();
			}
			imageAdapter.notifyDataSetChanged();
		} else if (response.module == REQUEST_POST) {
			if (response.result.resultCode == 0) {
				MainApplication.helper.sendBroadcast(new Intent("send_tiezi"));
				closeActivity();
			} else if (!TextUtils.isEmpty(response.result.empty)) {
				ToastHelper.showToastText(response.result.empty);
			}
		}
	}

	/** The pictures uploaded, then the tile that adds more. */
	private class ImageAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return images.size() + 1;
		}

		@Override
		public Object getItem(int position) {
			return position < images.size() ? images.get(position) : null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ImageView image = new TupoImageView(PostTieziActivity.this);
			image.setLayoutParams(new AbsListView.LayoutParams(ResUtils.dpToPx(72), ResUtils.dpToPx(72)));
			if (position < images.size()) {
				ImageLoader.getInstance().loadUrl(images.get(position), image);
			} else {
				image.setImageResource(ResourceIds.Drawable2.send_pic);
			}
			return image;
		}
	}
}

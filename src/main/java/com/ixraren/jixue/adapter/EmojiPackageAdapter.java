/*
 * Lists emoji packages with cover, name and description, plus a download control for each package
 * not yet installed. Installed ids come from a comma-separated preference, and running downloads
 * from ChatBaseActivity.channelCache, so every bind reflects both.
 */
package com.ixraren.jixue.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cybetor.data.prefs.PreferenceStore;
import com.ixraren.jixue.activity.ChatBaseActivity;
import com.ixraren.jixue.image.ImageLoader;
import com.ixraren.jixue.model.ResourcePackage;
import com.ixraren.jixue.util.ResUtils;
import com.ixraren.xuetuan.ResourceIds;

import java.util.ArrayList;

public class EmojiPackageAdapter extends BaseAdapter {
	Context context;
	/**
	 * Kept by reference, so the caller's later changes show once the adapter is notified.
	 */
	private ArrayList<ResourcePackage> items;

	public EmojiPackageAdapter(Context c, ArrayList<ResourcePackage> items) {
		context = c;
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		ResourcePackage item = items.get(position);
		if(convertView == null) {
			convertView = ResUtils.getInflater().inflate(ResourceIds.Layout.list_extra_emoji_item, parent, false);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		ImageLoader.getInstance().loadUrl(item.coverPhoto, holder.photo);
		holder.name.setText(item.packageName);
		holder.brief.setText(item.description);
		// Recycled rows carry the previous package's state, so both branches set visibility on
		// every bind.
		if(containsPackageId(item.packageId)){
			holder.download.setVisibility(View.GONE);
			holder.progressBar.setVisibility(View.GONE);
		} else{
			holder.download.setVisibility(View.VISIBLE);
			holder.progressBar.setVisibility(View.VISIBLE);
			// A running download leaves the button without a listener and labelled as downloading.
			if(ChatBaseActivity.channelCache.get(String.valueOf(item.packageId)) != null){
				holder.download.setOnClickListener(null);
				holder.download.setBackgroundResource(ResourceIds.Color2.transparent);
				holder.download.setText("下载中···");
			} else{
				// Each bind creates a new listener tied to this holder and package.
				holder.download.setOnClickListener(new DownloadClickListener(this, holder, item));
			}
		}
		return convertView;
	}

	class ViewHolder {
		public ImageView photo;
		public TextView name;
		public TextView download;
		public TextView brief;
		public ImageView installed;
		public ProgressBar progressBar;

		public ViewHolder(View view) {
			photo = (ImageView) view.findViewById(ResourceIds.Id2.photo);
			name = (TextView) view.findViewById(ResourceIds.Id2.name);
			download = (TextView) view.findViewById(ResourceIds.Id2.download);
			brief = (TextView) view.findViewById(ResourceIds.Id2.brif);
			installed = (ImageView) view.findViewById(ResourceIds.Id2.installed);
			progressBar = (ProgressBar) view.findViewById(ResourceIds.Id2.progressbar);
		}
	}

	public boolean containsPackageId(int id){
		boolean b = false;
		// An empty stored value means nothing is installed, so the result is false.
		if(!PreferenceStore.getInstance().getString("emotion_package_ids", "").equals("")){
			String[] ids = PreferenceStore.getInstance().getString("emotion_package_ids", "").split(",");
			for(int i = 0;i < ids.length; i++){
				// e.g. stored "3,7,12" and id 7 match on the second entry.
				if(id == Integer.parseInt(ids[i])){
					b = true;
					break;
				}
			}
		}
		return b;
	}
}

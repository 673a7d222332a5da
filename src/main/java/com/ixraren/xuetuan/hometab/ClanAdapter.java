/*
 * Supplies the fragment's hotClans list to an adapter view. Each row shows a clan's name, its logo
 * loaded by ImageLoader, and three counts. The list is read from the fragment on every call, and
 * recycled rows keep a ClanHeaderHolder in their tag so their child views are found only once.
 */
package com.ixraren.xuetuan.hometab;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixraren.jixue.data.json.Tribe;
import com.ixraren.jixue.image.ImageLoader;
import com.ixraren.xuetuan.ResourceIds;

class ClanAdapter extends BaseAdapter
{

  ClanAdapter(TribeTabFragment tribeTabFragment)
  {
    super();
    this.fragment = tribeTabFragment;
  }

  public Object getItem(int position)
  {
    return getClanAt(position);
  }


  public int getCount()
  {
    return this.fragment.hotClans.size();
  }

  public View getView(int position, View convertView, ViewGroup parent)
  {
    Tribe tribe = getClanAt(position);
    TribeTabFragment.ClanHeaderHolder holder;
    if (convertView == null)
    {
    	// Inflates through the fragment's activity, so rows can only be built while the fragment
    	// is attached.
    	convertView = View.inflate(this.fragment.getActivity(), ResourceIds.Layout.item_my_clan_hot, null);
        holder = this.fragment.new ClanHeaderHolder();
        holder.avatar = ((ImageView)convertView.findViewById(ResourceIds.Id2.clan_photo));
        holder.badge = ((ImageView)convertView.findViewById(ResourceIds.Id2.arraw));
        holder.statusText = ((TextView)convertView.findViewById(ResourceIds.Id2.clan_name));
        holder.titleText = ((TextView)convertView.findViewById(ResourceIds.Id2.topics_num));
        holder.subtitleText = ((TextView)convertView.findViewById(ResourceIds.Id2.new_follows));
        holder.countText = ((TextView)convertView.findViewById(ResourceIds.Id2.topic_menbers));
        convertView.setTag(holder);
    }
    else
    {
        holder = (TribeTabFragment.ClanHeaderHolder)convertView.getTag();
    }
    // Holder fields are filled as follows: statusText gets the name, titleText the post count,
    // subtitleText incrPostToday and countText followCount.
    holder.statusText.setText(tribe.name);
    ImageLoader.getInstance().loadUrl(tribe.logo, holder.avatar);
    // Each number is first turned into a String, so it goes to setText(CharSequence) rather than
    // being taken by setText(int) as a resource id.
    holder.titleText.setText(new StringBuilder().append(tribe.postCount).toString());
    holder.subtitleText.setText(new StringBuilder().append(tribe.incrPostToday).toString());
    holder.countText.setText(new StringBuilder().append(tribe.followCount).toString());
    return convertView;
  }

private final TribeTabFragment fragment;
public long getItemId(int position)
{
    return position;
}
public Tribe getClanAt(int position)
{
    // Returns null for a null or empty list, and an index past the end maps to 0; for example,
    // position 4 with 2 hot clans returns the first clan.
    if ((this.fragment.hotClans == null) || (this.fragment.hotClans.size() == 0))
      return null;
    int i;
    if (position >= this.fragment.hotClans.size())
      i = 0;
    else
      i = position;
    return (Tribe)this.fragment.hotClans.get(i);
}
}

/*
 * Supplies the owning fragment's myClans list to an adapter view, one round image per clan, with
 * each clan's logo URL loaded into it by ImageLoader. The list is read from the fragment on every
 * call, so the adapter shows whatever the fragment currently holds. Rows are recycled through a
 * CoverHolder kept as the view's tag.
 */
package com.ixraren.xuetuan.hometab;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.ixraren.jixue.activity.MainApplication;
import com.ixraren.jixue.data.json.Tribe;
import com.ixraren.jixue.image.ImageLoader;
import com.ixraren.xuetuan.ResourceIds;

class AvatarAdapter extends BaseAdapter
{

  AvatarAdapter(TribeTabFragment tribeTabFragment)
  {
    super();
    this.fragment = tribeTabFragment;
  }

  public Object getItem(int position)
  {
    return getItemAt(position);
  }
 
  public long getItemId(int position)
  {
    return position;
  }

  public Tribe getItemAt(int position)
  {
    // Returns null for a null or empty list, and clamps an index past the end to 0; for example,
    // position 5 with 3 clans returns the first clan.
    if ((this.fragment.myClans == null) || (this.fragment.myClans.size() == 0))
      return null;
    int i;
    if (position >= this.fragment.myClans.size())
      i = 0;
    else
      i = position;
    return (Tribe) this.fragment.myClans.get(i);
  }

public int getCount()
  {
    return this.fragment.myClans.size();
  }

public View getView(int position, View convertView, ViewGroup parent)
{
    Tribe tribe = getItemAt(position);
    TribeTabFragment.CoverHolder holder;
    // A row is inflated only when no recycled view is offered; storing the holder as the tag lets
    // recycled rows skip the findViewById lookup.
    if (convertView == null)
    {   
        convertView = View.inflate(MainApplication.instance, ResourceIds.Layout.round_imageview, null);
        // CoverHolder is an inner class of TribeTabFragment, so it is created through the fragment
        // instance.
        holder = this.fragment.new CoverHolder();
        holder.cover = ((ImageView)convertView.findViewById(ResourceIds.Id2.round_image));
        convertView.setTag(holder);
    }
    else
    {
        holder = (TribeTabFragment.CoverHolder)convertView.getTag();
    }
    ImageLoader.getInstance().loadUrl(tribe.logo, holder.cover);
    return convertView;
  }

private final TribeTabFragment fragment;
}

/*
 * Opens TribeDetailsActivity for a clan tapped in the list backed by myClans. It passes the clan's
 * tribeId as the "tribe_id" extra and starts the activity for a result with request code 30,
 * through the fragment reached from the owning ClanPagerAdapter.
 */
package com.ixraren.xuetuan.hometab;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.ixraren.jixue.activity.MainApplication;
import com.ixraren.jixue.activity.TribeDetailsActivity;
import com.ixraren.jixue.data.json.Tribe;

class TribeItemClickListener
    implements AdapterView.OnItemClickListener
{

    TribeItemClickListener(TribeTabFragment.ClanPagerAdapter clanPagerAdapter)
    {
        this.owner = clanPagerAdapter;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        Intent intent = new Intent(MainApplication.instance,TribeDetailsActivity.class);
        // position indexes myClans directly, so the list must still match the rows shown when the
        // tap arrives.
        intent.putExtra("tribe_id", ((Tribe)this.owner.fragment.myClans.get(position)).tribeId);
        this.owner.fragment.startActivityForResult(intent, 30);
    }

    final TribeTabFragment.ClanPagerAdapter owner;
}

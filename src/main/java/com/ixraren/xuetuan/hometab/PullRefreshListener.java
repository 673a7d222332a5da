/*
 * Connects a pull-to-refresh ListView to the fragment. Pulling down reloads clans with
 * loadClans(true). Pulling up calls loadMore with the offsetId of the current clanPageData, or
 * with an empty string when no page has been loaded.
 */
package com.ixraren.xuetuan.hometab;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class PullRefreshListener
    implements PullToRefreshBase.OnRefreshListener2<ListView>
{

    PullRefreshListener(TribeTabFragment tribeTabFragment)
    {
        this.fragment = tribeTabFragment;
    }

    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView)
    {
        this.fragment.loadClans(true);
    }

    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView)
    {
        this.fragment.loadMore(
        		this.fragment.clanPageData != null ? this.fragment.clanPageData.offsetId : "");
    }

    private final TribeTabFragment fragment;
}

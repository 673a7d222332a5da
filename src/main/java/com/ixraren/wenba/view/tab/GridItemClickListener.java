/*
 * Handles a click on one forum cell of WenbaItemGridView. It logs an analytics event with the
 * forum name and its position, then opens that forum's screen through IntentHelper using the forum
 * id. SOURCE_LIST selects the list event; any other source value, SOURCE_HOME included, selects
 * the home-classify event.
 */
package com.ixraren.wenba.view.tab;

import android.view.View;

import com.ixraren.jixue.util.IntentHelper;
import com.ixraren.wenba.model.Forum;
import com.ixraren.xuetuan.j.EventTracker;

import java.util.HashMap;

class GridItemClickListener implements View.OnClickListener {
    final WenbaItemGridView.GridAdapter owner;
    private final Forum item;
    private final int position;

    GridItemClickListener(WenbaItemGridView.GridAdapter owner, Forum item, int position) {
        this.owner = owner;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("name", item.name);
        // Positions are reported 1-based: the cell at position 0 is logged as "1".
        map.put("position", String.valueOf(position + 1));
        String event;
        switch (owner.getOwnerView().source) {
            case WenbaItemGridView.SOURCE_LIST:
                event = "dian_wenba_list_version42";
                break;
            default:
                event = "dian_wenba_home_classify_version42";
                break;
        }
        EventTracker.trackEventWithParams(owner.getOwnerView().context, event, map);
        owner.getOwnerView().context.startActivity(IntentHelper.createWenbaIntent(owner.getOwnerView().context, item.id));

    }
}

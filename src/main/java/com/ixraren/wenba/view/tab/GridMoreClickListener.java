/*
 * Handles a click on the trailing "more" cell of a collapsed WenbaItemGridView. It logs the
 * home-classify event with a fixed name and the cell's 1-based position, whatever the grid's
 * source. It then opens WenbaListActivity and passes the grid's whole bound ListItem as the "data"
 * extra.
 */
package com.ixraren.wenba.view.tab;

import android.content.Intent;
import android.view.View;

import com.ixraren.wenba.activity.WenbaListActivity;
import com.ixraren.xuetuan.j.EventTracker;

import java.util.HashMap;

class GridMoreClickListener implements View.OnClickListener {
    final WenbaItemGridView.GridAdapter owner;
    private final int position;

    GridMoreClickListener(WenbaItemGridView.GridAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("name", "更多");
        map.put("position", String.valueOf(this.position + 1));
        EventTracker.trackEventWithParams(this.owner.getOwnerView().context, "dian_wenba_home_classify_version42", map);
        Intent intent = new Intent(this.owner.getOwnerView().context, WenbaListActivity.class);
        intent.putExtra("data", this.owner.getOwnerView().data);
        this.owner.getOwnerView().context.startActivity(intent);
    }
}

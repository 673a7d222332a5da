/*
 * Shows a grid of forums, each cell an icon and a name, with an optional trailing "more" cell.
 * setTag binds with showAll false; callers can use bind directly to choose. The Forum list comes
 * from a ListItem whose data is an ArrayList. GridAdapter reads items and showAll from the outer
 * view. Its cells get GridItemClickListener or GridMoreClickListener, which reach back through
 * getOwnerView for context, source and the bound ListItem.
 */
package com.ixraren.wenba.view.tab;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixraren.jixue.image.ImageLoader;
import com.ixraren.wenba.adapter.ListItem;
import com.ixraren.wenba.model.Forum;
import com.ixraren.xuetuan.ResourceIds;

import java.util.ArrayList;
import java.util.List;

public class WenbaItemGridView extends FrameLayout {
    Context context;
    private GridView gridView;
    private GridAdapter adapter;
    private List<Forum> items;
    /**
     * The whole bound ListItem is kept so the "more" click can pass it to WenbaListActivity.
     */
    ListItem data;
    private final int maxCount = 8;
    private boolean showAll;
    /**
     * Chooses the analytics event for item clicks. It stays 0, equal to SOURCE_HOME, unless
     * setSource is called.
     */
    int source;
    public static final int SOURCE_HOME = 0;
    public static final int SOURCE_LIST = 1;

    public WenbaItemGridView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public WenbaItemGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public WenbaItemGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initView();
    }

    public WenbaItemGridView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;
        initView();
    }

    private void initView() {
        inflate(context, ResourceIds.Layout.wenba_list_item_grid, this);
        gridView = (GridView) findViewById(ResourceIds.Id2.grid_view);
    }

    @Override
    public void setTag(Object tag) {
        super.setTag(tag);
        bind(tag, false);
    }

    /**
     * showAll is stored before the type checks, so it changes even when the data is rejected. The
     * adapter is created and attached on the first accepted bind. Later binds reuse it, and
     * notifyDataSetChanged makes the grid read the count and cells again.
     */
    public void bind(Object data, boolean showAll) {
        this.showAll = showAll;
        if (data instanceof ListItem) {
            ListItem list = (ListItem) data;
            // Only an ArrayList payload is accepted; any other type leaves the previous items in
            // place.
            if (list.data instanceof ArrayList) {
                this.data = list;
                this.items = (List<Forum>) list.data;
                if (adapter == null) {
                    adapter = new GridAdapter();
                    gridView.setAdapter(adapter);
                } else {
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    public void setSource(int source) {
        this.source = source;
    }

    class GridAdapter extends BaseAdapter {
        private GridAdapter() {
        }

        WenbaItemGridView getOwnerView() {
            return WenbaItemGridView.this;
        }

        // Unless all items are shown, the last cell is the "more" entry
        @Override
        public int getCount() {
            // Collapsed example: 3 forums give 4 cells (3 plus "more"), 7 give 8, and 10 also give
            // 8, which shows 7 forums plus "more". With showAll, the count is exactly
            // items.size().
            int count = items == null ? 0 : (showAll ? items.size() : (items.size() > 7 ? 8 : items.size() + 1));
            return count;
        }

        @Override
        public Object getItem(int position) {
            return getWenbaItem(position);
        }

        public Forum getWenbaItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Cells are identified by position alone.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A new cell stores its ViewHolder as its tag, so a recycled cell reuses its child
            // lookups instead of searching again.
            if (convertView == null) {
                convertView = WenbaItemGridView.inflate(context, ResourceIds.Layout.wenba_list_item_grid_item, null);
                holder = new ViewHolder();
                holder.image = (ImageView) convertView.findViewById(ResourceIds.Id2.image);
                holder.name = (TextView) convertView.findViewById(ResourceIds.Id2.name);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // The last cell becomes "more" only when the grid is collapsed. Setting a new click
            // listener replaces the one a recycled cell had from its earlier use.
            if (!showAll && position == getCount() - 1) {
                holder.name.setText(ResourceIds.StringIds.wenba_more);
                ImageLoader.getInstance().loadResource(ResourceIds.Drawable2.wenba_more, holder.image);
                convertView.setOnClickListener(new GridMoreClickListener(GridAdapter.this, position));
            } else {
                Forum forum = items.get(position);
                if (forum != null) {
                    holder.name.setText(forum.name);
                    ImageLoader.getInstance().loadUrl(forum.icon, holder.image);
                    // The listener records this cell's position so the click can report it,
                    // counted from 1.
                    convertView.setOnClickListener(new GridItemClickListener(GridAdapter.this, forum, position));
                }
            }
            return convertView;
        }

    }

    /**
     * Caches a cell's image and name views between bindings.
     */
    private class ViewHolder {
        public ImageView image;
        public TextView name;
    }
}

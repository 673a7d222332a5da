/*
 * Backs one page of the emoji keyboard. Cell position maps to emotion index offset + position, the
 * last of count cells is a delete key, and cells past the end of EmotionText.emotionIcons stay
 * blank. getItemViewType decides which kind a cell is, and getView draws it into a recycled image
 * cell.
 */
package com.ixraren.jixue.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.ixraren.jixue.util.EmotionText;
import com.ixraren.jixue.util.ResUtils;
import com.ixraren.xuetuan.ResourceIds;

public class EmojiGridAdapter extends BaseAdapter {

    public static final int TYPE_EMOJI = 0;
    public static final int TYPE_DELETE = 1;
    public static final int TYPE_EMPTY = 2;

    private Context context;
    /**
     * Index in emotionIcons of the page's first cell.
     */
    private int offset;
    private int count;

    public EmojiGridAdapter(Context context, int offset, int last, int count) {
        this.context = context;
        this.offset = offset;
        this.count = count;
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public Object getItem(int position) {
        // Returns the computed index for every position, including delete and empty cells, so the
        // index alone does not tell a delete cell from an emoji.
        return getEmotionIndex(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public int getViewTypeCount() {
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        // With offset 20, count 21 and 30 icons, positions 0 to 9 are emoji 20 to 29, positions 10
        // to 19 are empty and position 20 is delete. The delete check runs first, so the last cell
        // is delete even if an icon exists at that index.
        return (position + 1 == count ? TYPE_DELETE : (offset + position < EmotionText.emotionIcons.length ? TYPE_EMOJI : TYPE_EMPTY));
    }

    public Integer getEmotionIndex(int position) {
        return Integer.valueOf(offset + position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = ResUtils.getInflater().inflate(ResourceIds.Layout.emotion_gridview_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        switch (getItemViewType(position)) {
        case TYPE_EMOJI:
            holder.getImage().setImageResource(EmotionText.emotionIcons[offset + position]);
            break;
        case TYPE_DELETE:
            holder.getImage().setImageResource(ResourceIds.Drawable2.emotion_back);
            break;
        case TYPE_EMPTY:
            break;
        }

        return convertView;
    }

    private class ViewHolder {
        private View itemView;
        private ImageView image;

        public ViewHolder(View view) {
            itemView = view;
        }

        public ImageView getImage() {
            if (image == null)
                image = (ImageView) itemView.findViewById(ResourceIds.Id2.image);
            return image;
        }
    }
}

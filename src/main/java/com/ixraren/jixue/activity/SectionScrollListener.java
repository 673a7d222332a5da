/*
 * Keeps the member list's floating section title in step with scrolling. On each scroll it looks
 * up the section of the first visible row and of the next row. It relabels the title when the
 * first visible row has changed, and pushes the title upward while the next section's first row
 * nears the top. The owner's pendingIndex remembers the previous first row between calls.
 */
package com.ixraren.jixue.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import com.ixraren.jixue.model.ContactItem;

class SectionScrollListener implements AbsListView.OnScrollListener {
    final XuetuanMemberListActivity owner;

    SectionScrollListener(XuetuanMemberListActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // With no visible or total rows there is no section to look up.
        if(visibleItemCount != 0 && totalItemCount != 0) {
            int section = this.owner.getSectionForPosition(firstVisibleItem);
            int nextSection = this.owner.getSectionForPosition(firstVisibleItem + 1);
            int nextSectionPosition = this.owner.getPositionForSection(nextSection);
            // The title is reset to margin 0 and relabelled only when the first visible row
            // differs from the previous call.
            if(firstVisibleItem != this.owner.pendingIndex) {
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams)this.owner.titleLayout.getLayoutParams();
                params.topMargin = 0;
                this.owner.titleLayout.setLayoutParams(params);
                this.owner.catalogText.setText(((ContactItem)this.owner.members.get(this.owner.getPositionForSection(section))).getSectionName());
            }

            // push the floating section header up while the next section reaches the top
            if(nextSectionPosition == firstVisibleItem + 1) {
                View firstChild = view.getChildAt(0);
                if(firstChild != null) {
                    int titleHeight = this.owner.titleLayout.getHeight();
                    int bottom = firstChild.getBottom();
                    ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams)this.owner.titleLayout.getLayoutParams();
                    // For example, with a title 40 px high and the first row's bottom at 25 px,
                    // topMargin becomes -15, so the title slides up 15 px. Once the bottom reaches
                    // 40 or more, the margin returns to 0.
                    if(bottom < titleHeight) {
                        layoutParams.topMargin = (int)((float)(bottom - titleHeight));
                        this.owner.titleLayout.setLayoutParams(layoutParams);
                    } else if(layoutParams.topMargin != 0) {
                        layoutParams.topMargin = 0;
                        this.owner.titleLayout.setLayoutParams(layoutParams);
                    }
                }
            }

            // Stored so the next scroll event can tell whether the first row moved.
            this.owner.pendingIndex = firstVisibleItem;
        }

    }
}

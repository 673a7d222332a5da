/*
 * Binds a list of Detail records to issue rows, recycling each row through an IssueHolder stored
 * in its tag. The page field chooses the title bar background and status label through
 * QuestionStatusHelper, and it decides whether a countdown is shown. setCountdown splits
 * commentCount into hours, minutes and seconds. It then switches the digit backgrounds between the
 * overdue drawable and the ones captured when the holder was built.
 */
package com.ixraren.jixue.adapter;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixraren.jixue.download.Models.Detail;
import com.ixraren.jixue.util.ParseUtils;
import com.ixraren.jixue.util.QuestionStatusHelper;
import com.ixraren.jixue.util.ResUtils;
import com.ixraren.xuetuan.ResourceIds;

import java.util.ArrayList;

public class IssueListAdapter extends BaseAdapter{

	public IssueListAdapter(ArrayList<Detail> issues) {
		this.issues = issues;
	}

	private ArrayList<Detail> issues;
	
	@Override
	public int getCount() {
		return issues.size();
	}

	@Override
	public Object getItem(int arg0) {
		return issues.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		Detail issue = issues.get(position);
		
		View view ;
		IssueHolder holder;
		if (null == convertView) {
			view = ResUtils.getInflater().inflate(
					ResourceIds.Layout.list_myissue_item, parent, false);
			holder = new IssueHolder(view);
			view.setTag(holder);
		} else {
			view = convertView;
			holder = (IssueHolder) view.getTag();
		}
		
		holder.titleBar.setBackgroundResource(QuestionStatusHelper.getStatusTitleBar(issue.page));
		holder.statusText.setText(QuestionStatusHelper.getStatusLabel(issue.page));
		
		// Only page values 1, 2, 4 and 5 show the countdown; any other value hides its layout.
		if (issue.page == 1 || issue.page == 2 || 
				issue.page == 5 ||
				issue.page == 4) {
			// draw countdown
			holder.countdownLayout.setVisibility(View.VISIBLE);
			setCountdown(holder, issue.commentCount);
		} else {
			holder.countdownLayout.setVisibility(View.GONE);
		}
		// Every text is rewritten on each bind, so a recycled row keeps nothing from before.
		// Fields are used as named: shareUrl as title, headline as content, likeCount as cost, and
		// the size of tags as the comment count.
		holder.createTimeText.setText(formatCreateTime(issue.description));
		holder.titleText.setText(issue.shareUrl);
		holder.contentText.setText(issue.headline);
		holder.costText.setText(String.valueOf(issue.likeCount));
		holder.commentText.setText(String.valueOf(issue.tags.size()));
		return view;
	}
	
	public void setCountdown(IssueHolder holder, long commentCount) {
	    // For 3725 seconds: h = 1, m = (3725 - 3600) / 60 = 2, s = 3725 - 3600 - 120 = 5. Division
	    // truncates toward zero, so a negative count gives non-positive parts: -3725 yields -1, -2
	    // and -5.
	    int h = (int) (commentCount / 3600);
	    int m = (int) ((commentCount - h * 3600) / 60);
	    int s = (int) (commentCount - h * 3600 - m * 60);
        holder.hourText.setText(ParseUtils.twoDigit(h));
        holder.minuteText.setText(ParseUtils.twoDigit(m));
        holder.secondText.setText(ParseUtils.twoDigit(s));
		// A negative count means the deadline has passed. Otherwise the inflated background is
		// restored, so a recycled row does not keep the overdue one.
		if (commentCount < 0) {
			holder.hourText.setBackgroundResource(ResourceIds.Drawable2.overdue_clock_bg);
			holder.minuteText.setBackgroundResource(ResourceIds.Drawable2.overdue_clock_bg);
			holder.secondText.setBackgroundResource(ResourceIds.Drawable2.overdue_clock_bg);
		} else {
			holder.hourText.setBackgroundDrawable(holder.hourBg);
			holder.minuteText.setBackgroundDrawable(holder.minuteBg);
			holder.secondText.setBackgroundDrawable(holder.secondBg);
		}
	}
	
	/**
	 * Keeps the text before the first '.', splits that at 'T' and joins the two halves with a
	 * space, which drops any fraction. The input must contain a 'T' before any '.', or the second
	 * index throws ArrayIndexOutOfBoundsException.
	 */
	private String formatCreateTime(String originTime) {
		String date = originTime.split("\\.")[0].split("T")[0];
		String time = originTime.split("\\.")[0].split("T")[1];
		return date + " " + time;
	}
	
	private class IssueHolder {
	    public RelativeLayout titleBar;
	    public LinearLayout countdownLayout;
	    public TextView hourText, minuteText, secondText, createTimeText, statusText, titleText, contentText, costText, commentText;
	    public Drawable hourBg, minuteBg, secondBg;
	    
	    public IssueHolder(View view) {
	        this.titleBar = (RelativeLayout) view.findViewById(ResourceIds.Id2.issue_titlebar);
	        this.countdownLayout = (LinearLayout) view.findViewById(ResourceIds.Id2.countdown_layout);
	        this.hourText = (TextView) view.findViewById(ResourceIds.Id2.hour_tv);
	        this.minuteText = (TextView) view.findViewById(ResourceIds.Id2.minute_tv);
	        this.secondText = (TextView) view.findViewById(ResourceIds.Id2.second_tv);
	        // The backgrounds are read right after lookup, before any bind changes them, so they
	        // are the layout's own drawables for setCountdown to restore.
	        this.hourBg = this.hourText.getBackground();
	        this.minuteBg = this.minuteText.getBackground();
	        this.secondBg = this.secondText.getBackground();
	        this.createTimeText = (TextView) view.findViewById(ResourceIds.Id2.create_time);
	        this.statusText = (TextView) view.findViewById(ResourceIds.Id2.status);
	        this.titleText = (TextView) view.findViewById(ResourceIds.Id2.title);
	        this.contentText = (TextView) view.findViewById(ResourceIds.Id2.text);
	        this.costText = (TextView) view.findViewById(ResourceIds.Id2.cost);
	        this.commentText = (TextView) view.findViewById(ResourceIds.Id2.comment);
	    }
	    
	}

}

/*
 * Base list adapter over a list of Course items. It also keeps a context, an int type and a
 * Contact, none of which the shown methods read except the context. Count, item and id come
 * straight from the list, with the position used as the id. startCoursePlayback sends a tracking
 * event and then starts the playback screen through the host activity. confirmDeleteCourse opens a
 * confirmation dialog whose confirm action is a DeleteCourseClickListener, which reads
 * deleteDialog back from this adapter to close it.
 */
package com.ixraren.jixue.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.ixraren.course.activity.TupoCoursePlaybackActivity;
import com.ixraren.jixue.activity.TimetableActivity2;
import com.ixraren.jixue.contact.Contact;
import com.ixraren.jixue.model.Course;
import com.ixraren.jixue.util.DialogHelper;
import com.ixraren.xuetuan.j.EventTracker;

import java.util.ArrayList;

public class CourseListAdapter extends BaseAdapter
{

    /**
     * Set by confirmDeleteCourse and dismissed by DeleteCourseClickListener when the user
     * confirms, so the confirm action can close the dialog that launched it.
     */
    protected Dialog deleteDialog;
    public Contact contact;
    public Context context;
    protected ArrayList<Course> items;
    protected int type;

    public CourseListAdapter(Context context1, ArrayList<Course> arraylist, int i, Contact contact1)
    {
        context = context1;
        items = arraylist;
        type = i;
        contact = contact1;
    }

    @Override
    public int getCount()
    {
        return items.size();
    }

    @Override
    public Object getItem(int i)
    {
        return items.get(i);
    }

    @Override
    public long getItemId(int i)
    {
        return (long)i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewgroup)
    {
        return null;
    }

    /**
     * The flag picks which of two tracking events is sent and is also passed on as the "played"
     * extra.
     */
    protected void startCoursePlayback(int i, boolean flag)
    {
        if(flag)
            EventTracker.trackEvent(context, "dian_kebiao_xuetuan_yifuxi");
        else
            EventTracker.trackEvent(context, "dian_kebiao_xuetuan_weifuxi");
        // The course id travels as its decimal string, so 42 becomes "42".
        Intent intent = new Intent(context, TupoCoursePlaybackActivity.class);
        intent.putExtra("course_id", String.valueOf(i));
        intent.putExtra("played", flag);
        ((TimetableActivity2)context).startActivityForResult(intent, 4);
    }

    /**
     * The course name s is placed between two fixed message strings, and i is handed to the
     * listener as the id to hide on confirm.
     */
    protected void confirmDeleteCourse(int i, String s)
    {
        deleteDialog = DialogHelper.getInstance().showDialog(context, null, (new StringBuilder()).append("\u60A8\u786E\u5B9A\u5220\u9664\u8BFE\u7A0B [").append(s).append("] \u5417\uff1F\u4E00\u7ECF\u5220\u9664\uff0C\u4E0D\u53EF\u6062\u590D\uff01").toString(), null, null, new DeleteCourseClickListener(this, i), null);
    }
}

/*
 * Notifications tab of the message list. Returning NOTICE makes the base fragment use the notify
 * endpoint, the NotifyPage parser and the reply detail screen.
 */
package com.ixraren.wenba.fragment;

import android.os.Bundle;

import com.ixraren.wenba.type.MessageType;

public class NoticeListFragment extends BaseMsgFragment {

    public static NoticeListFragment newInstance(int index) {
        NoticeListFragment f = new NoticeListFragment();
        Bundle args = new Bundle();
        args.putInt("index", index);
        f.setArguments(args);
        f.setIndex(index);
        return f;
    }

    @Override
    public MessageType getType() {
        return MessageType.NOTICE;
    }
}

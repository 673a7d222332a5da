/*
 * Parses the channels array of a response into a list of Channel objects, one per element, in the
 * order the server sent them.
 */
package com.ixraren.course.bean;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChannelList {
    public ArrayList<Channel> channels;

    public static ChannelList parseChannelList(final JSONObject json) throws JSONException {
        ChannelList channelList = new ChannelList();
        channelList.channels = new ArrayList<>();
        final JSONArray channelsJson = json.optJSONArray("channels");
        // A missing or non-array channels key gives an empty, non-null list instead of throwing.
        if (null == channelsJson) {
            return channelList;
        }
        int len = channelsJson.length();
        for (int i = 0; i < len; i++) {
            channelList.channels.add(Channel.parseChannel(channelsJson.getJSONObject(i)));
        }
        return channelList;
    }
}

/*
 * Base for the message-list tabs. A subclass picks one MessageType, and that value selects the
 * request URL, the JSON page parser, the offset source for paging and the screen opened on a tap.
 * requestPage starts a RequestTask with this fragment as its callback. parseResult turns the
 * body's "detail" object into a page model and keeps it in loadedData. onComplete then hands the
 * parsed payload to the adapter as a refresh or an appended page. loadedData also supplies the
 * next load-more offset, and it is bound in onCreateView when a response arrives before the view
 * exists.
 */
package com.ixraren.wenba.fragment;

import com.ixraren.xuetuan.ResourceIds;

import android.content.Intent;
import android.graphics.drawable.Animatable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ixraren.jixue.api.ApiEndpoints;
import com.ixraren.jixue.download.Callback;
import com.ixraren.jixue.download.RequestTask;
import com.ixraren.jixue.download.Response;
import com.ixraren.jixue.widget.self.TupoImageView;
import com.ixraren.wenba.activity.ReplyDetailActivity;
import com.ixraren.wenba.activity.TopicDetailActivity;
import com.ixraren.wenba.adapter.MessageListAdapter;
import com.ixraren.wenba.model.Answer;
import com.ixraren.wenba.model.AnswerPage;
import com.ixraren.wenba.model.NotifyPage;
import com.ixraren.wenba.model.Notification2;
import com.ixraren.wenba.model.TopicCard;
import com.ixraren.wenba.model.TopicCardPage;
import com.ixraren.wenba.model.TopicListItem;
import com.ixraren.wenba.model.TopicListPage;
import com.ixraren.wenba.type.MessageType;
import com.ixraren.xuetuan.ResourceIds.Drawable2;
import com.ixraren.xuetuan.ResourceIds.Id2;
import com.ixraren.xuetuan.ResourceIds.Layout;
import com.ixraren.xuetuan.fragment.BaseNetFragment;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseMsgFragment extends BaseNetFragment implements View.OnClickListener,
        AdapterView.OnItemClickListener, Callback {
    /**
     * The action codes also serve as the RequestTask module, which parseResult, onComplete and
     * onError switch on to tell a refresh from a page append. They are also passed to the adapter
     * as its load mode.
     */
    private static final int ACTION_REFRESH = 0;
    private static final int ACTION_LOAD_MORE = 1;
    /**
     * Retry and both pull gestures pass this as the task mode; it is the same value 2 that
     * LoadingTouchListener compares with state.
     */
    private static final int STATE_LOADING2 = 2;
    protected View rootView;
    protected View loadingLayout;
    protected TupoImageView loadingImage;
    protected Animatable loadingAnimation;
    protected FrameLayout contentLayout;
    protected View retryView;
    protected PullToRefreshListView listView;
    private MessageListAdapter adapter;
    private int index;
    /**
     * Holds the most recently parsed page, of whichever page class the type selects, and is null
     * until the first parse succeeds. parseResult writes it; getLastOffset and onCreateView read
     * it.
     */
    private Object loadedData = null;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(Layout.fragment_wenba_base_msg, null);
        loadingLayout = rootView.findViewById(Id2.loading_layout);
        // Colour 0 is fully transparent, so the list stays visible behind the overlay.
        loadingLayout.setBackgroundColor(0);
        loadingImage = (TupoImageView) rootView.findViewById(Id2.loading_chaochao);
        ImageRequest request = ImageRequestBuilder.newBuilderWithResourceId(ResourceIds.Drawable3.loading_chaochao).build();
        DraweeController controller = Fresco.newDraweeControllerBuilder().setImageRequest(request)
                .setAutoPlayAnimations(true).build();
        loadingImage.setController(controller);
        // getAnimatable can return null before the animated image has loaded, and the later start
        // and stop calls check for that.
        loadingAnimation = controller.getAnimatable();

        contentLayout = (FrameLayout) rootView.findViewById(Id2.content);
        retryView = rootView.findViewById(Id2.retry);
        retryView.setOnClickListener(this);
        listView = (PullToRefreshListView) rootView.findViewById(Id2.list);
        // BOTH enables pull-down and pull-up, which PullRefreshListener turns into refresh and
        // load-more requests.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setOnRefreshListener(refreshListener);
        adapter = new MessageListAdapter(getActivity());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        // A page that came before the view (the first tab's request starts with the activity) is shown now.
        bindData(loadedData, ACTION_REFRESH);

        // While state is 2, the loading overlay consumes touches so the list underneath cannot
        // be tapped.
        loadingLayout.setOnTouchListener(new LoadingTouchListener(this));
        // Starts with the overlay, spinner and retry view hidden, so they appear only once a state
        // change shows them.
        updateView();
        return rootView;
    }

    /**
     * Loads the first page with mode 1. Passing true for forceLoad skips the cache through
     * setSkipCache.
     */
    public void requestData(boolean forceLoad) {
        requestPage(ACTION_REFRESH, 1, true, forceLoad);
    }

    /**
     * A refresh requests offset 0. A load-more requests the offset of the last parsed page, so
     * after a page whose offset is 20, a pull-up sends offset=20. The task is added to the
     * parent's task list, and any other action creates nothing.
     */
    void requestPage(int action, int mode, boolean deal, boolean forceLoad) {
        RequestTask task = null;
        switch (action) {
            case ACTION_REFRESH:
                task = new RequestTask(action, getRequestAction(), 1, this, mode, deal).setSkipCache(forceLoad);
                task.executeTask("offset", 0);
                break;
            case ACTION_LOAD_MORE:
                task = new RequestTask(action, getRequestAction(), 1, this, mode, deal).setSkipCache(forceLoad);
                task.executeTask("offset", getLastOffset());
                break;
            default:
                break;
        }
        if (task != null) {
            tasks.add(task);
        }
    }

    /**
     * An unmatched type yields an empty URL.
     */
    private String getRequestAction() {
        return MessageType.NOTICE.equals(getType()) ? ApiEndpoints.forumUserNotifyUrl
                : MessageType.QUESTION.equals(getType()) ? ApiEndpoints.forumUserTopicUrl
                : MessageType.ANSWER.equals(getType()) ? ApiEndpoints.forumUserAnswerUrl
                : MessageType.FOLLOW.equals(getType()) ? ApiEndpoints.forumUserFollowUrl : "";
    }

    /**
     * Casts the saved page to the class the current type implies. With no page yet it returns 0,
     * so a load-more before any success starts from the beginning.
     */
    private long getLastOffset() {
        if (loadedData != null) {
            if (MessageType.NOTICE.equals(getType())) {
                return ((NotifyPage) loadedData).offset;
            } else if (MessageType.QUESTION.equals(getType())) {
                return ((TopicCardPage) loadedData).offset;
            } else if (MessageType.ANSWER.equals(getType())) {
                return ((AnswerPage) loadedData).offset;
            } else if (MessageType.FOLLOW.equals(getType())) {
                return ((TopicListPage) loadedData).offset;
            }
        }
        return 0L;
    }

    /**
     * Undoes showRetry before the spinner is shown.
     */
    @Override
    public void onStateChanged() {
        if (retryView != null) {
            retryView.setVisibility(View.INVISIBLE);
        }
        // The overlay is shown only when state is non-zero. The spinner is shown and started
        // regardless.
        if (loadingLayout != null && state != 0) {
            loadingLayout.setVisibility(View.VISIBLE);
        }
        if (loadingImage != null) {
            loadingImage.setVisibility(View.VISIBLE);
        }
        if (loadingAnimation != null) {
            loadingAnimation.start();
        }
    }

    /**
     * Restores the idle look. Each view field is null until onCreateView runs, so each one is
     * checked first.
     */
    @Override
    public void updateView() {
        if (retryView != null) {
            retryView.setVisibility(View.INVISIBLE);
        }
        if (loadingLayout != null) {
            loadingLayout.setVisibility(View.INVISIBLE);
        }
        if (loadingImage != null) {
            loadingImage.setVisibility(View.INVISIBLE);
        }
        if (loadingAnimation != null) {
            loadingAnimation.stop();
        }
    }

    protected void showRetry() {
        if (retryView != null) {
            retryView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        // Retry reloads the first page with the cache skipped, using the same mode 2 as the pull
        // gestures.
        if (v.getId() == Id2.retry) {
            requestPage(ACTION_REFRESH, STATE_LOADING2, true, true);
        }

    }

    /**
     * If parsing fails, the exception is swallowed and null is returned, so nothing is bound and
     * loadedData keeps the last good page.
     */
    @Override
    public Object parseResult(Response response) {
        // For any module other than the two actions, data stays null and loadedData is left
        // unchanged.
        Object data = null;
        try {
            switch (response.module) {
                case ACTION_REFRESH:
                case ACTION_LOAD_MORE:
                    data = parseData(response.result.resultString);
                    // Stored here, before binding, so getLastOffset already sees this page when
                    // the next pull-up is made.
                    loadedData = data;
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
        return data;
    }

    /**
     * getJSONObject is strict, so a body without a "detail" object throws JSONException, which
     * parseResult catches. An unmatched type returns null.
     */
    private Object parseData(String body) throws JSONException {
        JSONObject json = new JSONObject(body);
        JSONObject result = json.getJSONObject("detail");
        return MessageType.NOTICE.equals(getType()) ? NotifyPage.fromJson(result)
                : MessageType.QUESTION.equals(getType()) ? TopicCardPage.fromJson(result)
                : MessageType.ANSWER.equals(getType()) ? AnswerPage.fromJson(result)
                : MessageType.FOLLOW.equals(getType()) ? TopicListPage.fromJson(result) : null;
    }

    @Override
    public void onSuccess(Response response) {
        super.onSuccess(response);
        onComplete(response);
    }

    @Override
    public void onComplete(Response response) {
        super.onComplete(response);
        // Only resultCode 0 binds. bindData ignores a null payload, so a failed parse leaves the
        // list as it was.
        if (response.result.resultCode == 0) {
            switch (response.module) {
                case ACTION_REFRESH:
                    bindData(response.result.payload, ACTION_REFRESH);
                    break;
                case ACTION_LOAD_MORE:
                    bindData(response.result.payload, ACTION_LOAD_MORE);
                    break;
            }
        }
        // Called after both success and error, which ends the pull-to-refresh indicator; the
        // parent class has already shown any error text.
        if (listView != null) {
            listView.onRefreshComplete();
        }
    }

    /**
     * Does nothing when the page or the adapter is null; this covers the call in onCreateView
     * before any page has arrived. The instanceof chain picks the adapter overload for the page
     * class, and an unknown class binds nothing.
     */
    private void bindData(Object o, int mode) {
        if (o != null && adapter != null) {
            if (o instanceof NotifyPage) {
                NotifyPage page = (NotifyPage) o;
                adapter.loadItems(page, mode);
            } else if (o instanceof TopicCardPage) {
                TopicCardPage page = (TopicCardPage) o;
                adapter.loadItems(page, mode);
            } else if (o instanceof AnswerPage) {
                AnswerPage page = (AnswerPage) o;
                adapter.loadItems(page, mode);
            } else if (o instanceof TopicListPage) {
                TopicListPage page = (TopicListPage) o;
                adapter.loadItems(page, mode);
            }
        }
    }

    @Override
    public void onError(int module, int errorCode, String errorMessage, Response response) {
        // The parent drops the task and hides the loading overlay before retry is shown.
        super.onError(module, errorCode, errorMessage, response);
        // The retry view appears only for a failed refresh while the parent's loaded flag is
        // false. A failed load-more keeps the current list.
        switch (module) {
            case ACTION_REFRESH:
                if (!loaded) {
                    showRetry();
                }
                break;
        }
        if (listView != null) {
            listView.onRefreshComplete();
        }
    }

    public abstract MessageType getType();

    /**
     * Holds a reference to this fragment so the pull gestures call back into requestPage.
     */
    private PullToRefreshBase.OnRefreshListener2<ListView> refreshListener = new PullRefreshListener(this);

    /**
     * The item is looked up through parent.getAdapter(), so the list view itself resolves the
     * position, and the cast matches the current type. Notices and answers open
     * ReplyDetailActivity, while questions and follows open TopicDetailActivity, each with the
     * item id as the string extra "id".
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (MessageType.NOTICE.equals(getType())) {
            Notification2 item = (Notification2) parent.getAdapter().getItem(position);
            Intent intent = new Intent(getActivity(), ReplyDetailActivity.class);
            intent.putExtra("id", String.valueOf(item.id));
            startActivity(intent);
        } else if (MessageType.QUESTION.equals(getType())) {
            TopicCard item = (TopicCard) parent.getAdapter().getItem(position);
            Intent intent = new Intent(getActivity(), TopicDetailActivity.class);
            intent.putExtra("id", String.valueOf(item.id));
            startActivity(intent);
        } else if (MessageType.ANSWER.equals(getType())) {
            Answer item = (Answer) parent.getAdapter().getItem(position);
            Intent intent = new Intent(getActivity(), ReplyDetailActivity.class);
            intent.putExtra("id", String.valueOf(item.id));
            startActivity(intent);
        } else if (MessageType.FOLLOW.equals(getType())) {
            TopicListItem item = (TopicListItem) parent.getAdapter().getItem(position);
            Intent intent = new Intent(getActivity(), TopicDetailActivity.class);
            intent.putExtra("id", String.valueOf(item.id));
            startActivity(intent);
        }
    }
}

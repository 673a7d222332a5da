/*
 * Shows one notice of a channel and lets a role-4 user delete it. With source 2 the notice is read
 * from the file cache, and it is fetched from the server when the cache is missing, unreadable or
 * older than a minute. With source 18 the title and text come straight from the intent.
 * RequestTask reports back through onComplete or onError with id 0 for the detail load and id 1
 * for the delete. A successful delete returns RESULT_OK and closes the screen, and the loaded flag
 * decides whether a failed load shows the retry view.
 */
package com.ixraren.jixue.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.ixraren.jixue.swipeback.SwipeBackActivity;
import com.ixraren.jixue.app.FileCache;
import com.ixraren.jixue.api.ApiEndpoints;
import com.ixraren.jixue.model.Attachment;
import com.ixraren.jixue.download.ApiJsonParser;
import com.ixraren.jixue.download.RequestTask;
import com.ixraren.jixue.download.Response;
import com.ixraren.jixue.util.EmotionText;
import com.ixraren.jixue.util.FileUtils;
import com.ixraren.xuetuan.ResourceIds;

import java.io.File;

import org.json.JSONObject;

public class NoticeDetailActivity extends SwipeBackActivity {
   /**
    * These match the request ids 0 and 1 that are passed to RequestTask and checked in onComplete
    * and onError.
    */
   private static final int ACTION_LOAD = 0;
   private static final int ACTION_DELETE = 1;
   /**
    * Value 2 means load through the cache and the server, and 18 means show the title and text
    * from the intent; any other value leaves both views empty.
    */
   private int source;
   /**
    * Role 4 is the only role that is shown the delete button.
    */
   private int userRole;
   private String channelId;
   private Attachment notice;
   private TextView titleView;
   private TextView contentView;
   private TextView rightButton;
   /**
    * Notice index within the channel; it is part of the cache key and is sent to both server
    * requests.
    */
   private int index;
   private String title;
   private String text;
   /**
    * True once a notice has been shown from the cache or the server; a failed load shows retry
    * only while this is false.
    */
   private boolean loaded;

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.inflateInto(this, ResourceIds.Layout.activity_xuetuan_notice_detail);
      this.findViewById(ResourceIds.Id2.home).setOnClickListener(this);
      TextView homeLeft = (TextView)this.findViewById(ResourceIds.Id2.home_left);
      homeLeft.setText(ResourceIds.StringIds.title_activity_xuetuan_notice_detail);
      this.rightButton = (TextView)this.findViewById(ResourceIds.Id2.name_right);
      this.rightButton.setOnClickListener(this);
      this.rightButton.setText(ResourceIds.StringIds.delete);
      this.source = this.getIntent().getIntExtra("source", 0);
      this.channelId = this.getIntent().getStringExtra("channel_id");
      this.userRole = this.getIntent().getIntExtra("current_user_role", 0);
      this.index = this.getIntent().getIntExtra("index", 0);
      // This must run before loadDetail, because parseDetail writes into titleView and
      // contentView.
      this.initViews();
      if(this.source == 2) {
         this.loadDetail(false);
      } else if(this.source == 18) {
         this.title = this.getIntent().getStringExtra("title");
         this.text = this.getIntent().getStringExtra("text");
         this.titleView.setText(this.title);
         EmotionText.setEmotionText(this.contentView, this.text);
         this.contentView.setMovementMethod(LinkMovementMethod.getInstance());
      }

   }

   private void initViews() {
      if(this.userRole == 4) {
         this.rightButton.setVisibility(View.VISIBLE);
      }

      this.titleView = (TextView)this.findViewById(ResourceIds.Id2.notice_title);
      this.contentView = (TextView)this.findViewById(ResourceIds.Id2.notice_content);
   }

   /**
    * A stale but readable cache is shown first and then requested with mode 1, while a missing or
    * unparsable cache is requested with mode 2; a fresh cache sends no request at all. With
    * refresh true the cache is skipped entirely.
    */
   private void loadDetail(boolean refresh) {
      byte requestMode = 1;
      this.loaded = false;
      if(refresh) {
         this.requestDetail(2);
      } else {
         // The same key is rebuilt for the file path and for the write in onComplete; all three
         // must stay identical.
         String cached = FileCache.getInstance().readCacheFile("notice" + FileUtils.buildCacheKey(this.channelId, new int[]{this.index}));
         if(TextUtils.isEmpty(cached)) {
            refresh = true;
            requestMode = 2;
         } else {
            try {
               this.parseDetailJson(cached);
               this.loaded = true;
               File cacheFile = new File(FileUtils.getCacheFilePath("notice" + FileUtils.buildCacheKey(this.channelId, new int[]{this.index})));
               // reload when the cached copy is older than a minute
               if(System.currentTimeMillis() - cacheFile.lastModified() > 60000L) {
                  refresh = true;
               } else {
                  // This mode is set while refresh stays false, so a cache younger than 60000 ms
                  // sends no request.
                  requestMode = 2;
               }
            } catch (Exception e) {
               if(MainApplication.debugMode) {
                  e.printStackTrace();
               }

               // An unreadable cache is treated the same as a missing one.
               refresh = true;
               requestMode = 2;
            }
         }

         if(refresh) {
            this.requestDetail(requestMode);
         }
      }

   }

   /**
    * Request id 0 routes the response to the detail branch of onComplete and onError.
    */
   private void requestDetail(int requestMode) {
      (new RequestTask(0, ApiEndpoints.xuetuanNoticeDetailUrl, 2, this, requestMode)).executeTask("channel_id", this.channelId, "index", String.valueOf(this.index));
   }

   @Override
   public void onClick(View view) {
      int id = view.getId();
      if(id == ResourceIds.Id2.home) {
         this.closeActivity();
      } else if(id == ResourceIds.Id2.name_right) {
         (new RequestTask(1, ApiEndpoints.xuetuanNoticeDeleteUrl, 2, this)).executeTask("channel_id", this.channelId, "index", String.valueOf(this.index));
      } else if(id == ResourceIds.Id2.retry) {
         // Retry bypasses the cache and always asks the server.
         this.loadDetail(true);
      }

   }

   @Override
   public void onComplete(Response response) {
      super.onComplete(response);
      // Responses with a nonzero resultCode get no handling here beyond the superclass.
      if(response.result.resultCode == 0) {
         switch(response.module) {
         case 0:
            try {
               // Only the inner detail object is cached, which is why loadDetail can hand the
               // cached string directly to parseDetailJson.
               JSONObject detail = (new JSONObject(response.result.resultString)).getJSONObject("detail");
               this.parseDetail(detail);
               // The cache is written only after parsing succeeded, so a malformed response never
               // replaces a good cache.
               FileCache.getInstance().writeCacheFile("notice" + FileUtils.buildCacheKey(this.channelId, new int[]{this.index}), detail.toString());
               this.loaded = true;
            } catch (Exception e) {
               if(MainApplication.debugMode) {
                  e.printStackTrace();
               }
            }
            break;
         case 1:
            // RESULT_OK makes NoticeListActivity reload its list when this screen returns.
            this.setResult(Activity.RESULT_OK);
            this.closeActivity();
         }
      }

   }

   @Override
   public void onError(int requestId, int errorCode, String message, Response response) {
      super.onError(requestId, errorCode, message, response);
      switch(requestId) {
      case 0:
         // Only detail-load errors are handled; a failed delete is left to the superclass.
         if(!this.loaded) {
            this.showRetry();
         }
      default:
      }
   }

   private void parseDetailJson(String json) throws Exception {
      this.parseDetail(new JSONObject(json));
   }

   private void parseDetail(JSONObject detail) throws Exception {
      // The parsed Attachment carries the notice title in url and the body in thumbUrl.
      this.notice = ApiJsonParser.parseNoticeWithText(detail.getJSONObject("notice"));
      this.titleView.setText(this.notice.url);
      EmotionText.setEmotionText(this.contentView, this.notice.thumbUrl);
      // LinkMovementMethod makes links in the body text clickable.
      this.contentView.setMovementMethod(LinkMovementMethod.getInstance());
   }
}

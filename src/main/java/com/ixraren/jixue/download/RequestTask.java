/*
 * Runs one API call on a background thread, reports to a Callback, and can read and write a file
 * cache of the raw reply. executeTask starts the task. onPreExecute calls onStart2, and
 * doInBackground goes through doRequest, which builds the cache key and params, reads any cached
 * body and then calls performRequest for the live HTTP or upload call. Callback.parseResult runs
 * off the main thread on whichever result is returned. onPostExecute or onCancelled then pass that
 * result to dispatchResult, which calls onError when there is no parsed result and onComplete
 * otherwise.
 */
package com.ixraren.jixue.download;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;

import com.cybetor.data.prefs.PreferenceStore;
import com.cybetor.http.HttpManager;
import com.ixraren.jixue.activity.MainApplication;
import com.ixraren.jixue.app.FileCache;
import com.ixraren.jixue.app.HttpHelper;
import com.ixraren.jixue.model.HttpResult;
import com.ixraren.jixue.util.DebugLog;
import com.ixraren.xuetuan.ResourceIds;
import com.ixraren.xuetuan.base.BaseActivity;

import java.util.HashMap;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * HTTP请求任务
 */
public class RequestTask extends AsyncTask<Object, Void, Response> {
    /**
     * Action codes below 10 send key/value params through HttpHelper. Codes 10 and up are uploads
     * whose positional args are read by index, and both buildCacheKey and performRequest branch on
     * that boundary.
     */
    public static final int TYPE_GET = 1;
    public static final int TYPE_POST = 2;
    public static final int TYPE_QUERY = 3;
    public static final int TYPE_SAVE = 4;
    public static final int TYPE_DELETE = 5;
    public static final int TYPE_UPLOAD = 6;
    public static final int TYPE_UPLOAD_BITMAP = 11;
    public static final int TYPE_PAGE = 12;
    public static final int TYPE_PAGE_BITMAP = 13;
    public static final int MODE_DEFAULT = 0;
    // 本地无缓存
    private final static int LOCAL_CACHE_SIZE = 100;
    // 缓存读取结束
    private final static int LOCAL_CACHE_TYPE = 101;
    /**
     * Receives every lifecycle call. It must be set before execution, because onPreExecute, the
     * parseResult calls and dispatchResult use it without a null check.
     */
    Callback listener;
    // 请求失败时的错误类型
    private int errorType = 0;
    // 请求失败时的错误信息
    private String errorMessage;
    private String url;
    private int module;
    private int action;
    private int startType = 2;
    /**
     * When true, a usable cached result is posted early to onSuccess, and a 200 body with
     * resultCode 0 is written back to the cache.
     */
    private boolean saveCache = false;
    private boolean skipCache = false;
    /**
     * Filled by buildCacheKey and assigned by reference to each Response this task creates, so the
     * hash entry added later is visible through those responses too.
     */
    HashMap<String, String> params = new HashMap<String, String>();
    // 缓存文件名
    private String cacheKey;
    // 向主线程投递缓存结果
    private Handler handler = new ResultHandler(this);
    // 在获取cache之后直接返回
    private boolean returnEarly = false;

    /**
     * Every constructor chains here. Field initializers run first, so the ResultHandler binds to
     * the Looper of the thread that constructs the task; that thread must have one, and onSuccess
     * later runs on it.
     */
    private RequestTask(int module, String url, int action) {
        this.url = url;
        this.module = module;
        this.action = action;
    }

    public RequestTask(int module, String url, int action, Callback listener) {
        this(module, url, action);
        this.listener = listener;
    }

    public RequestTask(int module, String url, int action, Callback listener, boolean saveCache) {
        this(module, url, action, listener);
        this.saveCache = saveCache;
    }

    public RequestTask(int module, String url, int action, Callback listener, int startType) {
        this(module, url, action, listener);
        this.startType = startType;
    }

    public RequestTask(int module, String url, int action, Callback listener, int startType, boolean saveCache) {
        this(module, url, action, listener, startType);
        this.saveCache = saveCache;
    }

    /**
     * The activity acts as the Callback, and the task is added to its tasks list.
     */
    public RequestTask(int module, String url, int action, BaseActivity activity) {
        this(module, url, action);
        this.listener = activity;
        activity.tasks.add(this);
    }

    public RequestTask(int module, String url, int action, BaseActivity activity, boolean saveCache) {
        this(module, url, action, activity);
        this.saveCache = saveCache;
    }

    public RequestTask(int module, String url, int action, BaseActivity activity, int startType) {
        this(module, url, action, activity);
        this.startType = startType;
    }

    public RequestTask(int module, String url, int action, BaseActivity activity, int startType, boolean saveCache) {
        this(module, url, action, activity, startType);
        this.saveCache = saveCache;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        listener.onStart2(startType);
    }

    /**
     * The key joins url, module, action, the args and the current user id with underscores, so
     * different users never share a cache file. For actions below 10 the args are read as
     * key/value pairs and also put into params, and an odd count throws at args[i + 1]. Example:
     * url u, module 3, action 1, args page and 2, user 7 gives u_3_1_page_2_7.
     */
    private void buildCacheKey(Object... args) {
        StringBuilder sb = new StringBuilder();
        sb.append(this.url).append("_").append(module).append("_").append(action).append("_");
        if (action < 10) {
            for (int i = 0; i < args.length; i += 2) {
                params.put(String.valueOf(args[i]), String.valueOf(args[i + 1]));
                sb.append(String.valueOf(args[i])).append("_").append(String.valueOf(args[i + 1])).append("_");
            }
        } else {
            // Upload args are only appended to the key; they are not put into params.
            for (int i = 0; i < args.length; i += 1) {
                sb.append(String.valueOf(args[i])).append("_");
            }
        }
        sb.append(MainApplication.userInfo.userId);
        cacheKey = sb.toString();
    }

    public RequestTask setSkipCache(boolean skip) {
        this.skipCache = skip;
        return this;
    }

    /**
     * True on devices before API 11, when the shared executor is not a ThreadPoolExecutor, or when
     * fewer threads are active than its maximum pool size.
     */
    public static boolean isThreadPoolAvailable() {
        return Build.VERSION.SDK_INT < 11 || !(THREAD_POOL_EXECUTOR instanceof ThreadPoolExecutor)
                || ((ThreadPoolExecutor) THREAD_POOL_EXECUTOR).getMaximumPoolSize() > ((ThreadPoolExecutor) THREAD_POOL_EXECUTOR).getActiveCount();
    }

    /**
     * When a usable cached result exists, doRequest returns it without any network call.
     */
    public RequestTask setReturnEarly(boolean returnEarly) {
        this.returnEarly = returnEarly;
        return this;
    }

    protected Response doRequest(Object... args) {
        buildCacheKey(args);
        Response result = null;
        // A cached body is used only if it parses and its resultString is non-empty. An exception
        // while parsing is printed, and the live request runs anyway.
        if (!skipCache) {
            String cache = FileCache.getInstance().readCacheFile(cacheKey);
            if (TextUtils.isEmpty(cache)) {
                // With no cache file, message 100 is posted, which ResultHandler ignores, and the
                // request goes ahead.
                handler.obtainMessage(LOCAL_CACHE_SIZE).sendToTarget();
            } else {
                try {
                    result = new Response(module);
                    result.task = this;
                    result.params = this.params;
                    result.result = ApiJsonParser.parseApiResult(cache);
                    if (!TextUtils.isEmpty(result.result.resultString)) {
                        if (result.result != null) {
                            // parseResult runs here on the background thread for the cached copy,
                            // before any network work.
                            result.result.payload = this.listener.parseResult(result);
                        }
                        if (saveCache) {
                            // Message 101 makes ResultHandler call onSuccess with the cached
                            // result on the handler's thread.
                            handler.obtainMessage(LOCAL_CACHE_TYPE, result).sendToTarget();
                        }
                        if (returnEarly) {
                            return result;
                        } else {
                            // The hash parameter sent with the live request carries the cached
                            // extra value. A 304 reply then keeps this cached result.
                            this.params.put("hash", result.result.extra);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // The cached result, or null, is passed on so that a 304 reply can reuse it.
        result = performRequest(result, args);
        return result;
    }

    /**
     * @param result
     *            本地缓存解析出的结果
     * @param args
     *            请求参数
     */
    protected Response performRequest(Response result, Object... args) {
        Response response = new Response(module);
        HttpResult httpResult = null;
        response.params = this.params;
        response.task = this;
        // After cancel(), onPostExecute is not called; onCancelled reports instead.
        if (isCancelled()) {
            return response;
        }
        String content = null;
        if (action < 10) {
            switch (action) {
            // GET and POST parse only a 200 body. If parsing fails, result stays null and the
            // exception message becomes errorMessage.
            case TYPE_GET:
                httpResult = HttpHelper.getInstance().requestGet(url, this.params);
                if (httpResult.statusCode == 200) {
                    try {
                        response.result = ApiJsonParser.parseApiResult(httpResult.resultString);
                    } catch (Exception e) {
                        if (MainApplication.debugMode) {
                            e.printStackTrace();
                            DebugLog.logError("httpResult = " + httpResult.toString());
                        }
                        errorMessage = e.getMessage();
                    }
                }
                break;
            case TYPE_POST:
                httpResult = HttpHelper.getInstance().requestPost(url, this.params);
                if (httpResult.statusCode == 200) {
                    try {
                        response.result = ApiJsonParser.parseApiResult(httpResult.resultString);
                    } catch (Exception e) {
                        if (MainApplication.debugMode) {
                            e.printStackTrace();
                            DebugLog.logError("httpResult = " + httpResult.toString());
                        }
                        errorMessage = e.getMessage();
                    }
                }
                break;
            case TYPE_SAVE:
                httpResult = HttpHelper.getInstance().requestPost(url, this.params);
                if (httpResult.statusCode == 200) {
                    try {
                        response.result = ApiJsonParser.parseApiResult(httpResult.resultString);
                        if (response.result.resultCode == 0) {
                            MainApplication.userInfo.logout();
                        }
                    } catch (Exception e) {
                        if (MainApplication.debugMode) {
                            e.printStackTrace();
                        }
                        errorMessage = e.getMessage();
                    }
                }
                break;
            case TYPE_DELETE:
                httpResult = HttpHelper.getInstance().requestPost(url, this.params);
                if (httpResult.statusCode == 200) {
                    try {
                        response.result = ApiJsonParser.parseApiResult(httpResult.resultString);
                        if (response.result.resultCode == 0) {
                            ApiJsonParser.dispatchDetail(response.result.resultString);
                        } else {
                            MainApplication.userInfo.logout();
                        }
                    } catch (Exception e) {
                        if (MainApplication.debugMode) {
                            e.printStackTrace();
                        }
                        errorMessage = e.getMessage();
                    }
                }
                break;
            // QUERY and UPLOAD go through requestWithRetry. On resultCode 0 the body goes to
            // dispatchDetail, a per-user counter is incremented, and the body is stored as
            // selfInfo. Any other code, or any exception, logs the user out.
            case TYPE_QUERY:
            case TYPE_UPLOAD:
                httpResult = HttpHelper.getInstance().requestWithRetry(url, this.params);
                if (httpResult.statusCode == 200) {
                    try {
                        response.result = ApiJsonParser.parseApiResult(httpResult.resultString);
                        if (response.result.resultCode == 0) {
                            ApiJsonParser.dispatchDetail(response.result.resultString);
                            {
                                // The counter is keyed by the user id as a string and defaults to
                                // 0; a stored 4 becomes 5.
                                int userId = MainApplication.userInfo.userId;
                                int symbol = PreferenceStore.getInstance().getInt(userId + "", 0);
                                PreferenceStore.getInstance().putInt(userId + "", ++symbol);
                            }
                            PreferenceStore.getInstance().putString("selfInfo", response.result.resultString);
                        } else {
                            MainApplication.userInfo.logout();
                        }
                    } catch (Exception e) {
                        if (MainApplication.debugMode) {
                            e.printStackTrace();
                        }
                        MainApplication.userInfo.logout();
                        errorMessage = e.getMessage();
                        // The placeholder Result is not null, so dispatchResult calls onComplete
                        // rather than onError, and the error text is carried in empty.
                        response.result = new Models.Result();
                        response.result.resultCode = -1;
                        response.result.empty = MainApplication.instance.getString(ResourceIds.StringIds.toast_server_data_error);
                    }
                }
                break;
            }
            // 304时沿用本地缓存结果
            if (httpResult.statusCode != 304) {
                // This block runs for every status except 304, which leaves result as passed in. A
                // non-200 status clears this response's result and sets the request-error message,
                // and in both cases this response replaces result.
                if (httpResult.statusCode != 200) {
                    errorMessage = MainApplication.instance.getString(ResourceIds.StringIds.toast_server_request_error);
                    response.result = null;
                }
                result = response;
            }
            // The raw body is written only for a 200 reply whose parsed resultCode is 0 and whose
            // body is non-empty, so error replies do not overwrite the cache.
            if (saveCache && httpResult != null && httpResult.statusCode == 200) {
                if (result.result != null && !TextUtils.isEmpty(httpResult.resultString) && result.result.resultCode == 0) {
                    FileCache.getInstance().writeCacheFile(cacheKey, httpResult.resultString);
                }
            }
        } else {
            switch (action) {
            // Uploads read positional args: 0 and 1 for TYPE_UPLOAD_BITMAP, 0 and 2 for TYPE_PAGE,
            // and 0, 1 plus a Bitmap at 2 for TYPE_PAGE_BITMAP. A wrong type or too few args
            // throws inside the try, which leaves result null.
            case TYPE_UPLOAD_BITMAP:
                try {
                    content = HttpHelper.getInstance().uploadFile((String) args[0], (String) args[1]);
                    response.result = ApiJsonParser.parseApiResult(content);
                } catch (Exception e) {
                    if (MainApplication.debugMode) {
                        e.printStackTrace();
                    }
                    errorMessage = e.getMessage();
                }
                break;
            case TYPE_PAGE:
                try {
                    content = HttpHelper.getInstance().uploadFile((String) args[0], (String) args[2]);
                    response.result = ApiJsonParser.parseApiResult(content);
                } catch (Exception e) {
                    if (MainApplication.debugMode) {
                        e.printStackTrace();
                    }
                    errorMessage = e.getMessage();
                }
                break;
            case TYPE_PAGE_BITMAP:
                try {
                    content = HttpHelper.getInstance().uploadBitmap((String) args[0], (String) args[1], (Bitmap) args[2]);
                    response.result = ApiJsonParser.parseApiResult(content);
                } catch (Exception e) {
                    if (MainApplication.debugMode) {
                        e.printStackTrace();
                    }
                    errorMessage = e.getMessage();
                }
                break;
            }
            result = response;
        }
        // Without network, errorMessage becomes a connectivity prompt that replaces any earlier
        // message.
        if (!HttpManager.isNetworkAvailable()) {
            errorMessage = "请检查网络连接";
        }
        // The payload is parsed on the background thread for whatever result is returned. A cached
        // result kept after a 304 is therefore parsed a second time.
        if (result.result != null) {
            result.result.payload = this.listener.parseResult(result);
        }
        return result;
    }

    protected void onResult(Response response) {
        dispatchResult(response);
    }

    /**
     * A null parsed result, from a failed request or from cancellation, goes to onError with the
     * module, errorMessage and errorType, which is never reassigned from 0. Otherwise the three
     * logout codes first log the user out, and onComplete is called in every case.
     */
    private void dispatchResult(Response response) {
        // 返回结果对象为空
        if (response.result == null) {
            listener.onError(this.module, errorType, errorMessage, response);
        } else {
            switch (response.result.resultCode) {
            case Models.Result.CODE_ONE_THOUSAND:
            case Models.Result.CODE_ONE_THOUSAND_ONE:
            case Models.Result.CODE_ONE_THOUSAND_TWO:
                MainApplication.userInfo.logout();
                break;
            }
            listener.onComplete(response);
        }
    }

    /**
     * 不管是HONYCOMB还是PRE-HONEYCOMB,都能正常并发
     */
    @SuppressLint("NewApi")
    public final AsyncTask<Object, Void, Response> executeTask(Object... params) {
        // From API 11 onward, execute() runs tasks one at a time on a serial executor, so the
        // thread pool is chosen here to let requests run in parallel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            return executeOnExecutor(THREAD_POOL_EXECUTOR, params);
        } else {
            return execute(params);
        }
    }

    @Override
    protected Response doInBackground(Object... params) {
        return doRequest(params);
    }

    @Override
    protected void onPostExecute(Response result) {
        onResult(result);
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
        // An empty Response with the task attached makes dispatchResult call onError for a
        // cancelled request.
        Response response = new Response(module);
        response.task = this;
        dispatchResult(response);
    }
}

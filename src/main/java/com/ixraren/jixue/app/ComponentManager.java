/*
 * Holds named components parsed from JSON documents and loads each one lazily from three tiers:
 * the in-memory map, then a file written through FileCache, then a bundled asset under
 * components/. Every document carries a "data" string, which getData parses with the parser chosen
 * by the name's registered slot, and an "md5", which checkMd5 records into paramValues. refreshAll
 * seeds the file cache and the md5 values, buildQueryString reports those md5 values to the update
 * endpoint, and updateFromJson writes changed components back so the next getData reloads them.
 * Which names are registered depends on MainApplication.userType at the moment the singleton is
 * built.
 */
package com.ixraren.jixue.app;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.TextView;

import com.ixraren.jixue.activity.MainApplication;
import com.ixraren.jixue.api.ApiEndpoints;
import com.ixraren.jixue.model.OssTokenInfo;
import com.ixraren.jixue.model.RatingGroups;
import com.ixraren.jixue.model2.CityData;
import com.ixraren.jixue.model2.HotWordsParser;
import com.ixraren.jixue.model2.ItemsByIdMap;
import com.ixraren.jixue.model2.NameValueList;
import com.ixraren.jixue.model2.NameValueSimpleList;
import com.ixraren.jixue.model2.PriceOptionList;
import com.ixraren.jixue.model2.SubjectPairs;
import com.ixraren.jixue.model2.SubjectTags;
import com.ixraren.jixue.model2.TeachTypeList;
import com.ixraren.jixue.util.FileUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

public class ComponentManager {

    private static ComponentManager instance = null;
    /**
     * Parsed components kept in memory; a null entry is treated the same as a missing one and
     * triggers a reload.
     */
    private HashMap<String, Object> data = new HashMap<String, Object>();
    /**
     * Last md5 recorded for each component name, sent by buildQueryString; it starts as "" for
     * every registered name.
     */
    private HashMap<String, String> paramValues = new HashMap<String, String>();
    /**
     * Maps each registered name to the slot number that selects its parser in getData; refreshAll
     * iterates exactly these names.
     */
    private HashMap<String, Integer> slotIndexes = new HashMap<String, Integer>();

    private static final int PRICE = 0;
    private static final int PRICE_ALT = 0;

    private static final int CITY = 1;
    private static final int SUBJECT = 3;
    private static final int COLLEGE = 4;
    private static final int TEACH_TYPE = 5;
    private static final int TEACHER_TYPE = 6;
    private static final int PAY = 7;
    private static final int QUESTION = 8;
    private static final int HOT_WORDS = 9;
    private static final int XUETUAN_CATEGORY = 10;
    private static final int COURSE_TAG = 11;
    private static final int OSS_TOKEN = 12;

    /**
     * Type 1 users get the full set of ten components, while all other users get only city,
     * college and subject; both also get xuetuan_category and oss_token.
     */
    private ComponentManager() {
        if (MainApplication.userType == 1) {
            paramValues.put("price", "");
            paramValues.put("city", "");
            paramValues.put("subject", "");
            paramValues.put("college", "");
            paramValues.put("teach_type", "");
            paramValues.put("teacher_type", "");
            paramValues.put("pay", "");
            paramValues.put("question", "");
            paramValues.put("hot_words", "");
            paramValues.put("course_tag", "");
            slotIndexes.put("price", PRICE);
            slotIndexes.put("city", CITY);
            slotIndexes.put("subject", SUBJECT);
            slotIndexes.put("college", COLLEGE);
            slotIndexes.put("teach_type", TEACH_TYPE);
            slotIndexes.put("teacher_type", TEACHER_TYPE);
            slotIndexes.put("pay", PAY);
            slotIndexes.put("question", QUESTION);
            slotIndexes.put("hot_words", HOT_WORDS);
            slotIndexes.put("course_tag", COURSE_TAG);
        } else {
            paramValues.put("city", "");
            paramValues.put("college", "");
            paramValues.put("subject", "");
            slotIndexes.put("city", CITY);
            slotIndexes.put("college", COLLEGE);
            slotIndexes.put("subject", SUBJECT);
        }

        paramValues.put("xuetuan_category", "");
        slotIndexes.put("xuetuan_category", XUETUAN_CATEGORY);
        paramValues.put("oss_token", "");
        slotIndexes.put("oss_token", OSS_TOKEN);
    }

    public static ComponentManager getInstance() {
        if (instance == null) {
            synchronized (ComponentManager.class) {
                if (instance == null) {
                    instance = new ComponentManager();
                }
            }
        }
        return instance;
    }

    /**
     * Drops the singleton so the next getInstance builds a new one with empty data and names
     * registered for the current userType. Callers that still hold the old instance keep using it.
     */
    public static void reset() {
        instance = null;
    }

    public void putData(String name, Object content) {
        data.put(name, content);
    }

    /**
     * Synchronized so that two threads missing the same name do not both parse it. On any failure
     * result stays null: an unreadable file, bad JSON, no "data" field, or a name with no
     * registered slot, whose null index fails unboxing. Storing that null means the next call
     * tries the full load again instead of caching the failure.
     */
    public synchronized Object getData(String name) {
        Object result = data.get(name);
        if (result == null) {
            try {
                String content = FileCache.getInstance().readFile(name);
                // The file cache wins whenever it has content; the bundled asset is only the
                // fallback for a component that was never written or was written empty.
                if (TextUtils.isEmpty(content)) {
                    content = FileUtils.readAsset("components/" + name);
                }
                JSONObject allInfo = new JSONObject(content);
                String dataPart = allInfo.getString("data");
                switch (slotIndexes.get(name)) {
                    case PRICE:
                        result = NameValueSimpleList.parse(dataPart);
                        break;
                    case COLLEGE:
                        result = NameValueList.parse(dataPart);
                        break;
                    case SUBJECT:
                        result = SubjectPairs.parse(dataPart);
                        break;
                    case CITY:
                        result = CityData.parse(dataPart);
                        break;
                    case XUETUAN_CATEGORY:
                        result = ItemsByIdMap.parse(dataPart);
                        break;
                    // TEACHER_TYPE and TEACH_TYPE share one parser and differ only in which stored
                    // document they read.
                    case TEACHER_TYPE:
                        result = TeachTypeList.parse(dataPart);
                        break;
                    case COURSE_TAG:
                        result = RatingGroups.parse(dataPart);
                        break;
                    case TEACH_TYPE:
                        result = TeachTypeList.parse(dataPart);
                        break;
                    case PAY:
                        result = PriceOptionList.parse(dataPart);
                        break;
                    case QUESTION:
                        result = SubjectTags.parse(dataPart);
                        break;
                    case HOT_WORDS:
                        result = HotWordsParser.parse(dataPart);
                        break;
                    case OSS_TOKEN:
                        result = OssTokenInfo.parseFrom(dataPart);
                        break;
                }
            } catch (Exception e) {
                if (MainApplication.debugMode) {
                    e.printStackTrace();
                }
            }
            putData(name, result);

        }
        return result;
    }

    /**
     * Expects {"detail": {name: {"status": ..., "data": ..., ...}}}. For each entry with status 1,
     * the whole entry object is written to the file cache in the shape getData reads, and the
     * in-memory copy is dropped so the next getData reparses it; other statuses are ignored. A
     * malformed entry throws and stops the loop, and entries processed before it stay applied.
     */
    public void updateFromJson(String content) throws Exception {
        JSONObject jObject = new JSONObject(content);
        JSONObject componetList = jObject.getJSONObject("detail");
        Iterator<String> iterator = componetList.keys();
        while (iterator.hasNext()) {
            String key = iterator.next();
            JSONObject obj = componetList.getJSONObject(key);
            if (obj.getInt("status") == 1) {
                data.remove(key);
                FileCache.getInstance().writeFile(key, obj.toString());
                // xuetuan_category is parsed and stored at once instead of lazily, and a broadcast
                // tells listeners that the category tabs changed.
                if (key.equals("xuetuan_category")) {
                    ItemsByIdMap categories = ItemsByIdMap
                            .parse(componetList.getJSONObject(key).getString(
                                    "data"));
                    putData("xuetuan_category", categories);
                    MainApplication.helper
                            .sendBroadcast(new Intent("xuetuan.sub.tab.changed"));
                }
            }
        }
    }

    /**
     * For each registered name, a cached file that parses and has an md5 is kept and its md5 is
     * recorded. Otherwise the bundled asset is read and, if it has an md5, written over the cache.
     * A name with neither a usable cache nor a usable asset is left untouched and keeps its
     * previous md5 value.
     */
    public void refreshAll() {
        Iterator<Map.Entry<String, Integer>> iter = slotIndexes.entrySet()
                .iterator();
        while (iter.hasNext()) {
            Map.Entry<String, Integer> entry = iter.next();
            String key = entry.getKey();
            if (FileCache.getInstance().hasFile(key)) {
                if (isUpToDate(key)) {
                    continue;
                }
            }
            String content = FileUtils.readAsset("components/" + key);
            if (checkMd5(key, content)) {
                FileCache.getInstance().writeFile(key, content);
            }
        }
    }

    /**
     * Only checks that the cached file parses and carries an md5, recording that md5 as a side
     * effect; it compares the md5 with nothing.
     */
    private boolean isUpToDate(String componetName) {
        String content = FileCache.getInstance().readFile(componetName);
        return checkMd5(componetName, content);
    }

    /**
     * Null, empty or non-JSON content is caught and gives false.
     */
    private boolean checkMd5(String name, String content) {
        boolean result = false;
        try {
            TextUtils.isEmpty(content);
            JSONObject jContent = new JSONObject(content);
            result = storeMd5(name, jContent);
        } catch (Exception e) {
            if (MainApplication.debugMode) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * Records the md5 only when present; without it paramValues keeps its old value, which is ""
     * for a name never seen.
     */
    private boolean storeMd5(String name, JSONObject obj) {
        boolean result = false;
        try {
            String md5 = obj.getString("md5");
            paramValues.put(name, md5);
            result = true;
        } catch (Exception ignored) {

        }
        return result;
    }

    /**
     * Builds a GET URL reporting the md5 each component is currently at. The base URL is followed
     * directly by "&" and every pair ends with "&", so a non-type-1 user gets, for example,
     * checkUpdateUrl + "&xuetuan_category=abc&city=...&subject=...&oss_token=xyz&". Values are
     * appended unencoded.
     */
    public String buildQueryString() {
        StringBuilder builder = new StringBuilder();
        builder.append(ApiEndpoints.checkUpdateUrl);
        builder.append("&")
                .append("xuetuan_category")
                .append("=")
                .append(paramValues.get("xuetuan_category"))
                .append("&");

        if (MainApplication.userType == 1) {
            builder.append("teach_type")
                    .append("=")
                    .append(paramValues.get("teach_type"))
                    .append("&")
                    .append("teacher_type")
                    .append("=")
                    .append(paramValues.get("teacher_type"))
                    .append("&")
                    .append("subject")
                    .append("=")
                    .append(paramValues.get("subject"))
                    .append("&")
                    .append("city")
                    .append("=")
                    .append(paramValues.get("city"))
                    .append("&")
                    .append("price")
                    .append("=")
                    .append(paramValues.get("price"))
                    .append("&")
                    .append("college")
                    .append("=")
                    .append(paramValues.get("college"))
                    .append("&")
                    .append("grade")
                    .append("=")
                    .append(paramValues.get("grade"))
                    .append("&")
                    .append("pay")
                    .append("=")
                    .append(paramValues.get("pay"))
                    .append("&")
                    .append("question")
                    .append("=")
                    .append(paramValues.get("question"))
                    .append("&")
                    .append("hot_words")
                    .append("=")
                    .append(paramValues.get("hot_words"))
                    .append("&")
                    .append("course_tag")
                    .append("=")
                    .append(paramValues.get("course_tag"))
                    .append("&");
        } else {
            builder.append("city")
                    .append("=")
                    .append(paramValues.get("city"))
                    .append("&")
                    .append("grade")
                    .append("=")
                    .append(paramValues.get("grade"))
                    .append("&")
                    .append("college")
                    .append("=")
                    .append(paramValues.get("college"))
                    .append("&")
                    .append("subject")
                    .append("=")
                    .append(paramValues.get("subject"))
                    .append("&");
        }

        builder.append("oss_token")
                .append("=")
                .append(paramValues.get("oss_token"))
                .append("&");
        return builder.toString();
    }

    /**
     * Returns whether the location filter stays visible. "不限" clears its text, one of the four
     * listed city names is shown as it is, and any other city returns false with the view
     * untouched. A null city throws.
     */
    public static boolean applyCityFilter(String city, TextView locationFilter) {
        boolean visibleState = true;
        if (city.equals("不限")) {
            locationFilter.setText("");
        } else if (city.equals("北京") || city.equals("天津")
                || city.equals("上海") || city.equals("重庆")) {
            locationFilter.setText(city);
        } else {
            visibleState = false;
        }
        return visibleState;
    }
}

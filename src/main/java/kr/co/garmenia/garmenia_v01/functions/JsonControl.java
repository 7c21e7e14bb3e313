package kr.co.garmenia.garmenia_v01.functions;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Reads the backend's answers: a JSON array of objects, a single object, or, on failure, plain
 * text, which gives no data.
 */
public class JsonControl {
    private JSONObject[] jsonDatas = null;

    /**
     * After this, getJsonDatas() holds the objects of an array, or the object itself; null when the
     * text is not JSON.
     */
    public void jsonParsingToObject(String json) {
        jsonDatas = null;
        try {
            Object value = new org.json.JSONTokener(json).nextValue();
            if (value instanceof JSONArray) {
                JSONArray array = (JSONArray) value;
                jsonDatas = new JSONObject[array.length()];
                for (int i = 0; i < array.length(); i++) {
                    jsonDatas[i] = array.getJSONObject(i);
                }
            } else if (value instanceof JSONObject) {
                jsonDatas = new JSONObject[]{(JSONObject) value};
            }
        } catch (Exception e) {
            jsonDatas = null;
        }
    }

    public JSONObject[] getJsonDatas() {
        return jsonDatas;
    }

    public int getJsonDataSize() {
        return jsonDatas == null ? 0 : jsonDatas.length;
    }

    /**
     * The object itself, or the first object of an array; null if neither.
     */
    public JSONObject getFirstJsonObjectFromData(String json) {
        jsonParsingToObject(json);
        if (getJsonDataSize() == 0) return null;
        return jsonDatas[0];
    }

    /**
     * -1 when the key is missing or not a number.
     */
    public int getIntFromJsonObject(JSONObject jsonObject, String key) {
        if (jsonObject == null) return -1;
        try {
            return jsonObject.getInt(key);
        } catch (Exception e) {
            return -1;
        }
    }

    public int getIntFromJsonObject(String json, String key) {
        return getIntFromJsonObject(getFirstJsonObjectFromData(json), key);
    }

    /**
     * Null when the key is missing; a JSON null reads "null".
     */
    public String getStringFromJsonObject(JSONObject jsonObject, String key) {
        if (jsonObject == null) return null;
        try {
            return jsonObject.getString(key);
        } catch (Exception e) {
            return null;
        }
    }
}

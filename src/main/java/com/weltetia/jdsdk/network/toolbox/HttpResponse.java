/*
 * Holds what one request brought back: status, headers, raw bytes, body text, parsed JSON and a
 * saved file. Code in this package fills it through the package-private setters, and callers read
 * it through the public getters. The two fastjson views come from the body text: getFastJsonArray
 * parses on every call, while getFastJsonObject parses once and keeps the result.
 */
package com.weltetia.jdsdk.network.toolbox;

import com.jd.framework.json.JDJSON;
import com.jd.framework.json.JDJSONArray;
import com.jd.framework.json.JDJSONObject;
import com.weltetia.jdsdk.utils.JSONArrayPoxy;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 一次请求的回复：HTTP 状态、头、正文（文本与字节）、解析后的 JSON，以及下载的文件。
 */
public class HttpResponse {
    private int code;
    private Map<String, List<String>> headers;
    private byte[] inputData;
    private String string;
    private JSONObjectProxy jsonObject;
    private JSONArrayPoxy jsonArray;
    /**
     * Result kept by getFastJsonObject, or an object carried over by the copy constructor; while
     * it is set, the body text is not parsed again.
     */
    private JDJSONObject fastJsonObject;
    private File saveFile;
    private boolean cache;
    private HashMap<String, Object> moreParams;

    public HttpResponse() {
    }

    /**
     * A copy of another response (for a subclass that adds its own types).
     */
    public HttpResponse(HttpResponse other) {
        // Each field is assigned by reference and nothing is parsed here, so the copy shares the
        // header map, byte array and extra-params map with the other response.
        this.code = other.code;
        this.headers = other.headers;
        this.inputData = other.inputData;
        this.string = other.string;
        this.jsonObject = other.jsonObject;
        this.jsonArray = other.jsonArray;
        this.fastJsonObject = other.fastJsonObject;
        this.saveFile = other.saveFile;
        this.cache = other.cache;
        this.moreParams = other.moreParams;
    }

    /**
     * HTTP 状态码；缓存的回复为 200。
     */
    public int getCode() {
        return code;
    }

    void setCode(int code) {
        this.code = code;
    }

    public Map<String, List<String>> getHeaders() {
        return headers;
    }

    void setHeaders(Map<String, List<String>> headers) {
        this.headers = headers;
    }

    public String getHeader(String name) {
        if (headers == null || name == null) {
            return null;
        }
        // Walks every entry instead of calling get, so case is ignored: "Content-Type" finds a key
        // stored as "content-type". An entry whose list is null or empty is skipped, so a later
        // matching key can still answer. With several values the first wins, e.g. ["a", "b"] gives
        // "a".
        for (Map.Entry<String, List<String>> entry : headers.entrySet()) {
            if (name.equalsIgnoreCase(entry.getKey()) && entry.getValue() != null && !entry.getValue().isEmpty()) {
                return entry.getValue().get(0);
            }
        }
        return null;
    }

    public byte[] getInputData() {
        return inputData;
    }

    void setInputData(byte[] inputData) {
        this.inputData = inputData;
    }

    public String getString() {
        return string;
    }

    void setString(String string) {
        this.string = string;
    }

    public JSONObjectProxy getJSONObject() {
        return jsonObject;
    }

    void setJSONObject(JSONObjectProxy jsonObject) {
        this.jsonObject = jsonObject;
    }

    /**
     * The body when it is a JSON array; null otherwise.
     */
    public JSONArrayPoxy getJSONArray() {
        return jsonArray;
    }

    void setJSONArray(JSONArrayPoxy jsonArray) {
        this.jsonArray = jsonArray;
    }

    /**
     * A body that is a JSON array, parsed by JDJSON (fastjson); null otherwise.
     */
    public JDJSONArray getFastJsonArray() {
        // Checks the first non-blank character before parsing, so an object or plain-text body
        // gives null at once. A malformed array also gives null, and nothing is kept between
        // calls.
        if (string == null || !string.trim().startsWith("[")) {
            return null;
        }
        try {
            return JDJSON.parseArray(string);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /**
     * The body parsed by JDJSON (fastjson), on first use; null when the body is not a JSON object.
     */
    public synchronized JDJSONObject getFastJsonObject() {
        // Parses only while nothing is held, and synchronized keeps two threads from both parsing.
        // A body that fails to parse leaves the field null, so every later call parses it again.
        if (fastJsonObject == null && string != null) {
            try {
                fastJsonObject = JDJSON.parseObject(string);
            } catch (RuntimeException e) {
                fastJsonObject = null;
            }
        }
        return fastJsonObject;
    }

    public File getSaveFile() {
        return saveFile;
    }

    void setSaveFile(File saveFile) {
        this.saveFile = saveFile;
    }

    public boolean isCache() {
        return cache;
    }

    void setCache(boolean cache) {
        this.cache = cache;
    }

    public HashMap<String, Object> getMoreParams() {
        return moreParams;
    }

    void setMoreParams(HashMap<String, Object> moreParams) {
        this.moreParams = moreParams;
    }
}

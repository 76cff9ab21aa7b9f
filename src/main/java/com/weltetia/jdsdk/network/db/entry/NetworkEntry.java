/*
 * Holds the stored settings of one network request: function id, encrypted and compressed flags
 * kept as ints, JSON parameters, header, host and md5. The string getters turn null into "", the
 * flags read true only for the value 1, and the host getter falls back to the configured "host"
 * property when its own value is empty.
 */
package com.weltetia.jdsdk.network.db.entry;

import android.text.TextUtils;

import com.weltetia.jdsdk.config.Configuration;

public class NetworkEntry {

    //参数数据库id
    private int id;
    /**http_setting引用
     * 网络请求函数id
     */
    private String functionId;
    /**http_setting引用
     * 是否加密
     */
    private int encrypted;
    /**http_setting引用
     * 是否需要压缩此次请求的数据
     */
    private int compressed;
    /**http_setting引用
     * 组装出来的jsonString的参数
     */
    private String jsonParams;
    /**http_setting引用
     * 网络请求头部公用参数
     */
    private String header;

    /**所属host，为空时取配置中的host
     *
     */
    private String host;

    /**
     * Unlike the other string fields, md5 has no null fallback, so getMd5 can return null.
     */
    private String md5;

    /**
     * Every field is copied as given; flags should be 1 to read as true, and a null or empty host
     * defers to configuration on first read.
     */
    public NetworkEntry(int id, String functionId, int encrypted, int compressed, String jsonParams, String header, String host, String md5) {
        this.id = id;
        this.functionId = functionId;
        this.encrypted = encrypted;
        this.compressed = compressed;
        this.jsonParams = jsonParams;
        this.header = header;
        this.host = host;
        this.md5 = md5;
    }

    public NetworkEntry(){

    }

    public String getFunctionId() {
        return functionId == null ? "" : functionId;
    }

    public void setFunctionId(String functionId) {
        this.functionId = functionId;
    }

    /**
     * Only exactly 1 means true; 0, 2 or -1 all read false.
     */
    public boolean isEncrypted() {
        return encrypted == 1 ? true : false;
    }

    public boolean isCompressed() {
        return compressed == 1 ? true : false;
    }

    public String getJsonParams() {
        return jsonParams == null ? "" : jsonParams;
    }

    public void setJsonParams(String jsonParams) {
        this.jsonParams = jsonParams;
    }

    public String getHeader() {
        return header == null ? "" : header;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public void setEncrypted(int encrypted) {
        this.encrypted = encrypted;
    }

    public void setCompressed(int compressed) {
        this.compressed = compressed;
    }

    /**
     * A null or empty host is replaced by Configuration.getProperty("host") and stored back into
     * the field. Later calls then return that cached value even if the configuration changes. If
     * the property is also empty, the lookup repeats on the next call.
     */
    public String getHost() {
        if(TextUtils.isEmpty(host)){
            host = Configuration.getProperty("host");
        }
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }


}

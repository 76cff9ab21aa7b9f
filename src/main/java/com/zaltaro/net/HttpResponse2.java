/*
 * Holds a status code, header map and raw body set through setters, and decodes the body on
 * demand. getBodyAsJsonObject turns the bytes into a string using the charset named in
 * Content-Type, falling back to UTF-8, then parses JSON. It returns null when the body is missing
 * or is not a JSON object.
 */
package com.zaltaro.net;

import java.io.UnsupportedEncodingException;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class HttpResponse2
{
  private int statusCode;
  private Map headers;
  private byte[] body;

  /**
   * Skips the media type before the first ';' and returns the first parameter named exactly
   * charset, so "text/html; charset=GBK" gives GBK. The header key and parameter name are matched
   * case-sensitively; a missing header or parameter returns defaultCharset.
   */
  private static String parseCharset(Map headers, String defaultCharset)
  {
    if ((headers != null) && (!headers.isEmpty())) {
      String contentType = (String)headers.get("Content-Type");
      if (contentType != null) {
        String[] value = contentType.split(";");
        for (int i = 1; i < value.length; i++) {
          String strPair = value[i].trim();
          String[] pair = strPair.split("=");
          if ((pair.length == 2) && 
            (pair[0].equals("charset"))) {
            return pair[1]; }
        }
      }
    }
    return defaultCharset;
  }

  /**
   * Same scan as parseCharset, with the fallback fixed to UTF-8.
   */
  private String getCharset(Map headerMap) {
    String str = null;
    if ((headerMap != null) && (!headerMap.isEmpty())) {
      str = (String)headerMap.get("Content-Type");
      if (str != null)
      {
        String[] parts = str.split(";");
        for (int i = 1; i < parts.length; i++) {
          String[] pair = parts[i].trim().split("=");
          if ((pair.length == 2) && 
            (pair[0].equals("charset"))) {
            str = pair[1];
            return str;
          }
        }
        str = "UTF-8";
      } else {
        str = "UTF-8";
      } 
    } else {
      str = "UTF-8";
    }
    return str;
  }

  private byte[] getRawBody() {
    return this.body;
  }

  private Map getHeaders() {
    return this.headers;
  }

  private String getBodyAsString()
  {
    if (this.body == null) {
      return "";
    }

    String str = null;
    try {
      str = new String(this.body, parseCharset(this.headers, "UTF-8"));
      return str;
    }
    catch (UnsupportedEncodingException e) {
    }
    // Reached when the header names a charset the runtime does not support; the bytes are then
    // decoded with the platform default charset.
    return new String(this.body);
  }

  private JSONArray getBodyAsJsonArray()
  {
    JSONArray array = null;
    if (this.body == null) {
      return array;
    }
    String str = getBodyAsString();
    try
    {
      array = new JSONArray(str);
    }
    catch (JSONException e)
    {
      e.printStackTrace();
      array = null;
      return array;
    } catch (Exception e) {
    }
    return array;
  }

  public final int getStatusCode()
  {
    return this.statusCode;
  }

  public final void setStatusCode(int statusCode) {
    this.statusCode = statusCode;
  }

  public final void setHeaders(Map headers) {
    this.headers = headers;
  }

  public final void setBody(byte[] body) {
    this.body = body;
  }

  public final JSONObject getBodyAsJsonObject()
  {
    JSONObject object = null;
    if (this.body == null) {
      return object;
    }
    // Valid JSON that is not an object, such as an array, also lands in the JSONException branch
    // and gives null.
    String str = getBodyAsString();
    try
    {
      object = new JSONObject(str);
    }
    catch (JSONException e)
    {
      e.printStackTrace();
      object = null;
    } catch (Exception e) {
    }
    return object;
  }

  public final boolean isSuccess()
  {
    // Covers 200 through 299 inclusive, so 204 counts and 304 does not.
    return (this.statusCode >= 200) && (this.statusCode < 300);
  }
}

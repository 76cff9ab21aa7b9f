package com.jd.voice.jdvoicesdk.a;

/**
 * The configuration part of a voice server response (BaseResponse.config). The parsers do not
 * fill it and nothing reads it, so it holds no fields.
 */
public class ResponseInfo {
}

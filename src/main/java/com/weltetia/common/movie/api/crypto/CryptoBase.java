package com.weltetia.common.movie.api.crypto;

/**
 * 加密工具的基类
 **/
public abstract class CryptoBase {
}

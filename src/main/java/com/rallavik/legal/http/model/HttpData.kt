package com.rallavik.legal.http.model

/** The API's answer envelope. */
class HttpData<T>(val data: T?)

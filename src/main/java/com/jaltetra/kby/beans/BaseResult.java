package com.jaltetra.kby.beans;

/**
 * Envelope of every server response: resp_code 0 means success, resp_msg explains a failure.
 * Subclasses add their own datas field.
 */
public class BaseResult {
    public int resp_code;
    public String resp_msg;
}

/*
 * Reports whether a statistics upload succeeded, answering true only when the UTF-8 body is
 * exactly "200 OK".
 */
package com.netease.lemon.network.parser.impl;

import com.netease.lemon.network.http.HttpResponse;
import com.netease.lemon.network.parser.ResponseParser;

import java.io.UnsupportedEncodingException;

public class StatisticParser implements ResponseParser{
	
    @Override
    public Object parse(HttpResponse response){
		return parseStatistic(response);
    }

    public Boolean parseStatistic(HttpResponse response) {
    	// An unsupported encoding leaves resp null, which falls through to false below.
    	String resp = null;
    	try {
			resp = response.getBody("UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
    	
        if (resp == null) {
            return false;
        }
        // The match is exact, so "200 OK\n" or "200" both return false.
        if (resp.equals("200 OK")) {
            return true;
        }
        else {
            return false;
        }
    }
}

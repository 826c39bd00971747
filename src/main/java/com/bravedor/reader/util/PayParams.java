/*
 * Collects payment request fields from a JSON object and renders them as a query string. The
 * TreeMap keeps keys sorted, so buildQuery emits them in key order, with "_input_charset" first
 * because "_" sorts before lowercase letters. Values are appended as they are, with no URL
 * encoding.
 */
package com.bravedor.reader.util;

import android.text.TextUtils;

import java.util.Map;
import java.util.TreeMap;

import org.json.JSONObject;

public class PayParams {
    protected final Map<String,String> params=new TreeMap<String,String>();
    public PayParams(){

    }
    private String optField(JSONObject jo, String field){
        return jo.optString(field);
    }
    /**
     * optString yields an empty string for a missing key, so every listed field is stored,
     * possibly empty, and appears as "name=" in the query.
     */
    public PayParams fillFrom(JSONObject jo){
        put("_input_charset", optField(jo,"_input_charset"));
        put("body", optField(jo,"body"));
        put("notify_url", optField(jo,"notify_url"));
        put("out_trade_no", optField(jo,"out_trade_no"));
        put("partner", optField(jo,"partner"));
        put("payment_type", optField(jo,"payment_type"));
        put("show_url", optField(jo,"show_url"));
        put("it_b_pay", optField(jo,"it_b_pay"));
        put("seller_id",optField(jo,"seller_id"));
        put("service", optField(jo,"service"));
        put("sign", optField(jo,"sign"));
        put("sign_type", optField(jo,"sign_type"));
        put("subject", optField(jo,"subject"));
        put("total_fee", optField(jo,"total_fee"));
        return this;
    }
    public String buildQuery(){
        StringBuilder query=new StringBuilder();
        // Puts "&" before every pair but the first: keys body and sign alone give "body=x&sign=y".
        boolean head=false;
        for(Map.Entry<String, String> e:params.entrySet()){
            String name=e.getKey();
            String value=e.getValue();
            if(TextUtils.isEmpty(name)){
                continue;
            }
            if(head){
                query.append("&");
            }else{
                head=true;
            }
            query.append(name).append("=").append(value);
        }
        return query.toString();
    }
    public void put(String key, String value) {
        // A null key or value is dropped instead of being stored.
        if(key!=null&&value!=null)
        params.put(key, value);
    }
}

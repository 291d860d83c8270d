/*
 * Holds a result code, a message and a data string. A null message or data is replaced with the
 * text "null", so neither field is null right after construction and toString prints them
 * uniformly.
 */
package com.quareria.core;

public class YResultInfo {
    public int code;
    public String msg;
    public String data;
    public YResultInfo(int code,String msg,String data){
        this.code=code;
        if(msg==null){
            this.msg="null";
        }else{
            this.msg=msg;
        }
        if(data==null){
            this.data="null";
        }else{
            this.data=data;
        }
    }
    @Override
    public String toString() {
        return "YsdkResult{" +
                "code=" + code +
                ", msg='" + msg + '\'' +
                ", data='" + data + '\'' +
                '}';
    }
}

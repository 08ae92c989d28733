/*
 * Agreement text record with id, content and type, each a private string exposed through a getter
 * and setter.
 */
package com.talterex.bean;

public class Protocol  {


    public String getProtocol_id() {
        return protocol_id;
    }

    public void setProtocol_id(String protocol_id) {
        this.protocol_id = protocol_id;
    }



    public String getProtocol_cont() {
        return protocol_cont;
    }

    public void setProtocol_cont(String protocol_cont) {
        this.protocol_cont = protocol_cont;
    }

    /**
     * protocol_type is text while ProtocolType keeps its codes as int, so matching the two needs a
     * conversion.
     */
    public String getProtocol_type() {
        return protocol_type;
    }

    public void setProtocol_type(String protocol_type) {
        this.protocol_type = protocol_type;
    }

    /** 协议 id */
    private String protocol_id;
    /**
     * 协议内容
     */
    private String protocol_cont;
    /**协议类型*/
    private String protocol_type;
}

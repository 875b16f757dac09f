/*
 * Plain field holder for an endpoint, access key pair and security token.
 */
package com.valdenix.bean;

public class OSSImageConfig {

    public String endpoint;

    public String securityToken;

    public String accessKeySecret;

    public String accessKeyId;

}

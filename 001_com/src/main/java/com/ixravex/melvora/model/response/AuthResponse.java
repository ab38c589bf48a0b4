/*
 * Maps an authentication JSON reply, binding client_id to clientId.
 */
package com.ixravex.melvora.model.response;

import com.google.gson.annotations.SerializedName;

import lombok.Data;

@Data
public class AuthResponse {
    private String aes;
    @SerializedName("client_id")
    private String clientId;
}

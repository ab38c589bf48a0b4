/*
 * Gson maps a ranking reply into the User entry under userranking and two lists of the same User
 * shape, read from list and myranking.
 */
package com.ixravex.melvora.model.talk;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.Data;

@Data
public class UserRanking {

    @SerializedName("userranking")
    private User myRanking;

    @SerializedName("list")
    private List<User> top3;

    @SerializedName("myranking")
    private List<User> preNext;

    @Data
    public static class User {
        private int rank;
        private String nick;
        private String point;
        private String icon;
    }
}

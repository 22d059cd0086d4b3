/*
 * Gson maps each constant to and from the string in its SerializedName annotation.
 */
package com.belvotra.control.api;

import com.google.gson.annotations.SerializedName;

public enum FollowStatus {
   @SerializedName("notFollowing")
   NOT_FOLLOWING,
   @SerializedName("pendingApproval")
   PENDING_APPROVAL,
   @SerializedName("following")
   FOLLOWING;
}

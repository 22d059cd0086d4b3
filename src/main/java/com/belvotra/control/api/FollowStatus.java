package com.belvotra.control.api;

import T8.b_2;

/**
 * Each constant is annotated with the string used as its serialized form.
 */
public enum FollowStatus {
   @b_2("notFollowing")
   NOT_FOLLOWING,
   @b_2("pendingApproval")
   PENDING_APPROVAL,
   @b_2("following")
   FOLLOWING;
}

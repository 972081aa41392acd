package com.ixnorex.eeskill.Pojos;

/**
 * The reply type of Services.getLoginUser, which no screen calls.
 */
public class LoginPojo {
}
